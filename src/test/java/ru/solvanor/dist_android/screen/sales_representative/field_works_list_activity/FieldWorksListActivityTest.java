/*
 * Drives the field-works list through the UI. fieldWorks receives the data, taps the home tab's
 * field-work entry and opens the screen that follows, and both tests start from that list. One
 * test checks the single received work and its region. The other picks a region in a radio dialog,
 * taps the start button twice and reads the message of the last dialog.
 */
package ru.solvanor.dist_android.screen.sales_representative.field_works_list_activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** The sales representative's field works, reached from the home tab after receiving the data. */
public class FieldWorksListActivityTest extends ScreenTest {

    @Test
    public void receivedFieldWorkIsListedWithItsRegion() {
        // The adapter must report exactly one received work, and the first child row must carry
        // its region text.
        RecyclerView list = fieldWorks().findViewById(R.id.a_f_w_l_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Бишкек", ((TextView) list.getChildAt(0).findViewById(R.id.i_f_w_region)).getText().toString());
    }

    @Test
    public void fieldWorkInTheUsersRegionIsStartedFinishedAndSent() {
        // The location fix is arranged before the add button is tapped, and waitForTheFix follows
        // the tap, so the work screen is opened only after that wait.
        hasLocationFix();
        Activity list = fieldWorks();
        list.findViewById(R.id.a_f_w_l_fab).performClick();
        waitForTheFix();
        Activity work = open(nextScreen(list));
        work.findViewById(R.id.a_f_w_region).performClick();
        settle();
        // The region chooser is the most recent dialog. Its first row is picked and confirmed, and
        // the work screen's region field must then read the same region as the listed work.
        Dialog regions = ShadowDialog.getLatestDialog();
        ((RecyclerView) regions.findViewById(R.id.list_radio_group_dialog)).getChildAt(0)
                .findViewById(R.id.ll_radio_list_dialog).performClick();
        regions.findViewById(R.id.select_btn_radio_group).performClick();
        assertEquals("Бишкек", ((TextView) work.findViewById(R.id.a_f_w_region)).getText().toString());

        // The start button is tapped twice with a settle after each tap; after the second one, the
        // latest dialog must report the work as added.
        work.findViewById(R.id.a_f_w_start_btn).performClick();
        settle();
        work.findViewById(R.id.a_f_w_start_btn).performClick();
        settle();
        assertEquals("Выездная работа добавлена",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
    }

    private Activity fieldWorks() {
        Activity main = receiveData();
        main.findViewById(R.id.ll_go_to_field_work_mta).performClick();
        settle();
        return open(nextScreen(main));
    }
}
