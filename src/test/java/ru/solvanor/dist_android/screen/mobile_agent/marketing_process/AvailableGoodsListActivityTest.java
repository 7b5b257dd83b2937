/*
 * Drives the mobile agent's selling flow from start to finish. A shift is started and the sync is
 * confirmed in its dialog; the goods list then holds two items. The first item is opened and its
 * SIM activated, and reopening the list shows one item. Each click is followed by settle() before
 * the next screen or dialog is read.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home.FragmentMobileAgentHomeTest;

import static org.robolectric.Shadows.shadowOf;

/** Selling: the mobile agent's goods, received by the sync, and activating one of them. */
public class AvailableGoodsListActivityTest extends ScreenTest {

    @Test
    public void anActivatedSimLeavesTheGoodsForSale() {
        hasLocationFix();
        Activity home = FragmentMobileAgentHomeTest.startShift();
        home.findViewById(R.id.ll_set_data).performClick();
        settle();
        // The sync dialog is the latest one shown, and its ready button confirms the upload that
        // supplies the goods list.
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_is_ready_btn).performClick();
        settle();

        home.findViewById(R.id.btn_start_selling).performClick();
        settle();
        Activity goods = open(nextScreen(home));
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        settle();
        Activity good = open(nextScreen(goods));
        assertEquals("996550000506", ((TextView) good.findViewById(R.id.goods_code)).getText().toString());
        good.findViewById(R.id.btn_activation_sim).performClick();
        settle();
        // Five seconds of main-looper time pass, so any work the activation posted with a delay
        // runs before the list is reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        home.findViewById(R.id.btn_start_selling).performClick();
        settle();
        // The list shows two goods before activation and one after, so the activated SIM is no
        // longer offered.
        assertEquals(1, ((RecyclerView) open(nextScreen(home)).findViewById(R.id.rv_goods)).getAdapter().getItemCount());
    }
}
