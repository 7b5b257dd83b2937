/*
 * Checks, through Robolectric, the path from an agent's point reports into the SIM report. The
 * last month is chosen as the period and a row is tapped. That row must open the by-rate report
 * with a start date and user id 103, and the by-rate report must list at least one rate.
 * chooseTheLastMonth is public and static, so it can drive the same period dialog without an
 * instance of this test.
 */
package ru.solvanor.dist_android.supervisor_main.reports_on_sim_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.supervisor.trade_point_report.TradePointReportTest;

/** An agent's SIM report by point, from the agent's point reports: a row opens the by-rate report of that point, which lists its rates. */
public class ReportsOnSimCardTest extends ScreenTest {

    @Test
    public void aRowOpensTheRateReportForTheAgentAndPeriod() {
        Activity reports = TradePointReportTest.agentReports(app);
        reports.findViewById(R.id.tmc_open_report_on_sim_card).performClick();
        // The click only asks for the next screen. The returned intent has to be opened before its
        // views can be looked up.
        Activity simReport = open(nextScreen(reports));
        // The period is set before the show button is tapped, so the report is asked for the last
        // month.
        chooseTheLastMonth(simReport.findViewById(R.id.tv_reports_on_sim_card_period));
        simReport.findViewById(R.id.tv_reports_on_sim_card_show).performClick();
        settle();
        RecyclerView rows = simReport.findViewById(R.id.rv_supervisor_report_on_sim_card);
        rows.getChildAt(0).findViewById(R.id.ll_child_item).performClick();

        Intent rate = nextScreen(simReport);
        assertNotNull(rate.getStringExtra("dateFrom"));
        // The default of 0 is returned when the extra is missing, so a missing user id fails here
        // as well as a wrong one.
        assertEquals(103, rate.getLongExtra("userId", 0));
        RecyclerView rates = open(rate).findViewById(R.id.recycler_view);
        // Only a non-empty rate list is required, not an exact count.
        assertTrue(rates.getAdapter().getItemCount() > 0);
    }

    /** Taps a report's period label and confirms "за месяц" in the period dialog. */
    public static void chooseTheLastMonth(View periodLabel) {
        periodLabel.performClick();
        settle();
        // The settle comes first, so the latest dialog is the one the label's click opened.
        Dialog period = ShadowDialog.getLatestDialog();
        period.findViewById(R.id.rb_for_month).performClick();
        // Checking the radio button alone does not apply the period; the select button confirms
        // it, and the settle after it runs before the caller reads the screen.
        period.findViewById(R.id.select_btn_radio_group).performClick();
        settle();
    }
}
