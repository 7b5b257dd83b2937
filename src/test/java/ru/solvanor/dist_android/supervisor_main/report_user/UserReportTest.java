package ru.solvanor.dist_android.supervisor_main.report_user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** The agent card that a supervisor opens from the home list. */
public class UserReportTest extends ScreenTest {

    @Test
    public void agentCardShowsTheAgentsTasksDueToday() {
        Activity card = SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек");
        RecyclerView today = card.findViewById(R.id.list_tasks_to_day_user);
        ArrayList<View> task = new ArrayList<>();
        today.findViewsWithText(task, "Разместить плакат", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, today.getAdapter().getItemCount());
        assertEquals(1, task.size());
    }
}
