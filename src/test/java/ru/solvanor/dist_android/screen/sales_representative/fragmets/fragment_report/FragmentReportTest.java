package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.solvanor.dist_android.screen.mobile_agent.report.ReportBySimMobileAgentActivityTest.showTheWeek;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;

/** The sales representative's reports tab. */
public class FragmentReportTest extends ScreenTest {

    @Test
    public void goodsInStockShowTheAgentsSimsAndDevices() {
        Activity goods = fromReportsTab(R.id.ll_trade_tangible_asset);
        // The agent holds 8 SIM cards (3 not yet shipped) and 2 devices (1 not yet shipped).
        assertEquals("8/3 2/1", ((TextView) goods.findViewById(R.id.sim_card_all_count)).getText().toString()
                + "/" + ((TextView) goods.findViewById(R.id.sim_card_in_stock_count)).getText()
                + " " + ((TextView) goods.findViewById(R.id.device_all_count)).getText()
                + "/" + ((TextView) goods.findViewById(R.id.device_in_stock_count)).getText());
    }

    @Test
    public void simReportRowOpensThePointsTariffs() {
        Activity report = fromReportsTab(R.id.ll_report_about_sim);
        showTheWeek(report);
        // The week's rows: "Точка БТС Ошский рынок", "Киоск на Чуй", "Магазин Ала-Тоо".
        ((RecyclerView) report.findViewById(R.id.rv_sim_cards_report)).getChildAt(1).performClick();
        String rates = ViewingTradePointTest.texts(open(nextScreen(report)));
        // The kiosk's two standard SIMs: both bound this week, one activated (ARPU 150), one still in stock.
        assertTrue(rates, rates.startsWith("Киоск на Чуй\n") && rates.contains("Тариф Стандарт\n2\n1\n1\n150.0\n"));
    }

    private Activity fromReportsTab(int row) {
        Activity main = signInToMain("996700000103", "agent");
        main.findViewById(R.id.bottom_nav_static).performClick();
        settle();
        main.findViewById(row).performClick();
        settle();
        return open(nextScreen(main));
    }
}
