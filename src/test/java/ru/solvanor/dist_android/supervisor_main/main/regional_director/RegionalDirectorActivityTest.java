/*
 * Tests of the regional director's home, signed in as the director. downloadedSupervisors runs the
 * menu download and confirms its dialog before reading the list. One supervisor must be listed,
 * and their row must open a screen with 3 agents. With the server stopped, the download dialog
 * must close. Changing the password shows a confirmation, returns to LoginActivity, and the new
 * password must then sign in to RegionalDirectorActivity.
 */
package ru.solvanor.dist_android.supervisor_main.main.regional_director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import standin.server.StandinServer;

/**
 * The regional director's home: the download from the menu, the list of supervisors, and the password
 * change (change, log out, sign in with the new one).
 */
public class RegionalDirectorActivityTest extends ScreenTest {

    /** Downloads from the menu, closes the download dialog with "ready" and returns the list of supervisors. */
    private static RecyclerView downloadedSupervisors(Activity home) {
        // The same menu item and ready button as the supervisor's sync; the list is read only
        // after both steps settle.
        shadowOf(home).clickMenuItem(R.id.menu_super_home_upload_dates);
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_is_ready_btn).performClick();
        settle();
        return home.findViewById(R.id.recycler_view);
    }

    @Test
    public void downloadListsTheDirectorsSupervisors() {
        RecyclerView supervisors = downloadedSupervisors(signInToMain("996700000101", "director"));
        assertEquals(1, supervisors.getAdapter().getItemCount());
        // Exactly one supervisor is downloaded, and the first attached row shows their name.
        assertEquals("Марат", ((TextView) supervisors.getChildAt(0).findViewById(R.id.name_users)).getText().toString());
    }

    @Test
    public void aSupervisorRowOpensTheSupervisorsAgents() {
        Activity home = signInToMain("996700000101", "director");
        downloadedSupervisors(home).getChildAt(0).performClick();
        Activity agents = open(nextScreen(home));
        // The agents screen reuses the supervisor home's list id and must hold 3 agents, the same
        // count the supervisor sees after a sync.
        assertEquals(3, ((RecyclerView) agents.findViewById(R.id.list_users_supervisor_main)).getAdapter().getItemCount());
    }

    @Test
    public void downloadWithTheServerDownClosesTheDownloadDialog() {
        Activity home = signInToMain("996700000101", "director");
        StandinServer.start().stop();
        shadowOf(home).clickMenuItem(R.id.menu_super_home_upload_dates);
        settle();
        // The latest dialog is the one the menu download opened. With no server it must be closed
        // after settling; if no dialog was shown, this line would throw.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changedPasswordLogsOutAndSignsInAgain() {
        Activity director = signInToMain("996700000101", "director");
        shadowOf(director).clickMenuItem(R.id.menu_super_home_change_password);
        Dialog change = ShadowDialog.getLatestDialog();
        ((TextView) change.findViewById(R.id.et_dialog_change_password_view_old_password)).setText("director");
        ((TextView) change.findViewById(R.id.et_dialog_change_password_view_new_password)).setText("Director1!");
        ((TextView) change.findViewById(R.id.et_dialog_change_password_view_new_password_repeat)).setText("Director1!");
        // The old password is "director" and the new one is typed twice the same way, so the
        // change request can succeed.
        change.findViewById(R.id.btn_dialog_change_password_view).performClick();
        settle();

        assertFalse(change.isShowing());
        AlertDialog changed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ваш пароль успешно изменен", String.valueOf(shadowOf(changed).getMessage()));
        // Confirming the success alert must lead to LoginActivity.
        changed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), nextScreen(director).getComponent().getClassName());
        // Signing in with "Director1!" must land on RegionalDirectorActivity; the class must match
        // exactly.
        assertEquals(RegionalDirectorActivity.class, signInToMain("996700000101", "Director1!").getClass());
    }
}
