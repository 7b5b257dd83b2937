package ru.solvanor.dist_android.supervisor_main.history_visit;

import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** An agent's visit history, opened from the agent card; it starts at yesterday to tomorrow. */
public class HistoryVisitSuperTest extends ScreenTest {

    @Test
    public void listsTheAgentsVisitOfYesterday() {
        SupervisorMainTest.showsOneRow(SupervisorMainTest.listFromTheCard("Айбек", R.id.open_history_visit, R.id.recycler_view_visit), "Магазин Ала-Тоо");
    }
}
