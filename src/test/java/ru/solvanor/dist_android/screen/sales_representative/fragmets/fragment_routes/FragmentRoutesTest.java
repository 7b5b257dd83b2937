package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.maps.MapView;
import java.util.List;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMaps;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;

/** The sales representative's routes tab, after receiving the data. */
public class FragmentRoutesTest extends ScreenTest {

    /** Receives the data and taps the routes tab's map button; returns the map's intent. */
    private static Intent routesMap() {
        Activity main = signInToMain("996700000103", "agent");
        main.findViewById(R.id.ll_get_data).performClick();
        settle();
        main.findViewById(R.id.bottom_nav_route).performClick();
        settle();
        main.findViewById(R.id.btn_show_in_maps).performClick();
        return nextScreen(main);
    }

    @Test
    public void routesMapOpensWithTheRoutesSalePoints() {
        Intent shown = routesMap();
        assertEquals(3, ((List<?>) shown.getSerializableExtra("salpe_point_from_sales_representative")).size());
        Activity map = open(shown);
        assertEquals(RoutesInMaps.class, map.getClass());
        assertFalse(map.isFinishing());
    }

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
        mapOf(map.getWindow().getDecorView()).getChildAt(0).performClick();
        settle();
        map.findViewById(R.id.ll_map_sales_representative_window_description_sale_point).performClick();
        assertEquals(ViewingTradePoint.class.getName(), nextScreen(map).getComponent().getClassName());
    }
}
