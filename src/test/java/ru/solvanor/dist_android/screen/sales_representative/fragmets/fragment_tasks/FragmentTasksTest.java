/*
 * Tests the tasks tab after the data is received. It covers the list and its completion subtitle,
 * the status and end-date filters, an empty list passed to the fragment's sorting method, and
 * sending completed and new tasks. createTask and complete drive the create screen and the
 * completion dialog. Sending starts from the home tab through ViewingTradePointTest.sendData, and
 * the server is then queried through App.getTasksApi to check the stored titles, notes and
 * statuses.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;

/** The sales representative's tasks tab, after receiving the data. */
public class FragmentTasksTest extends ScreenTest {

    @Test
    public void tasksTabListsTheTasksUnderTheirStatistics() {
        Activity main = tasksTab();
        // The list shows a single row while the subtitle counts two tasks: 1 completed of 2 gives
        // 50%.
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
        // The second row of the status chooser is picked and confirmed. Because no task matches,
        // the list must empty and the empty-list toast must show.
        Dialog statuses = ShadowDialog.getLatestDialog();
        ((RecyclerView) statuses.findViewById(R.id.list_radio_group_dialog)).getChildAt(1)
                .findViewById(R.id.ll_radio_list_dialog).performClick();
        statuses.findViewById(R.id.select_btn_radio_group).performClick();
        filter.findViewById(R.id.tv_dialog_filter_in_tasks_btn_ready).performClick();
        settle();

        assertEquals(0, ((RecyclerView) main.findViewById(R.id.list_tasks_fragment)).getAdapter().getItemCount());
        assertEquals("Список пуст", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptySortedListEmptiesTheList() {
        Activity main = tasksTab();
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            // getsortedListTasksModel is called directly, with an empty list, on each
            // FragmentTasks the activity holds; the adapter must then report zero items.
            if (f instanceof FragmentTasks) ((FragmentTasks) f).getsortedListTasksModel(new ArrayList<>());
        }
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.list_tasks_fragment)).getAdapter().getItemCount());
    }

    @Test
    public void endDateFilterKeepsTheTaskDueThatDay() {
        Activity main = tasksTab();
        shadowOf(main).clickMenuItem(R.id.menu_fragment_list_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        // The picker opens on today; the task "Разместить плакат" is due today at 18:00.
        filter.findViewById(R.id.tv_dialog_filter_in_tasks_date_to).performClick();
        // The date picker is confirmed without changing its day, so the end date is the day the
        // picker opened on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_picker_ready).performClick();
        filter.findViewById(R.id.tv_dialog_filter_in_tasks_btn_ready).performClick();
        settle();

        assertEquals(1, ((RecyclerView) main.findViewById(R.id.list_tasks_fragment)).getAdapter().getItemCount());
    }

    @Test
    public void completedAndNewTaskReachTheServer() {
        Activity main = tasksTab();
        ((RecyclerView) main.findViewById(R.id.list_tasks_fragment)).getChildAt(0).performClick();
        Activity task = open(nextScreen(main));
        complete(task, "Плакат висит");
        createTask(main, "Забрать долг");
        main.findViewById(R.id.bottom_nav_home).performClick();
        settle();
        ViewingTradePointTest.sendData(main);

        List<String> sent = new ArrayList<>();
        for (TasksModel t : App.getTasksApi().getTasks(0, 100, null, null).blockingFirst().getResponse().getItems()) {
            // Only task 700 and the new title are kept, each as title/note/status. The expected
            // statuses are 1 for the new task and 2 for the completed one.
            if (t.getId() == 700 || "Забрать долг".equals(t.getTitle())) sent.add(t.getTitle() + "/" + t.getNote() + "/" + t.getStatus());
        }
        // Natural string order makes the comparison independent of the order the server returns.
        sent.sort(null);
        assertEquals(List.of("Забрать долг/До пятницы/1", "Разместить плакат/Плакат висит/2"), sent);
    }

    @Test
    public void twoNewTasksAreSentAndTheSendRunsToItsLastStep() {
        Activity main = tasksTab();
        for (String title : new String[]{"Забрать долг", "Повесить плакат"}) {
            createTask(main, title);
        }
        main.findViewById(R.id.bottom_nav_home).performClick();
        settle();
        ViewingTradePointTest.sendData(main);

        Dialog upload = ShadowDialog.getLatestDialog();
        // The part counter must read 15 and the percentage 100%, which is the last step of the
        // send.
        assertEquals("15", ((TextView) upload.findViewById(R.id.part_progress_log)).getText().toString());
        assertEquals("100%", ((TextView) upload.findViewById(R.id.percent_progress_log)).getText().toString());
        List<String> sent = new ArrayList<>();
        for (TasksModel t : App.getTasksApi().getTasks(0, 100, null, null).blockingFirst().getResponse().getItems()) {
            // The new tasks are picked out by the note that createTask gives every task it makes.
            if ("До пятницы".equals(t.getNote())) sent.add(t.getTitle());
        }
        sent.sort(null);
        assertEquals(List.of("Забрать долг", "Повесить плакат"), sent);
    }

    @Test
    public void aReceivedTaskWithAnEmptyDeadlineIsListed() {
        Activity main = receiveData();
        // The first task the server returns is renamed and given an empty deadline, then written
        // straight into Realm in a transaction. The tab must still list a task whose deadline
        // string is empty.
        TasksModel task = App.getTasksApi().getTasks(0, 100, null, null).blockingFirst().getResponse().getItems().get(0);
        task.setTitle("Без срока");
        task.setDeadline("");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> new TasksModelDB().convertToDB(r, task, false));
        // The Realm instance opened here is closed again once the write is done.
        realm.close();
        main.findViewById(R.id.bottom_nav_list).performClick();
        settle();
        String shown = ViewingTradePointTest.texts(main);
        assertTrue(shown, shown.contains("Без срока"));
    }

    /** From the tasks tab: a new task for the first point, due on the picker's day, with the note "До пятницы". */
    private void createTask(Activity main, String title) {
        main.findViewById(R.id.btn_new_tasks_in_fragment).performClick();
        Activity create = open(nextScreen(main));
        create.findViewById(R.id.create_new_tasks_choose_tt).performClick();
        settle();
        // pick(0) takes the first row of the point chooser, so every created task belongs to the
        // first point.
        ViewingTradePointTest.pick(0);
        create.findViewById(R.id.create_new_tasks_choose_deadline).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_picker_ready).performClick();
        ((EditText) create.findViewById(R.id.create_new_tasks_choose_theme)).setText(title);
        ((EditText) create.findViewById(R.id.create_new_tasks_choose_note)).setText("До пятницы");
        // The fix is arranged before the create tap and waited for after it, so the task is saved
        // only after that wait.
        hasLocationFix();
        create.findViewById(R.id.create_new_tasks).performClick();
        waitForTheFix();
    }

    /** On the task screen: "Завершить задачу" → status "Выполнена", the comment, save. */
    public static void complete(Activity task, String comment) {
        task.findViewById(R.id.tv_viewing_my_tasks_complete_btn_complete_task).performClick();
        Dialog complete = ShadowDialog.getLatestDialog();
        complete.findViewById(R.id.tv_dialog_complete_task_choose_status).performClick();
        // The status radio sits in a second dialog. The completion dialog is therefore held in a
        // variable before that dialog opens, and the comment and save go to it.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_dialog_complete_task_choose_status_complete).performClick();
        ((EditText) complete.findViewById(R.id.et_dialog_complete_task_comments)).setText(comment);
        complete.findViewById(R.id.dialog_complete_task_save).performClick();
        settle();
    }

    /**
     * Receives the data and switches to the tasks tab, returning the main activity whose views
     * hold the list and the subtitle.
     */
    private Activity tasksTab() {
        Activity main = receiveData();
        main.findViewById(R.id.bottom_nav_list).performClick();
        settle();
        return main;
    }
}
