package ru.solvanor.dist_android.supervisor_main.main.regional_director;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** The regional director's home: the download from the menu and the list of supervisors. */
public class RegionalDirectorActivityTest extends ScreenTest {

    /** Downloads from the menu, closes the download dialog with "ready" and returns the list of supervisors. */
    private static RecyclerView downloadedSupervisors(Activity home) {
        shadowOf(home).clickMenuItem(R.id.menu_super_home_upload_dates);
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_is_ready_btn).performClick();
        settle();
        return home.findViewById(R.id.recycler_view);
    }

    @Test
    public void downloadListsTheDirectorsSupervisors() {
        RecyclerView supervisors = downloadedSupervisors(signInToMain("996700000101", "director"));
        assertEquals(1, supervisors.getAdapter().getItemCount());
        assertEquals("Марат", ((TextView) supervisors.getChildAt(0).findViewById(R.id.name_users)).getText().toString());
    }

    @Test
    public void aSupervisorRowOpensTheSupervisorsAgents() {
        Activity home = signInToMain("996700000101", "director");
        downloadedSupervisors(home).getChildAt(0).performClick();
        Activity agents = open(nextScreen(home));
        assertEquals(3, ((RecyclerView) agents.findViewById(R.id.list_users_supervisor_main)).getAdapter().getItemCount());
    }
}
