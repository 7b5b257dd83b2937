/*
 * Opens the first outlet's shipped history. One test opens a visit's goods. The other rebinds a
 * row to a newly added visit and checks the row's SIM card text.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;

/** The shipment history of "Киоск на Чуй" and the goods of its visit. */
public class ShowShippedHistoryTest extends ScreenTest {

    @Test
    public void visitOfTheHistoryShowsItsGoods() {
        Activity history = ViewingTradePointTest.fromOutlet(R.id.tv_show_shipped_history);
        RecyclerView visits = history.findViewById(R.id.rv_show_shipped_history);
        // The first visit row must show "2" in its SIM card field, and its goods screen must list
        // both codes.
        assertEquals("2", ((TextView) visits.getChildAt(0).findViewById(R.id.trade_point_shipped_sim_card)).getText().toString());
        visits.getChildAt(0).findViewById(R.id.general_layout).performClick();
        settle();
        String goods = ViewingTradePointTest.texts(open(nextScreen(history)));
        assertTrue(goods, goods.contains("996550000504") && goods.contains("996550000505"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReboundBeforeItsReportsArriveKeepsTheNewVisit() {
        Activity history = ViewingTradePointTest.fromOutlet(R.id.tv_show_shipped_history);
        RecyclerView visits = history.findViewById(R.id.rv_show_shipped_history);
        RecyclerAdapter<VisitMode> adapter = (RecyclerAdapter<VisitMode>) visits.getAdapter();
        adapter.getList().add(new VisitMode()); // a visit not finished yet, last in the list
        // The row held at position 0 is reused. It is bound first to position 0, then to the last
        // position, which is the added visit.
        RecyclerView.ViewHolder row = visits.findViewHolderForAdapterPosition(0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, adapter.getList().size() - 1);
        // settle runs only after both binds, so anything the first bind started finishes late. The
        // row must still show "-" for the new visit, not the first visit's "2".
        settle();
        assertEquals("-", ((TextView) row.itemView.findViewById(R.id.trade_point_shipped_sim_card)).getText().toString());
    }
}
