package ru.solvanor.dist_android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import standin.runner.PhoneRunner;
import standin.server.StandinServer;

/**
 * Base of the screen tests: the real App (from the manifest) against the server stand-in, which is put
 * back to its seed before each test; screens are built from the intents the app itself starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected Application app;

    @Before
    public void startServer() throws Exception {
        StandinServer.start().reset();
        app = RuntimeEnvironment.getApplication();
        PhoneRunner.preparePhone(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /** Lets the background requests answer and runs what they post to the main thread, as the runner does. */
    protected static void settle() {
        PhoneRunner.settle();
    }

    /** Opens the screen that an intent of the app names, the way the system would. */
    protected static Activity open(Intent intent) {
        assertNotNull("no screen was opened", intent);
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, PhoneRunner.delivered(intent)).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the login and password into the sign-in screen and taps "Войти". */
    protected static LoginActivity signIn(String login, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        ((EditText) screen.findViewById(R.id.et_login_ac_login)).setText(login);
        ((EditText) screen.findViewById(R.id.et_login_ac_password)).setText(password);
        screen.findViewById(R.id.btn_login_ac_enter).performClick();
        settle();
        return screen;
    }

    /** Signs in and follows the launcher's routing to the role's main screen. */
    protected static Activity signInToMain(String login, String password) {
        Activity preload = open(nextScreen(signIn(login, password)));
        return open(nextScreen(preload));
    }

    /** Signs in as the agent and receives the data; returns the main screen. */
    protected static Activity receiveData() {
        Activity main = signInToMain("996700000103", "agent");
        main.findViewById(R.id.ll_get_data).performClick();
        settle();
        return main;
    }

    /** The phone's GPS has a fix (in Bishkek). */
    protected void hasLocationFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(42.87);
        fix.setLongitude(74.59);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The locating dialog checks the fix after 2 s and reports it 1 s later. */
    protected static void waitForTheFix() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }
}
