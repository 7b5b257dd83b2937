/*
 * Drives an agent's task list, opened from the supervisor's agent card. For Айбек, the one active
 * task opens the task screen, and the subtitle counts completed tasks. For Бекзат, who has no
 * outlets, empty-list toasts appear on the list and in the new-task form. A new task filled in on
 * the form reaches the server with its name after a sync, and a completed-status filter leaves the
 * list empty. Two tests read the task API directly, the first 100 items, to set up data or check
 * the result.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.tasks_sale_point_of_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import io.realm.Realm;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** An agent's tasks, opened from the agent card. */
public class TasksSupervisorTest extends ScreenTest {

    @Test
    public void listsTheAgentsActiveTaskAndItsRowOpensIt() {
        Activity card = SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек");
        Activity tasks = SupervisorMainTest.follow(card, R.id.open_user_all_tasks);
        RecyclerView list = tasks.findViewById(R.id.list_tasks_fragment_supervisor);
        assertEquals(1, list.getAdapter().getItemCount());
        // The settle sits between the row click and reading the next screen.
        list.getChildAt(0).performClick();
        settle();
        Activity task = open(nextScreen(tasks));
        assertEquals("Разместить плакат", ((TextView) task.findViewById(R.id.tv_supervisor_created_task_title)).getText().toString());
    }

    @Test
    public void subtitleCountsTheCompletedTasks() {
        Activity card = SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек");
        // The completed task is copied from the server's list into the local Realm store inside a
        // transaction, so the tasks screen opened afterwards counts it next to the active one.
        for (TasksModel t : App.getTasksApi().getTasks(0, 100, null, null).blockingFirst().getResponse().getItems()) {
            if ("Провести инвентаризацию".equals(t.getTitle())) Realm.getDefaultInstance().executeTransaction(r -> new TasksModelDB().convertToDB(r, t, false));
        }
        // The tasks screen is opened only after the write, so it starts with both tasks in the
        // store.
        Activity tasks = SupervisorMainTest.follow(card, R.id.open_user_all_tasks);
        // One completed task out of two, the copied one and the active one, gives 1/2, which is
        // 50%.
        assertEquals("ВЫПОЛНЕНО - 50% (1/2)", ((TextView) tasks.findViewById(R.id.toolbar_subtitle_visible_subtitle)).getText().toString());
    }

    @Test
    public void anAgentWithNoOutletsGetsTheEmptyListMessageAndANewTaskFormWithNoOutlets() {
        Activity card = SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Бекзат");
        Activity tasks = SupervisorMainTest.follow(card, R.id.open_user_all_tasks);
        // An empty list must leave the screen open and only show the list_empty toast.
        assertFalse(tasks.isFinishing());
        assertEquals(tasks.getString(R.string.list_empty), ShadowToast.getTextOfLatestToast());

        Activity form = SupervisorMainTest.follow(tasks, R.id.btn_new_tasks_in_fragment_supervisor);
        form.findViewById(R.id.tv_super_create_new_tasks_choose_sale_point).performClick();
        // Tapping the outlet chooser with no outlets shows a toast instead of a list.
        assertEquals(form.getString(R.string.no_trade_points_in_this_route), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewTaskReachesTheServerWithTheNameTyped() {
        // The home activity is kept because the sync at the end runs from it.
        Activity home = SupervisorMainTest.syncedHome();
        Activity tasks = SupervisorMainTest.follow(SupervisorMainTest.agentCard(home, "Айбек"), R.id.open_user_all_tasks);
        Activity form = SupervisorMainTest.follow(tasks, R.id.btn_new_tasks_in_fragment_supervisor);
        form.findViewById(R.id.tv_super_create_new_tasks_choose_sale_point).performClick();
        settle();
        // Chooses the first entry in the list that the outlet chooser opened.
        ViewingTradePointTest.pick(0);
        form.findViewById(R.id.tv_super_create_new_tasks_choose_deadline).performClick();
        // The date picker's ready button accepts the date it shows, so the task gets a deadline.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_picker_ready).performClick();
        ((EditText) form.findViewById(R.id.tv_super_create_new_tasks_enter_title)).setText("Забрать долг");
        ((EditText) form.findViewById(R.id.et_super_create_new_tasks_enter_name)).setText("Долги");
        ((EditText) form.findViewById(R.id.tv_super_create_new_tasks_enter_note)).setText("До пятницы");
        // The location fix is set up before the create click and waited for after it; only then is
        // the sync run.
        hasLocationFix();
        form.findViewById(R.id.tv_super_create_new_tasks).performClick();
        waitForTheFix();
        // The sync runs before the server's list is read, so the new task is looked for after it
        // has been sent.
        SupervisorMainTest.sync(home);

        String name = null;
        // The task is found by its title. If no title matches, name stays null and the assert
        // fails.
        for (TasksModel t : App.getTasksApi().getTasks(0, 100, null, null).blockingFirst().getResponse().getItems()) {
            if ("Забрать долг".equals(t.getTitle())) name = t.getName();
        }
        assertEquals("Долги", name);
    }

    @Test
    public void completedFilterShowsNoActiveTask() {
        Activity tasks = SupervisorMainTest.follow(SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек"), R.id.open_user_all_tasks);
        tasks.findViewById(R.id.toolbar_subtitle_visible_iv_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_dialog_filter_in_tasks_status).performClick();
        settle();
        // Chooses the second status entry, which the test name has as completed.
        ViewingTradePointTest.pick(1);
        // Clearing earlier toasts makes sure the checked toast comes from applying the filter.
        ShadowToast.reset();
        filter.findViewById(R.id.tv_dialog_filter_in_tasks_btn_ready).performClick();
        settle();

        // Айбек has only the active task here, so a completed filter matches nothing.
        assertEquals("Список пуст", ShadowToast.getTextOfLatestToast());
    }
}
