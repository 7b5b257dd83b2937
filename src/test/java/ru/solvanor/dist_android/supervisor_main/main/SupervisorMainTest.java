/*
 * Shared steps and tests for the supervisor's home. syncedHome signs in and calls sync, which
 * uploads from the menu and then downloads through the dialog's ready button. agentCard, follow
 * and listFromTheCard chain from the home to an agent card and then to a screen linked from it.
 * The other supervisor tests build on these. The tests cover search filtering, the last-visits
 * list handed to the map, deleting a task through a later sync, and photos added in Realm before
 * an upload.
 */
package ru.solvanor.dist_android.supervisor_main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import io.realm.Realm;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.realm.FilesModelDB;
import ru.solvanor.dist_android.realm.MerchandisingDB;

/** The supervisor's home: the list of agents, its search, and the sync from the menu (upload, then download). */
public class SupervisorMainTest extends ScreenTest {

    /** Signs in as the supervisor and syncs, so the home lists the agents. */
    public static Activity syncedHome() {
        Activity home = signInToMain("996700000102", "supervisor");
        // The agents list is filled only after the sync, so every helper that looks up an agent
        // starts from here.
        sync(home);
        return home;
    }

    /** Menu "upload": the upload runs, "ready" starts the download. */
    public static void sync(Activity home) {
        shadowOf(home).clickMenuItem(R.id.menu_super_home_upload_dates);
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_is_ready_btn).performClick();
        settle();
    }

    /** Taps the agent's row in the home list and opens the agent card. */
    public static Activity agentCard(Activity home, String name) {
        RecyclerView agents = home.findViewById(R.id.list_users_supervisor_main);
        // Only rows currently attached as children are searched, and names must match exactly. An
        // agent not laid out on screen leads to the AssertionError below.
        for (int i = 0; i < agents.getChildCount(); i++) {
            if (((TextView) agents.getChildAt(i).findViewById(R.id.name_users)).getText().toString().equals(name)) {
                agents.getChildAt(i).performClick();
                return open(nextScreen(home));
            }
        }
        throw new AssertionError("no agent " + name);
    }

    /** Taps a link of the agent card and opens the screen it starts. */
    public static Activity follow(Activity card, int link) {
        card.findViewById(link).performClick();
        settle();
        // nextScreen takes what the tap started, and open turns it into a live activity.
        return open(nextScreen(card));
    }

    /** Signs in, syncs, opens the agent's card, follows its link and returns the list that the next screen shows. */
    public static RecyclerView listFromTheCard(String agent, int link, int list) {
        return follow(agentCard(syncedHome(), agent), link).findViewById(list);
    }

    /** The list has one row, and that row shows the text. */
    public static void showsOneRow(RecyclerView list, String text) {
        ArrayList<View> rows = new ArrayList<>();
        // findViewsWithText matches text that contains the given string, ignoring case. So this
        // checks both one adapter item and exactly one view showing the text.
        list.findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, rows.size());
    }

    private static int shown(Activity screen, int list) {
        // Counts adapter items, not attached children, so rows not laid out on screen are counted
        // too.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void searchFiltersTheSyncedAgentsAndClearingShowsThemAll() {
        Activity home = syncedHome();
        assertEquals(3, shown(home, R.id.list_users_supervisor_main));
        ((EditText) home.findViewById(R.id.toolbar_search_edit)).setText("айбек");
        // The lowercase query must leave one of the 3 synced agents, and clearing must bring back
        // all 3.
        assertEquals(1, shown(home, R.id.list_users_supervisor_main));
        home.findViewById(R.id.clear_search_text).performClick();
        assertEquals(3, shown(home, R.id.list_users_supervisor_main));
    }

    @Test
    public void theLastVisitsOpenedTwiceHandEachVisitOnceToTheMap() {
        Activity home = syncedHome();
        shadowOf(home).clickMenuItem(R.id.menu_super_home_last_visit_responsbles);
        int first = ((List<?>) nextScreen(home).getSerializableExtra("DatasFromSupervisorMain")).size();
        // The menu is tapped twice before the first size is checked. Each started intent carries
        // its own list: 2 the first time, and still 2 the second time, not 4.
        shadowOf(home).clickMenuItem(R.id.menu_super_home_last_visit_responsbles);
        assertEquals(2, first);
        assertEquals(first, ((List<?>) nextScreen(home).getSerializableExtra("DatasFromSupervisorMain")).size());
    }

    @Test
    public void aTaskDeletedOnThePhoneIsDeletedOnTheServerBySync() {
        Activity home = syncedHome();
        Activity tasks = follow(agentCard(home, "Айбек"), R.id.open_user_all_tasks);
        ((RecyclerView) tasks.findViewById(R.id.list_tasks_fragment_supervisor)).getChildAt(0).performClick();
        settle();
        Activity task = open(nextScreen(tasks));
        task.findViewById(R.id.toolbar_subtitle_visible_iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // A second sync carries the delete from the phone to the server, which is then read with
        // page 0 and size 100.
        sync(home);
        ArrayList<String> onServer = new ArrayList<>();
        for (TasksModel left : App.getTasksApi().getTasks(0, 100, null, null).blockingFirst().getResponse().getItems()) {
            onServer.add(left.getTitle());
        }
        assertTrue(onServer.contains("Провести инвентаризацию"));
        // One task must still be on the server and the other must be gone.
        assertFalse(onServer.contains("Разместить плакат"));
    }

    @Test
    public void twoNewPhotosOfAMerchandisingAreKeptOnceEachAfterUpload() throws Exception {
        Activity home = syncedHome();
        // The Realm instance opened here is closed only at the end, so a failed assertion leaves
        // it open.
        Realm realm = Realm.getDefaultInstance();
        MerchandisingDB merchandising = realm.where(MerchandisingDB.class).findFirst();
        int before = merchandising.getFiles().size();
        for (int i = 0; i < 2; i++) {
            File picture = new File(app.getFilesDir(), "photo" + i + ".jpg");
            // Each photo is a real three-byte file in the app's files directory, so its stored
            // path points to an existing file.
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(new byte[]{1, 2, 3});
            }
            // createObject and the add to the managed merchandising list run in one transaction,
            // so both photos are stored as files of that merchandising.
            realm.executeTransaction(r -> {
                FilesModelDB photo = r.createObject(FilesModelDB.class);
                photo.setName(picture.getName());
                photo.setFilePath(picture.getPath());
                merchandising.getFiles().add(photo);
            });
        }

        // Only the upload runs here; the download dialog is never confirmed.
        shadowOf(home).clickMenuItem(R.id.menu_super_home_upload_dates);
        settle();
        assertEquals(1, before);
        // The merchandising starts with 1 file and must end with 3 (1 + 2), so each new photo is
        // kept once after the upload.
        assertEquals(before + 2, merchandising.getFiles().size());
        realm.close();
    }
}
