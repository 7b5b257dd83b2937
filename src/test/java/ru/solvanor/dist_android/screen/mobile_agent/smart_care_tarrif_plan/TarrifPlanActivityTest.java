/*
 * Enters a subscriber number on the SmartCare screen and confirms it. On the offers screen it
 * picks the first offer's radio button and taps the USSD button, expecting an ACTION_DIAL intent.
 */
package ru.solvanor.dist_android.screen.mobile_agent.smart_care_tarrif_plan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home.FragmentMobileAgentHomeTest;

/** SmartCare: the offers for a subscriber's number, and the dialer with the tapped offer's USSD code. */
public class TarrifPlanActivityTest extends ScreenTest {

    @Test
    public void theOffersUssdCodeReachesTheDialerWhole() {
        hasLocationFix();
        Activity smartCare = FragmentMobileAgentHomeTest.openFromHome(R.id.ll_smart_care);
        ((EditText) smartCare.findViewById(R.id.et_phone_number)).setText("996550000500");
        smartCare.findViewById(R.id.btn_confirm).performClick();
        settle();

        Activity offers = open(nextScreen(smartCare));
        ((RecyclerView) offers.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.radio_button).performClick();
        offers.findViewById(R.id.ussd_button).performClick();
        settle();
        Intent dial = nextScreen(offers);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The scheme-specific part of the tel: URI must be the whole code *110*51#. In a URI, an
        // unescaped '#' starts the fragment and would cut the code short, so the full match shows
        // the code was encoded before dialing.
        assertEquals("*110*51#", dial.getData().getSchemeSpecificPart());
    }
}
