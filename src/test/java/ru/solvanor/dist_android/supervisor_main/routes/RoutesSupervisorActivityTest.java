package ru.solvanor.dist_android.supervisor_main.routes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** An agent's routes, opened from the agent card. */
public class RoutesSupervisorActivityTest extends ScreenTest {

    @Test
    public void listsTheAgentsRoutes() {
        Activity card = SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек");
        RecyclerView routes = SupervisorMainTest.follow(card, R.id.open_routes).findViewById(R.id.agent_routes_list);
        ArrayList<View> route = new ArrayList<>();
        routes.findViewsWithText(route, "Маршрут Центр", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, routes.getAdapter().getItemCount());
        assertEquals(1, route.size());
    }
}
