/*
 * Checks an agent's routes screen, reached from the supervisor home through the agent card. For
 * Айбек it must list the single route Маршрут Центр. For Бекзат, the point picker of a new route
 * must empty its search field when the clear button is tapped.
 */
package ru.solvanor.dist_android.supervisor_main.routes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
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

    @Test
    public void pickingPointsForANewRouteOfAnAgentWithNoneTakesASearchAndItsClearing() {
        // A different agent from the first test; the test name has it as an agent with no routes.
        Activity routes = SupervisorMainTest.follow(SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Бекзат"), R.id.open_routes);
        Activity route = SupervisorMainTest.follow(routes, R.id.btn_new_routes);
        Activity points = SupervisorMainTest.follow(route, R.id.add_trade_point);
        EditText search = points.findViewById(R.id.toolbar_search_edit);
        search.setText("Киоск");
        points.findViewById(R.id.clear_search_text).performClick();
        // The text was set directly with no key events, so only the clear button can have emptied
        // it.
        assertEquals("", search.getText().toString());
    }
}
