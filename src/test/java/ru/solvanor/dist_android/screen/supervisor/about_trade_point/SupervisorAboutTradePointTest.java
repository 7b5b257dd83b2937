/*
 * One test: a supervisor signs in, takes the first point the API returns for user 103, opens
 * SupervisorAboutTradePoint with it as "sale_point", and checks that the name and the status label
 * are shown.
 */
package ru.solvanor.dist_android.screen.supervisor.about_trade_point;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

/** A point's details as the supervisor sees them, started with the point the server gives for an agent. */
public class SupervisorAboutTradePointTest extends ScreenTest {

    @Test
    public void anActivePointShowsAsActive() {
        signInToMain("996700000102", "supervisor");
        SalePointModel point = App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse().get(0);
        Activity about = open(new Intent(app, SupervisorAboutTradePoint.class).putExtra("sale_point", point));

        assertEquals(point.getName(), ((TextView) about.findViewById(R.id.tv_supervisor_trade_point_name_TradePoint)).getText().toString());
        // The point taken for user 103 must show the active status label.
        assertEquals("Активный", ((TextView) about.findViewById(R.id.tv_supervisor_trade_point_status_of_TradePoint)).getText().toString());
    }
}
