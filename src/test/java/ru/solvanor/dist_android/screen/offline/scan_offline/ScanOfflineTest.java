/*
 * Covers the offline scanner in three cases. A code still unknown after the mobile agent's sync is
 * listed and opens registration with that code. With nothing synced, an unknown device or SIM
 * opens registration straight away. A good registered on the phone is found when scanned again and
 * is returned as the only item of the result. The scanner is started with an extra naming the
 * goods type, deviceChoosen 100 or simChoosen 101, and showToTheCamera wraps each code between the
 * preview appearing and going.
 */
package ru.solvanor.dist_android.screen.offline.scan_offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.vision.CameraSource;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.screen.offline.select_object_offline.SelectObjectOfflineTest;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.blank_for_create_new_good.RegisterNewGoods;

/** The offline scanner, started by the host for devices at a point after the mobile agent's sync. */
public class ScanOfflineTest extends ScreenTest {

    @Test
    public void anUnknownCodeIsListedAndOpensTheRegistration() {
        hasLocationFix();
        SelectObjectOfflineTest.mobileAgentSynced();
        // The idTradePoint extra is the first sale point the API returns for user 103.
        Intent start = new Intent(app, ScanOffline.class).putExtra("deviceChoosen", 100)
                .putExtra("idTradePoint", App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse().get(0));
        Activity scanner = open(start);
        showToTheCamera(scanner, "356000000000999");

        RecyclerView scanned = scanner.findViewById(R.id.rv_scanoffline_activity_recycler_view);
        // The unknown code still appears as the first scanned row, and the registration screen is
        // started with it in getcodeFromSCAN.
        assertEquals("356000000000999", ((TextView) scanned.getChildAt(0).findViewById(R.id.tv_type_of_shipping_objects)).getText().toString());
        Intent register = nextScreen(scanner);
        assertEquals(RegisterNewGoods.class.getName(), register.getComponent().getClassName());
        assertEquals("356000000000999", register.getStringExtra("getcodeFromSCAN"));
    }

    @Test
    public void withNoGoodsOnThePhoneAnUnknownDeviceOrSimOpensTheRegistration() {
        // Signing in without a shift or a sync leaves no goods on the phone.
        signInToMain("996700000105", "msa");
        Activity devices = open(new Intent(app, ScanOffline.class).putExtra("deviceChoosen", 100));
        showToTheCamera(devices, "356000000000999");
        assertEquals(RegisterNewGoods.class.getName(), nextScreen(devices).getComponent().getClassName());
        // A separate scanner is opened for SIMs in the same way, so each goods type is checked on
        // its own.
        Activity sims = open(new Intent(app, ScanOffline.class).putExtra("simChoosen", 101));
        showToTheCamera(sims, "0555000999");
        assertEquals(RegisterNewGoods.class.getName(), nextScreen(sims).getComponent().getClassName());
    }

    @Test
    public void aGoodRegisteredOnThePhoneIsListedWhenScannedAgainAndReturnedByReady() {
        hasLocationFix();
        SelectObjectOfflineTest.mobileAgentSynced();
        // Each row holds the extra name, the goods-type value and the code, so the same steps run
        // once for a device and once for a SIM.
        for (String[] good : new String[][]{{"deviceChoosen", "100", "356000000000901"}, {"simChoosen", "101", "0555000901"}}) {
            Intent start = new Intent(app, ScanOffline.class).putExtra(good[0], Integer.parseInt(good[1]));
            Activity first = open(start);
            showToTheCamera(first, good[2]);
            Activity register = open(nextScreen(first));
            // For a SIM, the type spinner is set to its second entry; for a device, the model,
            // note and count fields are filled in instead.
            if (good[0].equals("simChoosen")) {
                ((Spinner) register.findViewById(R.id.sp_register_new_good_type)).setSelection(1);
                settle();
            } else {
                ((EditText) register.findViewById(R.id.et_register_new_good_model)).setText("X1");
                ((EditText) register.findViewById(R.id.et_register_new_good_note)).setText("Новый");
                ((EditText) register.findViewById(R.id.et_register_new_good_count_device)).setText("1");
            }
            // Adding the good stores it on the phone, where the next scan of the same code finds
            // it.
            register.findViewById(R.id.btn_register_new_good_btn_add).performClick();
            settle();

            // The synced goods stand before it in Realm: the good is found by its code all the same.
            Activity again = open(start);
            // Scanning the same code again must start no screen, because the good is now known and
            // no registration is needed.
            showToTheCamera(again, good[2]);
            assertNull(nextScreen(again));
            // Ready returns the scanned list in resultScanList, which must hold just the one good
            // with the scanned code.
            again.findViewById(R.id.tv_scan_btn_ready).performClick();
            List<GoodsModel> returned = (List<GoodsModel>) shadowOf(again).getResultIntent().getSerializableExtra("resultScanList");
            assertEquals(1, returned.size());
            assertEquals(good[2], returned.get(0).getCode());
        }
    }

    /** The scanner's preview appears, the code is held in front of the camera, and the preview goes. */
    public static void showToTheCamera(Activity scanner, String code) {
        // The fake holder of the scanner's preview surface gives access to the callbacks the
        // activity registered on it.
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) scanner.findViewById(R.id.surface_view_scan_QP_BAR_CODE)).getFakeSurfaceHolder();
        // Each callback gets surfaceCreated before the code is shown, which is how the scanner
        // learns its preview has appeared.
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) callback.surfaceCreated(surface);
        CameraSource.showCode(code);
        settle();
        // After the scan's work has settled, each callback gets surfaceDestroyed, ending the
        // preview the way a hidden screen would.
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) callback.surfaceDestroyed(surface);
    }
}
