/*
 * Signs in as the agent and passes the server's points for user 103 in "sale_point_list". It then
 * types into the toolbar search field.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.search_tp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.Serializable;
import org.junit.Test;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;

/** The outlet search, started by the host with the agent's outlets: typing keeps the outlets whose name matches. */
public class SearchTPTest extends ScreenTest {

    @Test
    public void typingFiltersTheOutletsByName() {
        signInToMain("996700000103", "agent");
        // The list is cast to Serializable so that it can go into the intent extra.
        Serializable points = (Serializable) App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse();
        Activity search = open(new Intent(app, SearchTP.class).putExtra("sale_point_list", points));
        ((EditText) search.findViewById(R.id.toolbar_search_edit)).setText("ала-тоо");
        settle();

        RecyclerView found = search.findViewById(R.id.list_search_tp);
        // The count comes from the adapter, so it also covers rows that are not laid out.
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Магазин Ала-Тоо", ((TextView) found.getChildAt(0).findViewById(R.id.text_trade_point_list_name_trade_point)).getText().toString());
    }
}
