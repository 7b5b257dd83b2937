/*
 * Exercises the routes tab after the data is received. The tests cover opening the routes map,
 * leaving it before a location fix, choosing a point on the map, creating and editing a route and
 * sending both, the route filter, and opening a point's card from the map. The helpers chain
 * screens by tapping a control and opening the intent that follows. Results from child screens are
 * handed back with receiveResult. After the send, the server is queried directly through App's
 * route API to confirm what was uploaded.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMaps;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;
import standin.runner.PhoneRunner;

/** The sales representative's routes tab, after receiving the data. */
public class FragmentRoutesTest extends ScreenTest {

    /** Receives the data and taps the routes tab's map button; returns the map's intent. */
    private static Intent routesMap() {
        Activity main = routesTab();
        main.findViewById(R.id.btn_show_in_maps).performClick();
        // The map is not opened here, so a caller can inspect the intent's extras or build the
        // activity itself.
        return nextScreen(main);
    }

    @Test
    public void routesMapOpensWithTheRoutesSalePoints() {
        Intent shown = routesMap();
        // The intent must carry the three received sale points under this extra key, spelled
        // exactly as it stands.
        assertEquals(3, ((List<?>) shown.getSerializableExtra("salpe_point_from_sales_representative")).size());
        Activity map = open(shown);
        assertEquals(RoutesInMaps.class, map.getClass());
        // A false isFinishing means the map screen did not close itself on start.
        assertFalse(map.isFinishing());
    }

    @Test
    public void leavingTheRoutesMapBeforeAFixStopsAskingForLocation() {
        // The map is built through an ActivityController rather than open so that the test can
        // destroy it later; the intent from routesMap is passed through PhoneRunner.delivered
        // first.
        ActivityController<RoutesInMaps> map = Robolectric.buildActivity(RoutesInMaps.class, PhoneRunner.delivered(routesMap())).setup();
        settle();
        map.destroy();
        // Destroying the map before any fix arrives must leave the shadow LocationManager with no
        // update listeners; a listener kept after destroy would still be in this list.
        assertTrue(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void pointChosenOnTheMapGoesBackToThePointList() {
        // newRoute returns the route screen after its add-points tap, so the next screen here is
        // the point list.
        Activity points = open(nextScreen(newRoute(routesTab())));
        points.findViewById(R.id.btn_choose_tp_from_map).performClick();
        Intent toMap = nextScreen(points);
        Activity map = open(toMap);
        ((ViewGroup) map.findViewById(R.id.map_routes)).getChildAt(0).performClick();
        map.findViewById(R.id.add_to_route).performClick();
        map.onBackPressed();
        // The back press sets the map's result, and the test delivers it to the point list by hand
        // with receiveResult.
        shadowOf(points).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        shadowOf(points).clickMenuItem(R.id.menu_ready);
        // The ready item's result must list exactly one id under salePointsIds, the point added on
        // the map.
        assertEquals(1, ((List<?>) shadowOf(points).getResultIntent().getSerializableExtra("salePointsIds")).size());
    }

    @Test
    public void sendingUploadsTheEditedRouteAfterTheNewOne() {
        Activity main = routesTab();
        Activity created = newRoute(main);
        ((EditText) created.findViewById(R.id.et_edit_trade_point_name)).setText("Новый маршрут");
        Intent toPoints = nextScreen(created);
        Activity points = open(toPoints);
        ((RecyclerView) points.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.btn_add).performClick();
        shadowOf(points).clickMenuItem(R.id.menu_ready);
        shadowOf(created).receiveResult(toPoints, shadowOf(points).getResultCode(), shadowOf(points).getResultIntent());
        shadowOf(created).clickMenuItem(R.id.menu_ready);

        ((RecyclerView) main.findViewById(R.id.rv_sales_representative_routes)).getChildAt(0).performClick();
        Activity route = open(nextScreen(main));
        shadowOf(route).clickMenuItem(R.id.menu_edit);
        Activity edited = open(nextScreen(route));
        ((EditText) edited.findViewById(R.id.et_edit_trade_point_name)).setText("Изменённый маршрут");
        shadowOf(edited).clickMenuItem(R.id.menu_ready);

        main.findViewById(R.id.bottom_nav_home).performClick();
        settle();
        main.findViewById(R.id.ll_set_data).performClick();
        settle();
        Dialog upload = ShadowDialog.getLatestDialog();
        // Equal total and part counters in the upload dialog mean the send reached its last step.
        assertEquals(((TextView) upload.findViewById(R.id.total_progress_log)).getText().toString(),
                ((TextView) upload.findViewById(R.id.part_progress_log)).getText().toString());
        boolean editSent = false;
        // Agent 103's routes are read back from the server, and the flag is set if any of them
        // carries the edited name.
        for (RoutesModel sent : App.getRoutesApi().getRouteByAgent(103, null, null).blockingFirst().getResponse()) {
            editSent |= "Изменённый маршрут".equals(sent.getName());
        }
        assertTrue(editSent);
    }

    @Test
    public void routeFieldOfTheFilterOffersTheRoutes() {
        Activity main = routesTab();
        shadowOf(main).clickMenuItem(R.id.menu_fragment_list_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.dialog_filter_direction).performClick();
        settle();
        Dialog routes = ShadowDialog.getLatestDialog();
        // The first name offered in the route chooser is picked and confirmed and must then show
        // in the filter's field; an empty chooser would fail at getChildAt(0).
        View first = ((RecyclerView) routes.findViewById(R.id.list_radio_group_dialog)).getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.name_radio_group)).getText().toString();
        first.findViewById(R.id.ll_radio_list_dialog).performClick();
        routes.findViewById(R.id.select_btn_radio_group).performClick();

        assertEquals(name, ((TextView) filter.findViewById(R.id.dialog_filter_direction)).getText().toString());
    }

    /**
     * Receives the data and switches to the routes tab, returning the main activity so that later
     * steps can use its views.
     */
    private static Activity routesTab() {
        Activity main = receiveData();
        main.findViewById(R.id.bottom_nav_route).performClick();
        settle();
        return main;
    }

    /** Taps "new route" and, on the new route's screen, "add points"; returns that screen. */
    private static Activity newRoute(Activity main) {
        main.findViewById(R.id.btn_new_routes_agent).performClick();
        settle();
        Activity route = open(nextScreen(main));
        route.findViewById(R.id.add_trade_point).performClick();
        return route;
    }

    /**
     * Searches the view tree depth-first and returns the first MapView found. It returns null for
     * a leaf that is not a MapView and for a group with none below it.
     */
    private static MapView mapOf(View view) {
        if (view instanceof MapView) return (MapView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView found = mapOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void tappedPointOnTheRoutesMapOpensItsCard() {
        Activity map = open(routesMap());
        // The MapView's first child is clicked as a point. The description row that the test then
        // taps must lead to the point's card screen.
        mapOf(map.getWindow().getDecorView()).getChildAt(0).performClick();
        settle();
        map.findViewById(R.id.ll_map_sales_representative_window_description_sale_point).performClick();
        assertEquals(ViewingTradePoint.class.getName(), nextScreen(map).getComponent().getClassName());
    }
}
