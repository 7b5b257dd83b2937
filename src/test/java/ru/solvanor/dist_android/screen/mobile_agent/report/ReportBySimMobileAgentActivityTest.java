package ru.solvanor.dist_android.screen.mobile_agent.report;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.supervisor_main.reports_on_sim_card.ReportsOnSimCardTest;

/** The mobile agent's own SIM report, started by the host: for the last month it lists the SIM cards activated. */
public class ReportBySimMobileAgentActivityTest extends ScreenTest {

    @Test
    public void theLastMonthListsTheSimCards() {
        signInToMain("996700000105", "msa");
        Activity report = open(new Intent(app, ReportBySimMobileAgentActivity.class));
        ReportsOnSimCardTest.chooseTheLastMonth(report.findViewById(R.id.tv_time_period));
        report.findViewById(R.id.btn_show_sim_report).performClick();
        settle();

        assertTrue(((RecyclerView) report.findViewById(R.id.rv_trade_point_report)).getAdapter().getItemCount() > 0);
    }
}
