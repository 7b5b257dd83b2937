package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.list_about_seller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.ScreenTest;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;

/** The sellers of a point, started by the host with the agent's point: a row shows the seller and opens the seller's card. */
public class ListABoutSellerActivityTest extends ScreenTest {

    @Test
    public void aSellerRowOpensTheSeller() {
        signInToMain("996700000103", "agent");
        SalePointModel point = App.getSalePointApi().getSalePointByUser(103, false, null, null).blockingFirst().getResponse().get(0);
        Activity sellers = open(new Intent(app, ListABoutSellerActivity.class).putExtra("salePointModel", point));

        View row = ((RecyclerView) sellers.findViewById(R.id.rv_seller)).getChildAt(0);
        assertEquals("Абдыкадырова Гульнара", ((TextView) row.findViewById(R.id.tv_item_seller_by_point_name)).getText().toString());
        assertEquals("0700000200", ((TextView) row.findViewById(R.id.tv_item_seller_by_point_phone)).getText().toString());
        row.performClick();
        assertEquals(200, ((SellerModel) nextScreen(sellers).getSerializableExtra("seller")).getId());
    }
}
