/*
 * Signs in as the dealer and taps three home tiles in turn, checking after each tap that the
 * started intent names the profile, SmartCare or goods-for-sale screen. The screens are checked
 * only by class name and are not opened.
 */
package ru.solvanor.dist_android.screen.dealer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.AboutMobileAgentActivity;
import ru.solvanor.dist_android.screen.mobile_agent.marketing_process.AvailableGoodsListActivity;
import ru.solvanor.dist_android.screen.mobile_agent.smartcare.SmartCareActivity;

/** The dealer's home tiles. */
public class MainActivityDealerTest extends ScreenTest {

    @Test
    public void profileSmartCareAndSellingOpen() {
        Activity home = signInToMain("996700000108", "dealer");

        home.findViewById(R.id.profile).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each check sees only
        // the screen started by the latest tap.
        settle();
        assertEquals(AboutMobileAgentActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.smart_care).performClick();
        settle();
        assertEquals(SmartCareActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.btn_start_selling).performClick();
        settle();
        assertEquals(AvailableGoodsListActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }
}
