/*
 * Signs in as the dealer, taps the sale-point tile and opens the screen it starts, checking the
 * point's name against the one seeded for the dealer.
 */
package ru.solvanor.dist_android.screen.dealer.trade_about;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** The dealer's own sale point. */
public class TradeAboutActivityTest extends ScreenTest {

    @Test
    public void showsTheDealersPoint() {
        Activity home = signInToMain("996700000108", "dealer");
        home.findViewById(R.id.sale_point).performClick();
        settle();

        Activity point = open(nextScreen(home));
        assertEquals("Дилер Южный", ((TextView) point.findViewById(R.id.tv_trade_point_name_TradePoint)).getText().toString());
    }
}
