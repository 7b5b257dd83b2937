package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** D7, D10, D11: the agent receives the data, opens the round and the outlet "Киоск на Чуй" (300). */
public class ViewingTradePointTest extends ScreenTest {

    /** Signs in as the agent and receives the data; returns the main screen. */
    public static Activity receiveData() {
        Activity main = signInToMain("996700000103", "agent");
        main.findViewById(R.id.ll_get_data).performClick();
        settle();
        return main;
    }

    /** Opens the round's first outlet from the main screen. */
    public static Activity openOutlet(Activity main) {
        main.findViewById(R.id.btn_start_bypass).performClick();
        settle();
        Activity outlets = open(nextScreen(main));
        ((RecyclerView) outlets.findViewById(R.id.my_trade_point_list)).getChildAt(0).performClick();
        settle();
        return open(nextScreen(outlets));
    }

    /** Every text the screen shows, one per line. */
    public static String texts(Activity screen) {
        StringBuilder out = new StringBuilder();
        collect(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Opens the screen a link of the outlet's card leads to. */
    public static Activity follow(Activity outlet, int link) {
        outlet.findViewById(link).performClick();
        settle();
        return open(nextScreen(outlet));
    }

    @Test
    public void visitStartsWithTheFixAndFinishes() {
        hasLocationFix();
        Activity outlet = openOutlet(receiveData());
        TextView button = outlet.findViewById(R.id.start_visit_btn);
        button.performClick();
        waitForTheFix();
        assertEquals(outlet.getString(R.string.complete), button.getText().toString());
        button.performClick();
        settle();
        assertEquals(outlet.getString(R.string.start), button.getText().toString());
    }

    @Test
    public void receivedPointShowsItsLastCompetitorAndMerchandising() {
        Activity outlet = openOutlet(receiveData());
        String competitors = texts(follow(outlet, R.id.tv_trade_point_competitor));
        assertTrue(competitors, competitors.contains("MegaCom"));
        String merchandising = texts(follow(outlet, R.id.tv_trade_point_merchandising));
        assertTrue(merchandising, merchandising.contains("Размещён на витрине"));
    }
}
