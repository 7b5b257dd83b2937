/*
 * Drives the password-reset screen reached from the sign-in link. A typed number and a touched
 * button bring up a dialog about the SMS, whose positive button leads back to sign-in, while an
 * empty number gets no dialog. The public touch helper is shared with other screen tests and sends
 * real down and up events instead of calling performClick.
 */
package ru.solvanor.dist_android.screen.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.login.LoginActivity;

/** A new password by SMS, asked for from the sign-in screen's "forgot password" link. */
public class ForgotPasswordActivityTest extends ScreenTest {

    /**
     * Starts from a fresh sign-in screen with no one signed in and follows the intent its link
     * starts.
     */
    private static Activity openForgotPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        login.findViewById(R.id.forgot_password).performClick();
        settle();
        return open(nextScreen(login));
    }

    /** A finger's tap: the touch goes to the view's parent at the view's middle, as the system delivers it. */
    public static void touch(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // The middle in the parent's coordinates, since getLeft is relative to the parent: a view
        // at left 100 and 200 wide is touched at x 200.
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event at time 10 after the down at 0 completes the tap; both go to the parent, so
        // its own touch handling picks the child that receives them.
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void newPasswordIsSentAndSignInOpens() {
        Activity forgot = openForgotPassword();
        ((TextView) forgot.findViewById(R.id.et_login_forgot)).setText("996700000103");
        touch(forgot.findViewById(R.id.btn_forgot));
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("В течении 2 минут вам придет смс \n с новым паролем ",
                ((TextView) sent.findViewById(android.R.id.message)).getText().toString());
        // Confirming the sent dialog is what starts the sign-in screen checked below.
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), nextScreen(forgot).getComponent().getClassName());
    }

    @Test
    public void anEmptyNumberIsRefused() {
        Activity forgot = openForgotPassword();
        TextView number = forgot.findViewById(R.id.et_login_forgot);
        View button = forgot.findViewById(R.id.btn_forgot);
        touch(button);
        assertNull(number.getError());
        assertNull(ShadowDialog.getLatestDialog());
        // the button's own handler refuses an empty number as well, with the field's message
        button.performClick();
        settle();
        assertEquals(forgot.getString(R.string.login_ac_please_enter_log), String.valueOf(number.getError()));
    }
}
