package ru.solvanor.dist_android.screen.offline.visit_offline;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.offline.new_scan_activity.NewScanActivity;

/** Shipping in a started visit: the agent receives the data, opens an outlet, starts the visit and ships. */
public class VisitActivityOfflineTest extends ScreenTest {

    @Test
    public void devicesButtonScansDevices() {
        hasLocationFix();
        Activity main = signInToMain("996700000103", "agent");
        main.findViewById(R.id.ll_get_data).performClick();
        settle();
        main.findViewById(R.id.btn_start_bypass).performClick();
        settle();
        Activity outlets = open(nextScreen(main));
        ((RecyclerView) outlets.findViewById(R.id.my_trade_point_list)).getChildAt(0).performClick();
        settle();
        Activity outlet = open(nextScreen(outlets));
        outlet.findViewById(R.id.start_visit_btn).performClick();
        waitForTheFix();
        outlet.findViewById(R.id.shipping_start_btn).performClick();
        settle();
        Activity shipping = open(nextScreen(outlet));

        ArrayList<View> devices = new ArrayList<>();
        shipping.getWindow().getDecorView().findViewsWithText(devices, "Устройства", View.FIND_VIEWS_WITH_TEXT);
        devices.get(0).performClick();
        settle();
        Intent scan = nextScreen(shipping);
        assertEquals(NewScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(100, scan.getIntExtra("goodsType", 0));
    }
}
