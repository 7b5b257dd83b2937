/*
 * Starts Shipping with the agent's first point and picks the first device from the goods list. The
 * list's result goes back to the shipping screen and the test taps cut off. The stock is counted
 * on the server before and after. One item fewer, together with the success toast, shows that the
 * device left the agent's stock.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** Shipping to a point, started by the host with the agent's point: a device chosen from the list leaves the agent's stock. */
public class ShippingTest extends ScreenTest {

    @Test
    public void aDeviceChosenFromTheListIsShipped() {
        signInToMain("996700000103", "agent");
        Intent start = new Intent(app, Shipping.class)
                .putExtra("salePointObj", App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse().get(0));
        Activity shipping = open(start);
        long stock = agentsStock();
        shipping.findViewById(R.id.btn_shipping_objects_select_from_list).performClick();
        Intent choose = nextScreen(shipping);
        Activity list = open(choose);
        ((RecyclerView) list.findViewById(R.id.list_goods_select)).getChildAt(0).findViewById(R.id.cb_list_shipping_object).performClick();
        list.findViewById(R.id.btn_list_goods_ready).performClick();
        settle();
        // The list's result intent is delivered to the shipping screen by hand with receiveResult,
        // under the intent that started the list.
        shadowOf(shipping).receiveResult(choose, 100, shadowOf(list).getResultIntent());
        shipping.findViewById(R.id.tv_shipping_objects_cut_off).performClick();
        settle();

        assertEquals("Товар успешно отгружено!", ShadowToast.getTextOfLatestToast());
        assertEquals(stock - 1, agentsStock());
    }

    /** How many goods the server counts in the agent's stock. */
    public static long agentsStock() {
        // Counts the goods with a nonzero balance in the list the server returns for user 103. For
        // example, three such goods before the shipment and two after gives stock - 1.
        return App.getGoodApi().getOperatioGoods(103, 2).blockingFirst().getResponse().stream().filter(good -> good.getBalance() != 0).count();
    }
}
