/*
 * Covers both outcomes of the start-shift button for the MSA user. With a fix, the button opens
 * the main screen and starts MsaService, and the first action of that service's foreground
 * notification finishes the shift. Without a fix in high-accuracy mode, a toast reports the
 * failure and no screen opens.
 */
package ru.solvanor.dist_android.screen.mobile_agent.premain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.MsaService;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.mobile_agent.main.MobileAgentActivity;
import ru.solvanor.dist_android.screen.preloade.PreloadeActivity;

/** Starting and finishing the mobile agent's shift. */
public class StartShiftActivityTest extends ScreenTest {

    @Test
    public void finishShiftFromTheNotificationOpensOnlyTheLauncher() {
        hasLocationFix();
        Activity start = signInToMain("996700000105", "msa");
        start.findViewById(R.id.btn_start_mta).performClick();
        waitForTheFix();
        assertEquals(MobileAgentActivity.class.getName(), nextScreen(start).getComponent().getClassName());
        // The shift starts MsaService, and the service is then built from that same intent so its
        // foreground notification can be read.
        Intent shift = shadowOf(app).getNextStartedService();
        assertEquals(MsaService.class.getName(), shift.getComponent().getClassName());
        Service service = Robolectric.buildService(MsaService.class, shift).create().get();
        // The first notification action holds a PendingIntent, and its saved intent is the
        // activity start that finishing the shift performs.
        Intent finish = shadowOf(shadowOf(service).getLastForegroundNotification().actions[0].actionIntent).getSavedIntent();

        Activity finishing = open(finish);
        assertEquals(PreloadeActivity.class.getName(), nextScreen(finishing).getComponent().getClassName());
        // Only the launcher screen is started; a second nextScreen call returns null.
        assertNull(nextScreen(finishing));
    }

    @Test
    public void noFixInHighAccuracyModeSaysSo() {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Activity start = signInToMain("996700000105", "msa");
        start.findViewById(R.id.btn_start_mta).performClick();
        // No fix is set, so 25 seconds of main-looper time pass to let the wait for a position
        // give up and show its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));

        assertEquals(start.getString(R.string.unsuccess_get_geoposition), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(start));
    }
}
