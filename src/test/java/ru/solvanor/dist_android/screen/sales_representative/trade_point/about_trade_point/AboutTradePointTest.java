/*
 * Covers the supervisor's create-task block on an outlet's about screen. The helpers sync the home
 * screen, then go from an agent row to that agent's outlets and on to the first outlet. Each step
 * opens the intent that the previous tap started. One test counts the location manager's update
 * listeners around a create tap and the screen's teardown. The other test makes three tasks and
 * looks for them on the server after a sync.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;
import standin.runner.PhoneRunner;

/** The supervisor's create-task block of a point, the tasks made offline and sent with the operations. */
public class AboutTradePointTest extends ScreenTest {

    /**
     * Taps the first laid-out row of the list and opens the screen that tap started, so the list
     * must have at least one child.
     */
    private static Activity openRow(Activity screen, int list) {
        ((RecyclerView) screen.findViewById(list)).getChildAt(0).performClick();
        settle();
        return open(nextScreen(screen));
    }

    /** Uploads the operations and, on "ready", fetches the new data. */
    private static void sync(Activity main) {
        shadowOf(main).clickMenuItem(R.id.menu_super_home_upload_dates);
        settle();
        // The ready button is looked up on the latest dialog, so no other dialog may open between
        // the menu tap and this line.
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_is_ready_btn).performClick();
        settle();
    }

    /** Syncs and opens the first outlet of the first agent. */
    private static Activity firstOutlet(Activity main) {
        sync(main);
        Activity agent = openRow(main, R.id.list_users_supervisor_main);
        agent.findViewById(R.id.open_tp_in_map_user).performClick();
        settle();
        return openRow(open(nextScreen(agent)), R.id.list_trade_point_supervisor);
    }

    @Test
    public void leavingBeforeTheFixStopsTheLocationUpdates() {
        Activity outlet = firstOutlet(signInToMain("996700000102", "supervisor"));
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Listeners are counted against this baseline, so any left over from earlier screens do
        // not affect the check.
        int before = location.getLocationUpdateListeners().size();
        outlet.findViewById(R.id.tv_about_trade_point).performClick();
        settle();
        // The about screen is built with an ActivityController rather than open, so that the test
        // can drive pause, stop and destroy itself.
        ActivityController<AboutTradePoint> about = Robolectric.buildActivity(AboutTradePoint.class, PhoneRunner.delivered(nextScreen(outlet))).setup();
        settle();
        about.get().findViewById(R.id.btn_create_new_tasks_inc).performClick();
        settle();
        // The create tap, with no fix given yet, must add exactly one listener: the baseline plus
        // one.
        assertEquals(before + 1, location.getLocationUpdateListeners().size());
        // Tearing the screen down before any fix arrives must remove that listener, bringing the
        // count back to the baseline.
        about.pause().stop().destroy();
        assertEquals(before, location.getLocationUpdateListeners().size());
    }

    @Test
    public void threeNewTasksReachTheServerEachAsItself() {
        Activity main = signInToMain("996700000102", "supervisor");
        Activity outlet = firstOutlet(main);
        Activity about = ViewingTradePointTest.follow(outlet, R.id.tv_about_trade_point);
        // Each pass fills the title, name and note, confirms the deadline, taps create and gives a
        // fix. So every task is done before the next one is typed into the same fields.
        for (String title : new String[]{"Плакат", "Витрина", "Остатки"}) {
            ((EditText) about.findViewById(R.id.create_new_tasks_choose_theme_inc)).setText(title);
            ((EditText) about.findViewById(R.id.create_new_tasks_choose_name_inc)).setText("Задача " + title);
            ((EditText) about.findViewById(R.id.create_new_tasks_choose_note_inc)).setText("Сделать: " + title);
            about.findViewById(R.id.create_new_tasks_choose_deadline_inc).performClick();
            settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_picker_ready).performClick();
            about.findViewById(R.id.btn_create_new_tasks_inc).performClick();
            settle();
            hasLocationFix();
            settle();
        }
        sync(main);

        List<String> sent = new ArrayList<>();
        for (TasksModel task : App.getTasksApi().getTasks(0, 100, null, null).blockingFirst().getResponse().getItems()) {
            // Only tasks whose note starts with "Сделать: " come from this test. Each is recorded
            // as "title/note", so a task sent with another task's title or note would not match.
            if (task.getNote() != null && task.getNote().startsWith("Сделать: ")) sent.add(task.getTitle() + "/" + task.getNote());
        }
        // Natural order sorts by the first Cyrillic letter, В before О before П, giving Витрина,
        // Остатки, Плакат whatever the upload order was.
        sent.sort(null);
        assertEquals(List.of("Витрина/Сделать: Витрина", "Остатки/Сделать: Остатки", "Плакат/Сделать: Плакат"), sent);
    }
}
