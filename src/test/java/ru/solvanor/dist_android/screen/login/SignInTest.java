/*
 * Covers the launcher with no token, the sign-in screen's answers to good, wrong and empty
 * credentials, and the route from sign-in through the launcher to each role's main screen. It also
 * covers the admin refusal and an unauthorised server answer sending the app back to sign-in. One
 * test calls the launcher's getSalePoint directly to check that an empty list leaves the shared
 * GlobalVar sale-point state as it was.
 */
package ru.solvanor.dist_android.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.dealer.MainActivityDealer;
import ru.solvanor.dist_android.screen.mobile_agent.premain.StartShiftActivity;
import ru.solvanor.dist_android.screen.monobrand.main.MainActivityMonoBrand;
import ru.solvanor.dist_android.screen.preloade.PreloadeActivity;
import ru.solvanor.dist_android.screen.sales_representative.main.MainActivity;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMain;
import ru.solvanor.dist_android.supervisor_main.main.regional_director.RegionalDirectorActivity;

/** The launcher, signing in, and the routing of each role to its main screen. */
public class SignInTest extends ScreenTest {

    @Test
    public void launcherWithNoTokenOpensSignIn() {
        // A launcher built before any sign-in starts the sign-in screen.
        Activity launcher = Robolectric.buildActivity(PreloadeActivity.class).setup().get();
        settle();
        assertEquals(LoginActivity.class.getName(), nextScreen(launcher).getComponent().getClassName());
    }

    @Test
    public void salePointsTheLauncherGetsStayOutOfTheDirections() {
        // The launcher is opened, so its own loading has filled GlobalVar before the direct call.
        PreloadeActivity launcher = (PreloadeActivity) open(nextScreen(signIn("996700000103", "agent")));
        int directions = GlobalVar.directionsSalePoint.size();
        // An empty list must add no directions: the count taken beforehand is the baseline, and
        // the mode filled during loading must stay non-empty.
        launcher.getSalePoint(Collections.emptyList());
        settle();
        assertEquals(directions, GlobalVar.directionsSalePoint.size());
        assertFalse(GlobalVar.salePointMode.isEmpty());
    }

    private void assertMainScreen(String login, String password, Class<? extends Activity> expected) {
        // Each call builds its own sign-in screen and follows two started intents, from sign-in to
        // the launcher and from the launcher to the main screen.
        Activity main = signInToMain(login, password);
        assertEquals(expected, main.getClass());
        View content = main.findViewById(android.R.id.content);
        // isShown also requires the view's parents to be visible, so a main screen that hides its
        // content fails.
        assertTrue(content.isShown());
    }

    @Test
    public void eachRoleReachesItsMainScreen() {
        assertMainScreen("996700000103", "agent", MainActivity.class);
        assertMainScreen("996700000102", "supervisor", SupervisorMain.class);
        assertMainScreen("996700000101", "director", RegionalDirectorActivity.class);
        // Both MSA and BTS land on the shift start screen.
        assertMainScreen("996700000105", "msa", StartShiftActivity.class);
        assertMainScreen("996700000106", "bts", StartShiftActivity.class);
        assertMainScreen("996700000107", "monobrand", MainActivityMonoBrand.class);
        assertMainScreen("996700000108", "dealer", MainActivityDealer.class);
    }

    @Test
    public void adminIsSentBackToSignIn() {
        Activity next = signInToMain("996700000100", "admin");
        // For admin the launcher's routing starts sign-in again, which open builds, so the class
        // is LoginActivity.
        assertEquals(LoginActivity.class, next.getClass());
        assertEquals("Администраторы не могут зайти в приложение", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        LoginActivity login = signIn("996700000103", "wrong");
        assertNull(nextScreen(login));
        assertEquals(login.getString(R.string.invalid_pass_or_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyLoginShowsTheLoginError() {
        LoginActivity login = signIn("", "agent");
        assertNull(nextScreen(login));
        assertTrue(((EditText) login.findViewById(R.id.et_login_ac_login)).getError() != null);
    }

    @Test
    public void unauthorisedAnswerOpensSignIn() {
        TokenUser stale = new TokenUser();
        stale.setToken("Bearer expired");
        stale.setUser(new User());
        // A saved token the server does not accept, with an empty User, makes the next API call
        // answer unauthorised.
        TokenUser.saveToken(app, stale);
        // onErrorReturnItem keeps the failed call from throwing in blockingFirst; the sign-in
        // screen is then read from the application's shadow, since no activity starts it.
        App.getTasksApi().getTasksStatistic(103).onErrorReturnItem(new ResponseModel<>()).blockingFirst();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
