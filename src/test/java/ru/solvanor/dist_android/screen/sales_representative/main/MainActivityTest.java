package ru.solvanor.dist_android.screen.sales_representative.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import q.rorbin.badgeview.QBadgeView;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.preloade.PreloadeActivity;

/** The sales representative's main screen: the tabs and the badge of unviewed tasks. */
public class MainActivityTest extends ScreenTest {

    @Test
    public void viewingTheOnlyNewTaskClearsTheBadge() {
        signInToMain("996700000103", "agent").findViewById(R.id.ll_get_data).performClick();
        settle();
        // The app is started again, so the main screen counts the received tasks.
        Activity main = open(nextScreen(open(new Intent(app, PreloadeActivity.class))));
        assertEquals(1, badge(main));

        ((RecyclerView) main.findViewById(R.id.rv_fragment_home_tasks_today)).getChildAt(0).performClick();
        Intent toTask = nextScreen(main);
        Activity task = open(toTask);
        task.onBackPressed();
        shadowOf(main).receiveResult(toTask, shadowOf(task).getResultCode(), shadowOf(task).getResultIntent());
        settle();
        assertEquals(0, badge(main));
    }

    /** The number the tasks tab's badge shows (the topmost badge, if there are several). */
    private static int badge(Activity main) {
        ViewGroup tasksTab = ((BottomNavigationViewEx) main.findViewById(R.id.bottom_nav)).getBottomNavigationItemView(1);
        int number = 0;
        for (int i = 0; i < tasksTab.getChildCount(); i++) {
            if (tasksTab.getChildAt(i) instanceof QBadgeView) {
                number = ReflectionHelpers.getField(tasksTab.getChildAt(i), "badgeNumber");
            }
        }
        return number;
    }
}
