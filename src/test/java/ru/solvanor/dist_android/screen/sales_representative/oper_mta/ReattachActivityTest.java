package ru.solvanor.dist_android.screen.sales_representative.oper_mta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** Reattaching outlets between two mobile agents, from the home tab after receiving the data. */
public class ReattachActivityTest extends ScreenTest {

    @Test
    public void reattachBetweenTwoChosenAgentsIsSent() {
        Activity main = receiveData();
        main.findViewById(R.id.ll_reattach_mta).performClick();
        settle();
        Activity reattach = open(nextScreen(main));
        choose(reattach, R.id.ll_agent_from, 0);
        choose(reattach, R.id.ll_agent_to, 1);
        reattach.findViewById(R.id.btn_send_reattach).performClick();
        settle();
        assertEquals("Запрос успешно выполнен!", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    /** Taps a side, picks the agent of the given row in the chooser and hands the choice back. */
    private static void choose(Activity reattach, int side, int row) {
        reattach.findViewById(side).performClick();
        settle();
        Intent toChooser = nextScreen(reattach);
        Activity chooser = open(toChooser);
        ((RecyclerView) chooser.findViewById(R.id.rv_goodsMta)).getChildAt(row).performClick();
        shadowOf(reattach).receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle();
    }
}
