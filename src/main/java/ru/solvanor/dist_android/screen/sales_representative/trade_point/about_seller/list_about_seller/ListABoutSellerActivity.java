/*
 * Lists the sellers of one sale point. onCreate reads the sale point and a responsible id from the
 * launching intent, sets up the list and asks ListABoutSellerPresenter for the sellers by sale
 * point id. The presenter answers with setSellerBySalePoint, which fills the list, or with
 * errorResponse.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.list_about_seller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.AboutSeller;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.AboutTradePoint;

public class ListABoutSellerActivity extends AppCompatActivity implements ListABoutSellerView {

    @BindView(R.id.rv_seller)
    RecyclerView rvSeller;

    @BindView(R.id.toolbar_subtitle_visible_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar_subtitle_visible_subtitle)
    TextView toolbarSubtitle;

    private RecyclerAdapter recyclerAdapter;
    private ListABoutSellerPresenter listABoutSellerPresenter;
    private SalePointModel salePointModel;
    private Long responsibleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_about_seller);
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        // The intent must carry "salePointModel"; its id is read unchecked a few lines below.
        salePointModel = (SalePointModel) getIntent().getSerializableExtra("salePointModel");
        // Falls back to AboutTradePoint.NONE_ITEM when the intent has no "responsibleId".
        responsibleId = getIntent().getLongExtra("responsibleId", AboutTradePoint.NONE_ITEM);

        rvSeller.setLayoutManager(new LinearLayoutManager(this));
        rvSeller.setHasFixedSize(true);
        rvSeller.setNestedScrollingEnabled(false);

        listABoutSellerPresenter = new ListABoutSellerPresenter(this, this);
        listABoutSellerPresenter.getSeller(salePointModel.getId());
    }

    /**
     * Loading callbacks are empty, so no progress indicator appears while sellers load.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Used both for failures and for a sale point with no sellers: shows the text, then opens
     * AboutSeller with the same sale point.
     */
    @Override
    public void errorResponse(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, AboutSeller.class);
        intent.putExtra("salePointModel", salePointModel);
        startActivity(intent);
    }

    @Override
    public void setSellerBySalePoint(List<SellerModel> sellers) {
        // Each call replaces the adapter with a new one over the given list.
        recyclerAdapter = new RecyclerAdapter<>(sellers, this, R.layout.item_seller_by_point);
        rvSeller.setAdapter(recyclerAdapter);
    }
}
