/*
 * Checks the main screen's badge of unviewed tasks and the region prompt. The badge test restarts
 * through PreloadeActivity after receiving the data, then opens and leaves the one new task,
 * handing the result back so the badge drops from 1 to 0. The region test clears the agent's
 * region on the server, confirms the prompt at sign-in, picks a region and reads the user back
 * through the users API. badge reads the shown number from a QBadgeView inside the tasks tab's
 * item.
 */
package ru.solvanor.dist_android.screen.sales_representative.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import q.rorbin.badgeview.QBadgeView;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.preloade.PreloadeActivity;

/** The sales representative's main screen: the tabs and the badge of unviewed tasks. */
public class MainActivityTest extends ScreenTest {

    @Test
    public void viewingTheOnlyNewTaskClearsTheBadge() {
        receiveData();
        // The app is started again, so the main screen counts the received tasks.
        Activity main = open(nextScreen(open(new Intent(app, PreloadeActivity.class))));
        assertEquals(1, badge(main));

        ((RecyclerView) main.findViewById(R.id.rv_fragment_home_tasks_today)).getChildAt(0).performClick();
        Intent toTask = nextScreen(main);
        Activity task = open(toTask);
        // Leaving the task screen with back sets its result. The result is passed to the main
        // screen by hand and settled before the badge is read again.
        task.onBackPressed();
        shadowOf(main).receiveResult(toTask, shadowOf(task).getResultCode(), shadowOf(task).getResultIntent());
        settle();
        assertEquals(0, badge(main));
    }

    @Test
    public void regionChosenInTheDialogIsSavedOnTheServer() {
        // The agent's profile on the server has no region yet.
        signIn("996700000103", "agent");
        // The stored token's user gets an empty region code and is saved through editUser,
        // blocking until the call returns, so the next sign-in sees a profile with no region.
        User agent = TokenUser.getToken(app).getUser();
        agent.setRegionCode("");
        App.getUserApi().editUser(agent.getId(), agent).blockingFirst();

        signInToMain("996700000103", "agent");
        // The prompt's positive button opens the region chooser.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Dialog regions = ShadowDialog.getLatestDialog();
        // The fifth region of the list, "ОРО" (the seed's users are in "БРО").
        ((RecyclerView) regions.findViewById(R.id.list_radio_group_dialog)).getChildAt(4)
                .findViewById(R.id.ll_radio_list_dialog).performClick();
        regions.findViewById(R.id.select_btn_radio_group).performClick();
        settle();

        // The user is fetched with a JSON filter of id = 103 and a page size of 1; the first
        // item's region must be ОРО.
        User stored = App.getUserApi().getUsers(0, 1, null, false,
                new Gson().toJson(List.of(new GsonObjectFilter("id", "=", "103"))), false, null)
                .blockingFirst().getResponse().getItems().get(0);
        assertEquals("ОРО", stored.getRegionCode());
    }

    /** The number the tasks tab's badge shows (the topmost badge, if there are several). */
    private static int badge(Activity main) {
        // Item 1 of the bottom navigation is taken as the tasks tab.
        ViewGroup tasksTab = ((BottomNavigationViewEx) main.findViewById(R.id.bottom_nav)).getBottomNavigationItemView(1);
        int number = 0;
        // Each QBadgeView child overwrites number, so the last one in child order wins. With no
        // badge the result stays 0. badgeNumber is read by field name through ReflectionHelpers.
        for (int i = 0; i < tasksTab.getChildCount(); i++) {
            if (tasksTab.getChildAt(i) instanceof QBadgeView) {
                number = ReflectionHelpers.getField(tasksTab.getChildAt(i), "badgeNumber");
            }
        }
        return number;
    }
}
