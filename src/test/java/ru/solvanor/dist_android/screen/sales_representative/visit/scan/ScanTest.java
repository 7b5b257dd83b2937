/*
 * Tests of the Scan screen, opened for the first point of user 103 with a chargeGoods extra of
 * 100. Codes reach the screen through ScanOfflineTest.showToTheCamera, and the ready button
 * commits them. ShippingTest.agentsStock is read before and after, and the agent's stock must grow
 * by exactly one. The second test checks that a row deleted from the scanned list does not come
 * back on the next scan.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.junit.Test;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.offline.scan_offline.ScanOfflineTest;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects.ShippingTest;

/** Taking goods back from a point, started by the host in loading mode: a scanned SIM card of the point returns to the agent's stock. */
public class ScanTest extends ScreenTest {

    @Test
    public void aScannedSimCardIsTakenBack() {
        signInToMain("996700000103", "agent");
        Intent start = new Intent(app, Scan.class).putExtra("chargeGoods", 100)
                .putExtra("idTradePoint", App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse().get(0));
        Activity scan = open(start);
        // The stock is read after the screen is open and before any scan, so the difference covers
        // only what this screen commits.
        long stock = ShippingTest.agentsStock();
        ScanOfflineTest.showToTheCamera(scan, "996550000504");
        scan.findViewById(R.id.tv_scan_btn_ready).performClick();
        // Settling after ready lets the commit finish before the stock is read again.
        settle();

        assertEquals(stock + 1, ShippingTest.agentsStock());
    }

    @Test
    public void aRemovedSimCardIsNotTakenBackAfterTheNextScan() {
        signInToMain("996700000103", "agent");
        Activity scan = open(new Intent(app, Scan.class).putExtra("chargeGoods", 100)
                .putExtra("idTradePoint", App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse().get(0)));
        long stock = ShippingTest.agentsStock();
        for (String code : new String[]{"996550000504", "996550000506"}) {
            ScanOfflineTest.showToTheCamera(scan, code);
            // Idling the main looper for one second after each code lets that scan be handled
            // before the next code is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ((RecyclerView) scan.findViewById(R.id.rv_scan_activity_recycler_view)).getChildAt(0).findViewById(R.id.tv_delete_charge_list_objects).performClick();
        // Two codes are scanned, the first row is deleted, and the second code is scanned again.
        // Only one code may be taken back, so the stock must rise by 1, not 2.
        ScanOfflineTest.showToTheCamera(scan, "996550000506");
        scan.findViewById(R.id.tv_scan_btn_ready).performClick();
        settle();

        assertEquals(stock + 1, ShippingTest.agentsStock());
    }
}
