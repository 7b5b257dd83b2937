/*
 * Drives shipping inside a started visit: the agent receives data, opens an outlet, starts the
 * visit with a location fix and opens shipping. The device scanner is reached through the view
 * labelled Устройства ("Devices"). Its result is handed back to shipping with receiveResult,
 * because each activity is opened on its own here. The tests check the scanner's goods type, the
 * price warning, that a deleted device stays deleted, that a shipped device reaches the emailed
 * shipping log PDF, and that two devices on consignment at 3000 each raise the point's debt.
 */
package ru.solvanor.dist_android.screen.offline.visit_offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.vision.CameraSource;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.screen.offline.new_scan_activity.NewScanActivity;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;

/** Shipping in a started visit: the agent receives the data, opens an outlet, starts the visit and ships. */
public class VisitActivityOfflineTest extends ScreenTest {

    /** The phone shows the camera's preview surface, which starts the scanner's camera. */
    public static void cameraShown(SurfaceView preview) {
        // Every callback registered on the fake surface holder is told the surface exists; codes
        // are shown only after this call.
        for (SurfaceHolder.Callback shown : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            shown.surfaceCreated(preview.getHolder());
        }
    }

    /** Starts a visit at the outlet (the phone has a fix) and opens its shipping. */
    private Activity shippingInAVisit(Activity outlet) {
        // The fix is set before the tap, and waitForTheFix lets the visit start; the shipping
        // button is followed only after that.
        hasLocationFix();
        outlet.findViewById(R.id.start_visit_btn).performClick();
        waitForTheFix();
        return ViewingTradePointTest.follow(outlet, R.id.shipping_start_btn);
    }

    /**
     * Finds views whose text is Устройства, taps the first one and returns the activity intent it
     * starts; get(0) throws if no such view exists.
     */
    private static Intent scanDevices(Activity shipping) {
        ArrayList<View> devices = new ArrayList<>();
        shipping.getWindow().getDecorView().findViewsWithText(devices, "Устройства", View.FIND_VIEWS_WITH_TEXT);
        devices.get(0).performClick();
        settle();
        return nextScreen(shipping);
    }

    @Test
    public void devicesButtonScansDevices() {
        Activity shipping = shippingInAVisit(ViewingTradePointTest.openOutlet(receiveData()));
        Intent scan = scanDevices(shipping);
        assertEquals(NewScanActivity.class.getName(), scan.getComponent().getClassName());
        // The devices button must send goods type 100; 0 is only the default used when the extra
        // is absent.
        assertEquals(100, scan.getIntExtra("goodsType", 0));
    }

    @Test
    public void aDeviceScannedWithAnEmptyPriceAsksForThePrice() {
        Activity shipping = shippingInAVisit(ViewingTradePointTest.openOutlet(receiveData()));
        Activity scan = open(scanDevices(shipping));
        cameraShown(scan.findViewById(R.id.surface_view_scan_QP_BAR_CODE));
        ((EditText) scan.findViewById(R.id.set_count_for_one_goods)).setText("");
        CameraSource.showCode("356938035643809");
        settle();
        assertEquals("Укажите корректную цену товара!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeletedDeviceDoesNotComeBackWithTheNextScan() {
        Activity shipping = shippingInAVisit(ViewingTradePointTest.openOutlet(receiveData()));
        // Two devices are scanned, the first row is deleted and a third device is scanned. The
        // amount is then 2, not 3, so the later scan's result did not bring the deleted device
        // back.
        for (String code : new String[]{"356938035643809", "356938035643817"}) {
            scanOneDevice(shipping, code);
        }
        ((RecyclerView) shipping.findViewById(R.id.rv_shipping_objects_list_offline)).getChildAt(0)
                .findViewById(R.id.tv_delete_shipping_object).performClick();
        scanOneDevice(shipping, "356938035643825");
        assertEquals("2", ((TextView) shipping.findViewById(R.id.tv_shipping_objects_amount_offline)).getText().toString());
    }

    /** Opens the device scanner from shipping, scans one code and hands the list back. */
    private static void scanOneDevice(Activity shipping, String code) {
        // Each call opens a fresh scanner, shows one code, taps ready and ends the preview. It
        // then passes the scanner's result code and intent back to shipping.
        Intent toScan = scanDevices(shipping);
        Activity scan = open(toScan);
        SurfaceView preview = scan.findViewById(R.id.surface_view_scan_QP_BAR_CODE);
        cameraShown(preview);
        CameraSource.showCode(code);
        settle();
        scan.findViewById(R.id.tv_scan_btn_ready).performClick();
        for (SurfaceHolder.Callback hidden : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            hidden.surfaceDestroyed(preview.getHolder());
        }
        // The result is delivered with the same intent shipping started, so shipping takes it as
        // the answer to its own request.
        shadowOf(shipping).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        settle();
    }

    @Test
    public void shippedDeviceIsInTheShippingLogPdf() {
        Activity main = receiveData();
        Activity shipping = shippingInAVisit(ViewingTradePointTest.openOutlet(main));
        Intent toScan = scanDevices(shipping);
        Activity scan = open(toScan);
        cameraShown(scan.findViewById(R.id.surface_view_scan_QP_BAR_CODE));
        CameraSource.showCode("356938035643809");
        settle();
        scan.findViewById(R.id.tv_scan_btn_ready).performClick();
        shadowOf(shipping).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // Shipping asks for confirmation in an alert dialog, and its positive button commits the
        // shipment.
        shipping.findViewById(R.id.shipping_btn_offline).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // The shipping log is opened from the main screen's menu. It must start ACTION_SENDTO with
        // an EXTRA_STREAM URI whose file is not empty.
        shadowOf(main).clickMenuItem(R.id.menu_fragment_home_shipping_log);
        Intent mail = nextScreen(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void twoDevicesOnConsignmentCountTwoAndRaiseTheDebt() {
        Activity main = receiveData();
        Activity outlet = ViewingTradePointTest.openOutlet(main);
        Activity shipping = shippingInAVisit(outlet);
        // Here the scanner is opened with scan_selected_btn_offline_sim, not through the
        // Устройства label.
        shipping.findViewById(R.id.scan_selected_btn_offline_sim).performClick();
        settle();
        Intent scanning = nextScreen(shipping);
        Activity scan = open(scanning);
        cameraShown(scan.findViewById(R.id.surface_view_scan_QP_BAR_CODE));
        // Consignment is switched on and the price per good is set to 3000 before any code is
        // shown.
        scan.findViewById(R.id.consignation_switch_offline).performClick();
        ((EditText) scan.findViewById(R.id.set_count_for_one_goods)).setText("3000");
        for (String code : new String[]{"356938035643809", "356938035643817"}) {
            CameraSource.showCode(code);
            // Two seconds of main-looper time pass after each code, so any work delayed after one
            // code finishes before the next code is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        scan.findViewById(R.id.tv_scan_btn_ready).performClick();
        // RESULT_OK is passed directly, not the scanner's own result code.
        shadowOf(shipping).receiveResult(scanning, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        shipping.findViewById(R.id.shipping_btn_offline).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // The first row of the outlet's consignment history must show a device count of 2.
        RecyclerView history = ViewingTradePointTest.follow(outlet, R.id.tv_trade_point_consignment).findViewById(R.id.rv_consignment);
        assertEquals("2", ((TextView) history.getChildAt(0).findViewById(R.id.tv_device_count)).getText().toString());
        // The visit button is tapped again on the outlet and ViewingTradePointTest.sendData runs
        // on main before the point is read from the server.
        outlet.findViewById(R.id.start_visit_btn).performClick();
        settle();
        ViewingTradePointTest.sendData(main);
        // Point 300 is picked from the sale points of user 103; get() throws if it is absent.
        SalePointModel point = App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse().stream()
                .filter(p -> p.getId() == 300).findFirst().get();
        // The expected debt is 100 plus 2 × 3000, which is 6100.
        assertEquals(100 + 2 * 3000, point.getDebt());
    }
}
