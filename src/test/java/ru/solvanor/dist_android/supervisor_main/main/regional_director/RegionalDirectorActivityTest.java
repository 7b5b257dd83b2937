package ru.solvanor.dist_android.supervisor_main.main.regional_director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.login.LoginActivity;

/** A2 from the regional director's home: change the password, log out, sign in with the new one. */
public class RegionalDirectorActivityTest extends ScreenTest {

    @Test
    public void changedPasswordLogsOutAndSignsInAgain() {
        Activity director = signInToMain("996700000101", "director");
        shadowOf(director).clickMenuItem(R.id.menu_super_home_change_password);
        Dialog change = ShadowDialog.getLatestDialog();
        ((TextView) change.findViewById(R.id.et_dialog_change_password_view_old_password)).setText("director");
        ((TextView) change.findViewById(R.id.et_dialog_change_password_view_new_password)).setText("Director1!");
        ((TextView) change.findViewById(R.id.et_dialog_change_password_view_new_password_repeat)).setText("Director1!");
        change.findViewById(R.id.btn_dialog_change_password_view).performClick();
        settle();

        assertFalse(change.isShowing());
        AlertDialog changed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ваш пароль успешно изменен", String.valueOf(shadowOf(changed).getMessage()));
        changed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), nextScreen(director).getComponent().getClassName());
        assertEquals(RegionalDirectorActivity.class, signInToMain("996700000101", "Director1!").getClass());
    }
}
