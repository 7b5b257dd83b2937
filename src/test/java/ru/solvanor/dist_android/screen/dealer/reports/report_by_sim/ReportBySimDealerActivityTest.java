/*
 * Reaches the dealer's SIM report through the bottom navigation's statistics tab and the report
 * tile. It then reuses the mobile agent report test's helpers to switch the report to the week and
 * to count the views showing a number.
 */
package ru.solvanor.dist_android.screen.dealer.reports.report_by_sim;

import static org.junit.Assert.assertEquals;
import static ru.solvanor.dist_android.screen.mobile_agent.report.ReportBySimMobileAgentActivityTest.showTheWeek;
import static ru.solvanor.dist_android.screen.mobile_agent.report.ReportBySimMobileAgentActivityTest.texts;

import android.app.Activity;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** The dealer's SIM report, from the report tab. */
public class ReportBySimDealerActivityTest extends ScreenTest {

    @Test
    public void lastWeeksSaleAtTheDealersPointIsListed() {
        Activity home = signInToMain("996700000108", "dealer");
        home.findViewById(R.id.bottom_nav_static).performClick();
        settle();
        home.findViewById(R.id.ll_report_about_sim).performClick();
        settle();
        Activity report = open(nextScreen(home));

        showTheWeek(report);
        // Exactly one view shows this SIM number, so last week's sale is listed once.
        assertEquals(1, texts(report, "996550000511"));
    }
}
