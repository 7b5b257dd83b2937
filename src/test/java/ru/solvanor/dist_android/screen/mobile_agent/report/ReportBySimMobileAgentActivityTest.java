package ru.solvanor.dist_android.screen.mobile_agent.report;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home.FragmentMobileAgentHomeTest;

/** The MTA's own SIM report, from the report item of the bottom bar. */
public class ReportBySimMobileAgentActivityTest extends ScreenTest {

    @Test
    public void lastWeeksSaleAtTheAgentsPointIsListed() {
        hasLocationFix();
        Activity report = FragmentMobileAgentHomeTest.openFromHome(R.id.bottom_nav_static);

        showTheWeek(report);
        assertEquals(1, texts(report, "996550000507"));
    }

    /** Picks "for a week" in the period dialog of a SIM report and taps "show". */
    public static void showTheWeek(Activity report) {
        report.findViewById(R.id.tv_time_period).performClick();
        settle();
        Dialog period = ShadowDialog.getLatestDialog();
        period.findViewById(R.id.rb_for_week).performClick();
        period.findViewById(R.id.select_btn_radio_group).performClick();
        report.findViewById(R.id.btn_show_sim_report).performClick();
        settle();
    }

    /** How many views of the screen show this text. */
    public static int texts(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}
