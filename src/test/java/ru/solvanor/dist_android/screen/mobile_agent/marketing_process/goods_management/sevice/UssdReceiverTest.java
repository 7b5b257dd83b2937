/*
 * Checks that the SMS receiver is registered at runtime and not in the manifest. Robolectric's
 * registered receivers for SMS_RECEIVED include a UssdReceiver, while the package manager, which
 * lists only manifest-declared receivers, finds none.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process.goods_management.sevice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Telephony;
import org.junit.Test;
import ru.solvanor.dist_android.ScreenTest;

/** The receiver of the service number's SMS replies, which App registers when it starts. */
public class UssdReceiverTest extends ScreenTest {

    @Test
    public void anSmsReachesAppsReceiverAndNoManifestEntry() {
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);

        assertTrue(shadowOf(app).getReceiversForIntent(sms).stream().anyMatch(r -> r instanceof UssdReceiver));
        assertTrue(app.getPackageManager().queryBroadcastReceivers(sms, 0).isEmpty());
    }
}
