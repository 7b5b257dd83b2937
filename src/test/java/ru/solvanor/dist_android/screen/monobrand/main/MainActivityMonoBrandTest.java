/*
 * Walks one task through the monobrand home. Opening the task shows its title and sale point,
 * opening the point shows the point's name, and the reopened home drops the new-task badge. The
 * task is then moved to the next visit two days ahead; the server stores that date as its deadline
 * and the home shows it as dd.MM.yyyy. Finally the task is completed, after which the home shows
 * its empty-list text. deadlineOnServer reads task 703 back through the tasks API to check the
 * deadline at both stages.
 */
package ru.solvanor.dist_android.screen.monobrand.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_tasks.FragmentTasksTest;

/** The monobrand's home: today's tasks. */
public class MainActivityMonoBrandTest extends ScreenTest {

    @Test
    public void todaysTaskOpensItsPointIsMarkedViewedMovesAndCompletes() {
        Activity home = signInToMain("996700000107", "monobrand");
        ((RecyclerView) home.findViewById(R.id.home_monobrand_rv)).getChildAt(0).performClick();
        settle();

        // The first row of the home list is the task this test follows throughout.
        Activity task = open(nextScreen(home));
        assertEquals("Обновить витрину", ((TextView) task.findViewById(R.id.tv_viewing_my_tasks_complete_title)).getText().toString());
        assertEquals("Монобренд ЦУМ", ((TextView) task.findViewById(R.id.tv_viewing_my_tasks_complete_sale_point_name)).getText().toString());
        task.findViewById(R.id.tv_viewing_my_tasks_complete_about_sale_point).performClick();
        // The point link opens the outlet screen, whose name must match the task's point.
        assertEquals("Монобренд ЦУМ", ((TextView) open(nextScreen(task)).findViewById(R.id.tv_trade_point_name_place)).getText().toString());
        // The home's next load shows the opened task without the "Новая" mark.
        assertEquals(View.GONE, ((RecyclerView) open(new Intent(app, MainActivityMonoBrand.class)).findViewById(R.id.home_monobrand_rv))
                .getChildAt(0).findViewById(R.id.tv_sale_representative_list_tasks_badge).getVisibility());

        // "Перенести на следующий визит" two days ahead: the picked date is the new deadline.
        LocalDate next = LocalDate.now().plusDays(2);
        // Three dialogs stack here: the completion dialog, the status dialog it opens, and the
        // date picker the deadline field opens. Each is taken as the latest dialog right after the
        // tap that shows it.
        task.findViewById(R.id.tv_viewing_my_tasks_complete_btn_complete_task).performClick();
        Dialog complete = ShadowDialog.getLatestDialog();
        complete.findViewById(R.id.tv_dialog_complete_task_choose_status).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        status.findViewById(R.id.rb_dialog_complete_task_choose_status_move_next_visit).performClick();
        status.findViewById(R.id.dialog_complete_task_choose_status_deadline).performClick();
        // DatePicker months are zero-based, so LocalDate's month is passed as getMonthValue() - 1;
        // for a date in March that is 2.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(next.getYear(), next.getMonthValue() - 1, next.getDayOfMonth());
        picker.findViewById(R.id.tv_date_picker_ready).performClick();
        ((EditText) complete.findViewById(R.id.et_dialog_complete_task_comments)).setText("Витрина на ремонте");
        complete.findViewById(R.id.dialog_complete_task_save).performClick();
        settle();
        // The server's deadline, cut to ten characters, must equal the picked date in ISO form
        // yyyy-MM-dd.
        assertEquals(next.toString(), deadlineOnServer());
        // A fresh home activity is opened so the list is loaded again with the moved deadline.
        home = open(new Intent(app, MainActivityMonoBrand.class));
        View row = ((RecyclerView) home.findViewById(R.id.home_monobrand_rv)).getChildAt(0);
        assertEquals(next.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")),
                ((TextView) row.findViewById(R.id.tv_sale_representative_list_tasks_deadline)).getText().toString());

        row.performClick();
        settle();
        // FragmentTasksTest.complete receives the reopened task screen and the completion comment.
        FragmentTasksTest.complete(open(nextScreen(home)), "Витрина обновлена");
        assertEquals("Задача выполнена", ShadowToast.getTextOfLatestToast());
        // Completing the task leaves unchanged the deadline that the move set.
        assertEquals(next.toString(), deadlineOnServer());
        // The completed task has left the home's active list.
        assertEquals(View.VISIBLE, open(new Intent(app, MainActivityMonoBrand.class)).findViewById(R.id.home_monobrand_empty_task_txt).getVisibility());
    }

    /**
     * Returns the deadline date of task 703 from the first page of up to 100 tasks, and fails with
     * an AssertionError if that page lacks the task.
     */
    private static String deadlineOnServer() {
        for (TasksModel t : App.getTasksApi().getTasks(0, 100, null, null).blockingFirst().getResponse().getItems()) {
            // The deadline string is cut to its first ten characters, which for an ISO date-time
            // is the yyyy-MM-dd part.
            if (t.getId() == 703) return t.getDeadline().substring(0, 10);
        }
        throw new AssertionError("the server has no task 703");
    }
}
