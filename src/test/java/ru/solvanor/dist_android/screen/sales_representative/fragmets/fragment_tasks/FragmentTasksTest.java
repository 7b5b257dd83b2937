package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** The sales representative's tasks tab, after receiving the data. */
public class FragmentTasksTest extends ScreenTest {

    @Test
    public void tasksTabListsTheTasksUnderTheirStatistics() {
        Activity main = tasksTab();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.list_tasks_fragment)).getAdapter().getItemCount());
        // Of the agent's two tasks on the server, one is completed.
        assertEquals("50% (1/2)", ((TextView) main.findViewById(R.id.subtitle_toolbar_subtitle)).getText().toString());
    }

    @Test
    public void completedFilterWithNoCompletedTaskEmptiesTheList() {
        Activity main = tasksTab();
        shadowOf(main).clickMenuItem(R.id.menu_fragment_list_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_dialog_filter_in_tasks_status).performClick();
        settle();
        Dialog statuses = ShadowDialog.getLatestDialog();
        ((RecyclerView) statuses.findViewById(R.id.list_radio_group_dialog)).getChildAt(1)
                .findViewById(R.id.ll_radio_list_dialog).performClick();
        statuses.findViewById(R.id.select_btn_radio_group).performClick();
        filter.findViewById(R.id.tv_dialog_filter_in_tasks_btn_ready).performClick();
        settle();

        assertEquals(0, ((RecyclerView) main.findViewById(R.id.list_tasks_fragment)).getAdapter().getItemCount());
        assertEquals("Список пуст", ShadowToast.getTextOfLatestToast());
    }

    private Activity tasksTab() {
        Activity main = receiveData();
        main.findViewById(R.id.bottom_nav_list).performClick();
        settle();
        return main;
    }
}
