/*
 * Tests of the online Visit screen, opened with the agent's first point as "sale_point". The first
 * test picks one good from SelectGoodsFromList and scans another, hands each result back to the
 * visit by hand, and checks the competitors tab. It then finishes the visit and checks the toast,
 * that the activity closes, and that both codes now have a balance at the point. The second test
 * destroys the visit right after opening the competitors tab and requires that no error reaches
 * RxJava's global handler. The location fix and the RxJava hooks are set up before the screen
 * opens.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.viewing_visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.screen.offline.scan_offline.ScanOfflineTest;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects.Shipping;
import ru.solvanor.dist_android.screen.sales_representative.visit.select_objects_from_list.SelectGoodsFromList;

/** The online visit, started by the host with the agent's point: four tabs, the goods picked in the shipping tab (one from the list, one scanned) move to the point, the competitors tab lists the competitors, and "Завершить" sends the shipment and records the visit. */
public class VisitTest extends ScreenTest {

    /**
     * The computation scheduler handler and the error handler set by these tests are global to
     * RxJava. Without a reset they would carry into later tests.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void finishingSendsTheShipmentAndRecordsTheVisit() {
        TestScheduler clock = new TestScheduler();
        // Timed work on the computation scheduler now runs only when the clock is advanced by
        // hand, at the finishing step.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(42.87);
        fix.setLongitude(74.59);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // A network-provider fix at 42.87, 74.59 is injected and the provider is enabled before
        // sign-in, so any location request made during the visit has a fix to return.
        location.simulateLocation(fix);
        signInToMain("996700000103", "agent");
        SalePointModel point = App.getSalePointApi().getSalePointByUser(103, true, null, null).blockingFirst().getResponse().get(0);
        Shipping.getGoodsList().clear(); // a fresh app: Shipping never opened, whatever an earlier test left
        Activity visit = open(new Intent(app, Visit.class).putExtra("sale_point", point));
        TabLayout tabs = visit.findViewById(R.id.tab_layout);
        // The visit must show four tabs; the competitors tab is picked later by index 2.
        assertEquals(4, tabs.getTabCount());

        visit.findViewById(R.id.btn_shipping_objects_select_from_list).performClick();
        // The click must have started SelectGoodsFromList, which is checked before the list is
        // opened.
        Intent choose = nextScreen(visit);
        assertEquals(SelectGoodsFromList.class.getName(), choose.getComponent().getClassName());
        Activity list = open(choose);
        ((RecyclerView) list.findViewById(R.id.list_goods_select)).getChildAt(0).findViewById(R.id.cb_list_shipping_object).performClick();
        list.findViewById(R.id.btn_list_goods_ready).performClick();
        // Robolectric does not pass results between activities, so the list's result intent is
        // delivered here. The 100 is the result code; the request code is looked up from the
        // choose intent.
        shadowOf(visit).receiveResult(choose, 100, shadowOf(list).getResultIntent());
        visit.findViewById(R.id.btn_shipping_objects_qr_bar_code).performClick();
        Intent scanning = nextScreen(visit);
        Activity scan = open(scanning);
        ScanOfflineTest.showToTheCamera(scan, "996550000500");
        scan.findViewById(R.id.tv_scan_btn_ready).performClick();
        // The scanner's result is handed back the same way, with 200 as the result code.
        shadowOf(visit).receiveResult(scanning, 200, shadowOf(scan).getResultIntent());
        tabs.getTabAt(2).select();
        settle();
        View competitor = ((RecyclerView) visit.findViewById(R.id.recycler_competition)).getChildAt(0);
        // The first row of the competitors list must carry this header once tab 2 has settled.
        assertEquals("КОНКУРЕНТ «MEGACOM»", ((TextView) competitor.findViewById(R.id.header_text_competition)).getText().toString());

        visit.findViewById(R.id.tv_shipping_complete_task).performClick();
        settle();
        // Advancing the test clock five seconds runs the delayed computation step of finishing.
        // The settle after it lets the results reach the main thread.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        settle();

        assertEquals("Задача успешно завершен!", ShadowToast.getTextOfLatestToast());
        assertTrue(visit.isFinishing());
        // Only goods with a non-zero balance at the point count. The scanned 996550000500 and the
        // good picked from the list must both be among them.
        List<String> atThePoint = App.getGoodApi().getOperatioGoods((int) point.getId(), 1).blockingFirst().getResponse().stream()
                .filter(good -> good.getBalance() != 0).map(good -> good.getGood().getCode()).collect(Collectors.toList());
        assertTrue(atThePoint.containsAll(Arrays.asList("356000000000503", "996550000500")));
    }

    @Test
    public void leavingTheVisitBeforeTheCompetitorsArriveDoesNotCrash() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this list instead of being thrown, so the test
        // can assert that there were none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        signInToMain("996700000103", "agent");
        SalePointModel point = App.getSalePointApi().getSalePointByUser(103, true, null, null).blockingFirst().getResponse().get(0);
        // The controller is built directly so the test can drive pause, stop and destroy itself.
        ActivityController<Visit> visit = Robolectric.buildActivity(Visit.class, new Intent(app, Visit.class).putExtra("sale_point", point)).setup();
        settle();
        ((TabLayout) visit.get().findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The visit is destroyed straight after selecting tab 2, before settling, so the
        // competitors request ends after the screen is gone.
        visit.pause().stop().destroy();
        settle();

        // Comparing with an empty list makes a failure print the collected throwables.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
