/*
 * Tests the outlets screen opened from Айбек's card. Its list shows his one outlet, and a status
 * filter for inactive outlets empties it with a toast. On tab 1, the mobile agents tab, a search
 * narrows the list, and the map button passes the mobile agents on. outletsOfAibek walks from a
 * fresh synced home to that screen for each test that needs it.
 */
package ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TabHost;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** An agent's outlets, opened from the agent card: the tab of outlets lists those with no MTA. */
public class RoutesListSupervisorTest extends ScreenTest {

    @Test
    public void listsTheAgentsOutlets() {
        SupervisorMainTest.showsOneRow(SupervisorMainTest.listFromTheCard("Айбек", R.id.open_tp_in_map_user, R.id.list_trade_point_supervisor), "Киоск на Чуй");
    }

    /**
     * The whole path from the home screen is walked again on each call, so no test starts from
     * another's screen.
     */
    private static Activity outletsOfAibek() {
        return SupervisorMainTest.follow(SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек"), R.id.open_tp_in_map_user);
    }

    @Test
    public void aFilterThatMatchesNoOutletEmptiesTheList() {
        Activity list = outletsOfAibek();
        list.findViewById(R.id.toolbar_subtitle_visible_iv_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.dialog_filter_status).performClick();
        settle();
        // "Неактивные": the agent's one outlet is active.
        ViewingTradePointTest.pick(1);
        filter.findViewById(R.id.dialog_filter_ready).performClick();
        settle();
        // Counts laid-out rows, so 0 means no outlet row is shown.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.list_trade_point_supervisor)).getChildCount());
        // The toast is compared with a literal text, not with a string resource.
        assertEquals("Лист пустой, нет данных", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchOnTheMobileAgentsTabFiltersTheMobileAgents() {
        Activity list = outletsOfAibek();
        ((TabHost) list.findViewById(R.id.tabHostSuper)).setCurrentTab(1);
        ((EditText) list.findViewById(R.id.toolbar_subtitle_visible_edit)).setText("Ошский");
        // The tab is switched before the text is typed, so the search is made on the mobile agents
        // tab.
        settle();
        // Only the mobile agent whose name contains Ошский may remain.
        SupervisorMainTest.showsOneRow(list.findViewById(R.id.mobile_agent_list_super), "Точка БТС Ошский рынок");
    }

    @Test
    public void theMobileAgentsMapGetsTheMobileAgentsAfterASearchOfOutlets() {
        Activity list = outletsOfAibek();
        ((EditText) list.findViewById(R.id.toolbar_subtitle_visible_edit)).setText("Киоск");
        ((TabHost) list.findViewById(R.id.tabHostSuper)).setCurrentTab(1);
        // Here the search is typed on the outlets tab before switching, the reverse of the order
        // in the test above.
        list.findViewById(R.id.show_in_maps_supervisor_mobile_agent).performClick();
        // The map gets its points in the sale_point_datas extra, and two are expected even though
        // the outlets tab was searched for Киоск first.
        assertEquals(2, ((List<?>) nextScreen(list).getSerializableExtra("sale_point_datas")).size());
    }
}
