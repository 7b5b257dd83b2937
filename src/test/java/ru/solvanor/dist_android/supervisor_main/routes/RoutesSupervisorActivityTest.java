package ru.solvanor.dist_android.supervisor_main.routes;

import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** An agent's routes, opened from the agent card. */
public class RoutesSupervisorActivityTest extends ScreenTest {

    @Test
    public void listsTheAgentsRoutes() {
        SupervisorMainTest.showsOneRow(SupervisorMainTest.listFromTheCard("Айбек", R.id.open_routes, R.id.agent_routes_list), "Маршрут Центр");
    }
}
