package ru.solvanor.dist_android.supervisor_main.history_visit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** An agent's visit history, opened from the agent card; it starts at yesterday to tomorrow. */
public class HistoryVisitSuperTest extends ScreenTest {

    @Test
    public void listsTheAgentsVisitOfYesterday() {
        Activity card = SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек");
        RecyclerView visits = SupervisorMainTest.follow(card, R.id.open_history_visit).findViewById(R.id.recycler_view_visit);
        ArrayList<View> visit = new ArrayList<>();
        visits.findViewsWithText(visit, "Магазин Ала-Тоо", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, visits.getAdapter().getItemCount());
        assertEquals(1, visit.size());
    }
}
