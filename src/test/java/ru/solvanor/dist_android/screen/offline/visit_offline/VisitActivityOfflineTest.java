package ru.solvanor.dist_android.screen.offline.visit_offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.vision.CameraSource;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.offline.new_scan_activity.NewScanActivity;

/** Shipping in a started visit: the agent receives the data, opens an outlet, starts the visit and ships. */
public class VisitActivityOfflineTest extends ScreenTest {

    private Activity main;

    @Test
    public void devicesButtonScansDevices() {
        Activity shipping = shipping();
        Intent scan = scanDevices(shipping);
        assertEquals(NewScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(100, scan.getIntExtra("goodsType", 0));
    }

    @Test
    public void shippedDeviceIsInTheShippingLogPdf() {
        Activity shipping = shipping();
        Intent toScan = scanDevices(shipping);
        Activity scan = open(toScan);
        ShadowSurfaceView.FakeSurfaceHolder camera = shadowOf((SurfaceView) scan.findViewById(R.id.surface_view_scan_QP_BAR_CODE)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : camera.getCallbacks()) {
            callback.surfaceCreated(camera);
        }
        CameraSource.showCode("356938035643809");
        settle();
        scan.findViewById(R.id.tv_scan_btn_ready).performClick();
        shadowOf(shipping).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shipping.findViewById(R.id.shipping_btn_offline).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        shadowOf(main).clickMenuItem(R.id.menu_fragment_home_shipping_log);
        Intent mail = nextScreen(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    private Activity shipping() {
        hasLocationFix();
        main = signInToMain("996700000103", "agent");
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
        return open(nextScreen(outlet));
    }

    private static Intent scanDevices(Activity shipping) {
        ArrayList<View> devices = new ArrayList<>();
        shipping.getWindow().getDecorView().findViewsWithText(devices, "Устройства", View.FIND_VIEWS_WITH_TEXT);
        devices.get(0).performClick();
        settle();
        return nextScreen(shipping);
    }
}
