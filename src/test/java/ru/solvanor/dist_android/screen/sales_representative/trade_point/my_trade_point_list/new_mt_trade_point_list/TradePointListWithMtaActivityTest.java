/*
 * Opens the round, taps its map button and counts the outlets handed to the supervisor map screen
 * in the "sale_point_datas" extra. It counts once before the tabs are switched and once after.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.new_mt_trade_point_list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;
import java.util.List;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;
import ru.solvanor.dist_android.supervisor_main.sale_point_in_map.RoutesInMapsSupervisior;

/** The round's map of the mobile agents' outlets. */
public class TradePointListWithMtaActivityTest extends ScreenTest {

    /**
     * Checks that the map button starts RoutesInMapsSupervisior, and returns the size of the list
     * extra.
     */
    private static int pointsOnTheMap(Activity round) {
        round.findViewById(R.id.btn_mta_map).performClick();
        settle();
        Intent map = nextScreen(round);
        assertEquals(RoutesInMapsSupervisior.class.getName(), map.getComponent().getClassName());
        return ((List<?>) map.getSerializableExtra("sale_point_datas")).size();
    }

    @Test
    public void mapShowsEachMobileAgentsOutletOnceWhateverTheTabs() {
        Activity main = receiveData();
        Activity round = ViewingTradePointTest.openRound(main);
        assertEquals(2, pointsOnTheMap(round));
        TabHost tabs = round.findViewById(R.id.tabHost);
        // The tabs go 1, 0, 1, so each tab is shown and one of them twice. The count must still be
        // 2 afterwards, not grow with each switch.
        for (int tab : new int[]{1, 0, 1}) {
            tabs.setCurrentTab(tab);
            settle();
        }
        assertEquals(2, pointsOnTheMap(round));
    }
}
