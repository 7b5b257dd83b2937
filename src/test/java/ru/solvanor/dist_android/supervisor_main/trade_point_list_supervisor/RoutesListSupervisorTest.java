package ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor;

import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** An agent's outlets, opened from the agent card: the tab of outlets lists those with no MTA. */
public class RoutesListSupervisorTest extends ScreenTest {

    @Test
    public void listsTheAgentsOutlets() {
        SupervisorMainTest.showsOneRow(SupervisorMainTest.listFromTheCard("Айбек", R.id.open_tp_in_map_user, R.id.list_trade_point_supervisor), "Киоск на Чуй");
    }
}
