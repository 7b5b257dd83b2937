package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_report;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** The sales representative's reports tab. */
public class FragmentReportTest extends ScreenTest {

    @Test
    public void goodsInStockShowTheAgentsSimsAndDevices() {
        Activity main = signInToMain("996700000103", "agent");
        main.findViewById(R.id.bottom_nav_static).performClick();
        settle();
        main.findViewById(R.id.ll_trade_tangible_asset).performClick();
        settle();
        Activity goods = open(nextScreen(main));
        // The agent holds 8 SIM cards (3 not yet shipped) and 2 devices (1 not yet shipped).
        assertEquals("8/3 2/1", ((TextView) goods.findViewById(R.id.sim_card_all_count)).getText().toString()
                + "/" + ((TextView) goods.findViewById(R.id.sim_card_in_stock_count)).getText()
                + " " + ((TextView) goods.findViewById(R.id.device_all_count)).getText()
                + "/" + ((TextView) goods.findViewById(R.id.device_in_stock_count)).getText());
    }
}
