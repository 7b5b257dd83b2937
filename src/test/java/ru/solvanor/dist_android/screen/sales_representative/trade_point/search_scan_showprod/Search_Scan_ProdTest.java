/*
 * Opens the product check from the first outlet's card and shows its camera surface. It hands a
 * code to CameraSource.showCode and opens the screen that the scan starts.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.search_scan_showprod;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.android.gms.vision.CameraSource;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.offline.visit_offline.VisitActivityOfflineTest;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePointTest;

/** The product check from an outlet's card, by the camera. */
public class Search_Scan_ProdTest extends ScreenTest {

    @Test
    public void scannedCodeShowsItsProduct() {
        Activity scanner = ViewingTradePointTest.fromOutlet(R.id.tv_trade_point_check_prov);
        VisitActivityOfflineTest.cameraShown(scanner.findViewById(R.id.surface_view_scan_QP_BAR_CODE_S));
        CameraSource.showCode("996550000504");
        settle();
        String product = ViewingTradePointTest.texts(open(nextScreen(scanner)));
        // assertTrue gets the collected texts as its message, so a failure prints what the product
        // screen showed.
        assertTrue(product, product.contains("Киоск на Чуй"));
    }
}
