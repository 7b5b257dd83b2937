package ru.solvanor.dist_android.supervisor_main.report_user;

import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** The agent card that a supervisor opens from the home list. */
public class UserReportTest extends ScreenTest {

    @Test
    public void agentCardShowsTheAgentsTasksDueToday() {
        SupervisorMainTest.showsOneRow(SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек").findViewById(R.id.list_tasks_to_day_user), "Разместить плакат");
    }
}
