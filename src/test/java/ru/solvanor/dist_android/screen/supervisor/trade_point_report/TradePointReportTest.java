package ru.solvanor.dist_android.screen.supervisor.trade_point_report;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.user_model.User;
import standin.server.StandinServer;

/** An agent's point reports, started by the host with the agent: the goods in stock (TMC) open the list of the agent's SIM cards. */
public class TradePointReportTest extends ScreenTest {

    /** The supervisor signs in and opens the reports of the first of his agents. */
    public static Activity agentReports(Application app) {
        signInToMain("996700000102", "supervisor");
        User agent = App.getUserApi().getUsers(0, 20, null, false, false, "Agent").blockingFirst().getResponse().getItems().get(0);
        return open(new Intent(app, TradePointReport.class).putExtra("user", agent));
    }

    @Test
    public void goodsInStockListTheAgentsSimCards() {
        Activity reports = agentReports(app);
        reports.findViewById(R.id.tmc_open_report_trade_point).performClick();
        Activity tmc = open(nextScreen(reports));
        tmc.findViewById(R.id.sim_card_all).performClick();
        settle();

        RecyclerView sims = open(nextScreen(tmc)).findViewById(R.id.goods_recycler_view);
        assertTrue(sims.getAdapter().getItemCount() > 0);
    }

    @Test
    public void simCardsWithTheGoodsNotLoadedOpenNothing() {
        Activity reports = agentReports(app);
        reports.findViewById(R.id.tmc_open_report_trade_point).performClick();
        StandinServer.start().stop();
        Activity tmc = open(nextScreen(reports));
        tmc.findViewById(R.id.sim_card_all).performClick();
        settle();
        assertNull(nextScreen(tmc));
    }
}
