/*
 * Checks the monobrand sales report over the last week: a seeded sale appears, and so does a SIM
 * activated from the activation screen. Both tests open the report from the home and use the
 * mobile agent report's helpers to pick the week and count the views showing a number.
 */
package ru.solvanor.dist_android.screen.monobrand.report;

import static org.junit.Assert.assertEquals;
import static ru.solvanor.dist_android.screen.mobile_agent.report.ReportBySimMobileAgentActivityTest.showTheWeek;
import static ru.solvanor.dist_android.screen.mobile_agent.report.ReportBySimMobileAgentActivityTest.texts;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.Gson;
import java.util.Collections;
import org.junit.Test;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.screen.monobrand.active_sim.ActiveSimMonobrand;

/** The monobrand's sales report, with the filter left at "all". */
public class ReportMonobrandActivityTest extends ScreenTest {

    @Test
    public void lastWeeksSaleIsListed() {
        Activity report = weeksReport(signInToMain("996700000107", "monobrand"));
        assertEquals(1, texts(report, "996550000509"));
    }

    @Test
    public void aSimActivatedOnTheActivationScreenIsListed() {
        Activity home = signInToMain("996700000107", "monobrand");
        // The activation screen is started directly, with the good of id 515, fetched from the
        // goods API, as its sim_card extra.
        Intent activation = new Intent(app, ActiveSimMonobrand.class).putExtra("sim_card", App.getGoodApi().getList(0, 1,
                new Gson().toJson(Collections.singletonList(new GsonObjectFilter("id", "=", "515")))).blockingFirst().getResponse().getItems().get(0));
        open(activation).findViewById(R.id.active_sim_card_BTN).performClick();
        settle();

        // The report opened after the activation must show that SIM's number exactly once.
        assertEquals(1, texts(weeksReport(home), "996550000515"));
    }

    /** Opens the report from the home screen and shows the last week's sales. */
    private static Activity weeksReport(Activity home) {
        home.findViewById(R.id.report_monobrand_btn).performClick();
        settle();
        Activity report = open(nextScreen(home));
        showTheWeek(report);
        return report;
    }
}
