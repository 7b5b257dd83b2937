package ru.solvanor.dist_android.screen.sales_representative.reports.reports_statistic_by_trade_point;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;
import ru.solvanor.dist_android.supervisor_main.reports_on_sim_card.ReportsOnSimCardTest;

/** The agent's SIM report by category, started by the host: for the last month it lists each point's figures. */
public class ReportStatisticByTradePointActivityTest extends ScreenTest {

    @Test
    public void theLastMonthShowsEachPointsFiguresByCategory() {
        signInToMain("996700000103", "agent");
        Activity report = open(new Intent(app, ReportStatisticByTradePointActivity.class));
        ReportsOnSimCardTest.chooseTheLastMonth(report.findViewById(R.id.tv_time_period));
        report.findViewById(R.id.btn_show_sim_report).performClick();
        settle();

        // "Киоск на Чуй" got two SIM cards of "Тариф Стандарт" and sold one, at ARPU 150.
        String shown = ViewingTradePointTest.texts(report);
        assertTrue(shown, shown.contains("Киоск на Чуй\n2\n1\n1\n150.0\n"));
    }
}
