package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;

/** "My outlets", started by the host after the agent received the data: the outlets are listed and a row opens the outlet. */
public class MyTradePointListTest extends ScreenTest {

    @Test
    public void aListedOutletOpens() {
        Activity main = receiveData();
        Activity outlets = open(new Intent(app, MyTradePointList.class));
        RecyclerView list = outlets.findViewById(R.id.my_trade_point_list);
        assertTrue(list.getAdapter().getItemCount() > 0);
        list.getChildAt(0).performClick();

        assertEquals(ViewingTradePoint.class.getName(), nextScreen(outlets).getComponent().getClassName());
    }
}
