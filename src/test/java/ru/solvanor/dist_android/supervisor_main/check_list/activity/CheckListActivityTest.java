/*
 * Tests of the checklist opened from an agent card, after hasLocationFix and a synced supervisor
 * home. The helper tab finds a page fragment by class, and rows counts its adapter.
 * rateTheFirstMta taps the first MTA on the "all" page, gives three questions one_ball each and
 * sends the rating. Two ratings must add exactly two rows to the checked page of a newly opened
 * checklist.
 */
package ru.solvanor.dist_android.supervisor_main.check_list.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.check_list.fragment.MobileAgentAllFragment;
import ru.solvanor.dist_android.supervisor_main.check_list.fragment.MobileAgentCheckedFragment;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMainTest;

/** The checklist of an agent's MTAs, opened from the agent card: rating an MTA, and the checks of this month. */
public class CheckListActivityTest extends ScreenTest {

    /**
     * Returns the recycler_view of the first fragment of that class. It throws an AssertionError
     * naming the class when no such fragment is attached.
     */
    private static RecyclerView tab(Activity checkList, Class<? extends Fragment> tab) {
        for (Fragment f : ((AppCompatActivity) checkList).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static int rows(RecyclerView list) {
        // A list whose adapter is not set yet counts as 0 rows, so a count taken before loading
        // does not throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the first MTA of the tab "all", gives every question the full ball and sends the rating. */
    private void rateTheFirstMta(Activity checkList) {
        tab(checkList, MobileAgentAllFragment.class).getChildAt(0).performClick();
        // waitForTheFix runs between the tap and reading the next screen.
        waitForTheFix();
        Activity rating = open(nextScreen(checkList));
        RecyclerView questions = rating.findViewById(R.id.agent_review_recycler);
        for (int page = 0; page < 3; page++) {
            // Positions 0 to 2 must be laid out: findViewHolderForAdapterPosition returns null for
            // a position without a view, which would throw here.
            questions.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.one_ball).performClick();
            settle();
        }
        rating.findViewById(R.id.send_rating_btn).performClick();
        settle();
    }

    @Test
    public void eachRatingShowsOnceInTheCheckedTab() {
        hasLocationFix();
        Activity card = SupervisorMainTest.agentCard(SupervisorMainTest.syncedHome(), "Айбек");
        Activity checkList = SupervisorMainTest.follow(card, R.id.open_check_list);
        int before = rows(tab(checkList, MobileAgentCheckedFragment.class));
        rateTheFirstMta(checkList);
        rateTheFirstMta(checkList);
        // The checklist is opened again from the card, so the count comes from a new screen. For
        // example, 0 rows before must become 2, not 1 or 3.
        assertEquals(before + 2, rows(tab(SupervisorMainTest.follow(card, R.id.open_check_list), MobileAgentCheckedFragment.class)));
    }
}
