/*
 * Tests of the MainSupervisor tab host, opened by intent after a supervisor signs in. The first
 * test syncs through the home menu and dialog, then taps the first agent on the routes tab. The
 * outlets screen this starts must list points and carry id 103. The other two tests start and stop
 * StandinServer before opening the host. They check that typing a search in two tabs still works,
 * and that leaving the tasks tab early sends no error to RxJava's handler.
 */
package ru.solvanor.dist_android.screen.supervisor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import standin.server.StandinServer;

/** The legacy supervisor tab host, started by the host after the supervisor's sync: the routes tab lists the agents and opens an agent's outlets. */
public class MainSupervisorTest extends ScreenTest {

    /**
     * Resets the error handler set by the last test so it does not carry into other tests.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void routesTabOpensTheAgentsOutlets() {
        Activity home = signInToMain("996700000102", "supervisor");
        shadowOf(home).clickMenuItem(R.id.menu_super_home_upload_dates);
        settle();
        // The upload from the menu opens a dialog, and its ready button starts the download; both
        // steps are settled before MainSupervisor is opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_is_ready_btn).performClick();
        settle();
        Activity main = open(new Intent(app, MainSupervisor.class));
        main.findViewById(R.id.bottom_nav_routes_supervisor).performClick();
        settle();
        RecyclerView agents = main.findViewById(R.id.list_supervisor_routes_fragment);
        agents.getChildAt(0).performClick();
        settle();

        Activity outlets = open(nextScreen(main));
        RecyclerView points = outlets.findViewById(R.id.list_trade_point_supervisor);
        assertTrue(points.getAdapter().getItemCount() > 0);
        // The default of 0 makes the check fail if the extra is missing; 103 is the user id used
        // for the agent throughout these tests.
        assertEquals(103, outlets.getIntent().getIntExtra("idResponsibleForCurrRoute", 0));
    }

    @Test
    public void searchingTheAgentsWithNoConnectionKeepsTheTabsOpen() {
        signInToMain("996700000102", "supervisor");
        // Starting StandinServer and stopping it at once sets up the no-connection case named by
        // the test, before the host is opened.
        StandinServer.start().stop();
        Activity main = open(new Intent(app, MainSupervisor.class));
        // Each of the two tabs gets the same steps: open its search, type "ай" and read the text
        // back, which must succeed without a server answering.
        for (int tab : new int[]{R.id.bottom_nav_routes_supervisor, R.id.bottom_nav_tasks_supervisor}) {
            main.findViewById(tab).performClick();
            settle();
            main.findViewById(R.id.iv_search_with_title_btn_to_search).performClick();
            EditText search = main.findViewById(R.id.ed_toolbar_search_with_title_search);
            search.setText("ай");

            assertEquals("ай", search.getText().toString());
        }
    }

    @Test
    public void leavingTheTasksTabBeforeTheAgentsFailDoesNotCrash() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        signInToMain("996700000102", "supervisor");
        StandinServer.start().stop();
        AppCompatActivity main = (AppCompatActivity) open(new Intent(app, MainSupervisor.class));
        main.findViewById(R.id.bottom_nav_tasks_supervisor).performClick();
        // Committing the fragment switch at once means the tasks tab is already replaced by home
        // before settle lets its failing agent request end.
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.bottom_nav_home_supervisor).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        settle();

        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
