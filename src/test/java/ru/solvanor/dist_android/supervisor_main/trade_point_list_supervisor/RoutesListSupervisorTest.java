package ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** An agent's outlets, opened from the agent card: the tab of outlets lists those with no MTA. */
public class RoutesListSupervisorTest extends ScreenTest {

    @Test
    public void listsTheAgentsOutlets() {
        Activity card = SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек");
        RecyclerView outlets = SupervisorMainTest.follow(card, R.id.open_tp_in_map_user).findViewById(R.id.list_trade_point_supervisor);
        ArrayList<View> outlet = new ArrayList<>();
        outlets.findViewsWithText(outlet, "Киоск на Чуй", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, outlets.getAdapter().getItemCount());
        assertEquals(1, outlet.size());
    }
}
