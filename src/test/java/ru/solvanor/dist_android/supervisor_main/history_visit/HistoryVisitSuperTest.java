/*
 * Tests of an agent's visit history, opened from the agent card after a synced supervisor home.
 * The list must show exactly one row, with the expected shop. The map button, with yesterday
 * picked in the date dialog twice, must start a screen each time and leave
 * HistoryVisitSuper.globalVisit with one visit.
 */
package ru.solvanor.dist_android.supervisor_main.history_visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** An agent's visit history, opened from the agent card; it starts at yesterday to tomorrow. */
public class HistoryVisitSuperTest extends ScreenTest {

    @Test
    public void listsTheAgentsVisitOfYesterday() {
        // The list reached through the card's history link must hold one row, and exactly one view
        // with that shop's name.
        SupervisorMainTest.showsOneRow(SupervisorMainTest.listFromTheCard("Айбек", R.id.open_history_visit, R.id.recycler_view_visit), "Магазин Ала-Тоо");
    }

    @Test
    public void theMapOfYesterdayOpenedTwiceGetsTheVisitOnce() {
        Activity history = SupervisorMainTest.follow(SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек"), R.id.open_history_visit);
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls over month and year, so yesterday is right on the first of a month
        // too.
        yesterday.add(Calendar.DATE, -1);
        for (int i = 0; i < 2; i++) {
            history.findViewById(R.id.btn_visit_on_map).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
            // Calendar.MONTH is zero-based, the same as DatePicker.updateDate expects, so the
            // month is passed unchanged.
            picker.findViewById(R.id.tv_date_picker_ready).performClick();
            settle();
            assertNotNull(nextScreen(history));
        }
        // globalVisit is static and outlives each opening. After two rounds it must still hold 1
        // entry, so the second opening must not append the same visit again.
        assertEquals(1, HistoryVisitSuper.globalVisit.size());
    }
}
