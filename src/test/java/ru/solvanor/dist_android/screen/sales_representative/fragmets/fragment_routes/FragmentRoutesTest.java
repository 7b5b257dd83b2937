package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import java.util.List;
import org.junit.Test;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMaps;

/** The sales representative's routes tab, after receiving the data. */
public class FragmentRoutesTest extends ScreenTest {

    @Test
    public void routesMapOpensWithTheRoutesSalePoints() {
        Activity main = signInToMain("996700000103", "agent");
        main.findViewById(R.id.ll_get_data).performClick();
        settle();
        main.findViewById(R.id.bottom_nav_route).performClick();
        settle();
        main.findViewById(R.id.btn_show_in_maps).performClick();
        Intent shown = nextScreen(main);
        assertEquals(3, ((List<?>) shown.getSerializableExtra("salpe_point_from_sales_representative")).size());
        Activity map = open(shown);
        assertEquals(RoutesInMaps.class, map.getClass());
        assertFalse(map.isFinishing());
    }
}
