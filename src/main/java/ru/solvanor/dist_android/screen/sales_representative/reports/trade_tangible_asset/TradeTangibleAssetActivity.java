/*
 * Shows a report screen with four counters built from the user's goods operation documents: all
 * and in-stock sim cards, and all and in-stock devices. On creation it binds views, sets up the
 * toolbar and asks the presenter for the documents of the user stored in the token. The presenter
 * calls back showLoading, hideLoading, errorResponse or getOperationDocuments; the last one splits
 * the items into lists and fills the counters. Tapping a counter row opens TTACategoryItemActivity
 * with the user and a category code, or shows a toast when that list is empty.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.trade_tangible_asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.reports.trade_tangible_asset.tta_categroy_item.TTACategoryItemActivity;

public class TradeTangibleAssetActivity extends AppCompatActivity implements TradeTangibleAssetView, View.OnClickListener {

    @BindView(R.id.sim_card_all)
    LinearLayout allSimCards;
    @BindView(R.id.sim_card_all_count)
    TextView allSimCardsCount;
    @BindView(R.id.sim_card_in_stock)
    LinearLayout inStockSimCards;
    @BindView(R.id.sim_card_in_stock_count)
    TextView inStockSimCardsCount;
    @BindView(R.id.device_all)
    LinearLayout allDevice;
    @BindView(R.id.device_all_count)
    TextView allDeviceCount;
    @BindView(R.id.device_in_stock)
    LinearLayout inStockDevice;
    @BindView(R.id.device_in_stock_count)
    TextView inStockDeviceCount;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;


    @BindString(R.string.title_tmc)
   String titleTTA;
    @BindString(R.string.no_goods_in_this_category)
    String no_goods_in_this_category;


    /**
     * Category codes sent as the "categoryId" extra to TTACategoryItemActivity; onClick picks one
     * per tapped row, 0 and 1 for the sim-card rows, 100 and 101 for the device rows.
     */
    public static final int ALL_SIM_CARDS = 0;
    public static final int IN_STOCK_SIM = 1;
    public static final int ALL_DEVICE = 100;
    public static final int IN_STOCK_DEVICE = 101;

    /**
     * goodsOperationModelList keeps every returned item, including those whose good type is
     * neither "1" nor "2"; such items land in none of the four category lists that onClick checks.
     */
    List<GoodsOperationModel> goodsOperationModelList = new ArrayList<>();
    List<GoodsOperationModel> goodsSimCards = new ArrayList<>();
    List<GoodsOperationModel> goodsDevice = new ArrayList<>();
    List<GoodsOperationModel> inStockSim = new ArrayList<>();
    List<GoodsOperationModel> inStockDeviceS = new ArrayList<>();


    CustomProgressFragmentDialog customProgressFragmentDialog;
    TradeTangibleAssetPresenter tradeTangibleAssetPresenter;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_tangible_asset);

        // Binding has to run before anything below touches the annotated fields; it fills the ten
        // views and the two strings.
        ButterKnife.bind(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        tradeTangibleAssetPresenter = new TradeTangibleAssetPresenter(this, this);
        // The user's id is sent with the request, and the User object itself is passed on to the
        // category screen in onClick.
        user = TokenUser.getToken(this).getUser();

        // The built-in title is blanked so that only the custom TextView shows titleTTA, centred
        // by the Gravity.CENTER layout params.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Gravity.CENTER);
        titleToolbar.setLayoutParams(params);
        titleToolbar.setText(titleTTA);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run, so these
        // calls have to follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // One listener serves all four rows; onClick tells them apart by view id.
        allSimCards.setOnClickListener(this);
        inStockSimCards.setOnClickListener(this);
        allDevice.setOnClickListener(this);
        inStockDevice.setOnClickListener(this);

        //запрос документов операции
        tradeTangibleAssetPresenter.getOperationDocuments((int) user.getId(), 2);

    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    /**
     * Also hides the progress dialog, because the presenter's doOnComplete hook, which otherwise
     * hides it, does not run when the stream ends with an error.
     */
    @Override
    public void errorResponse(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        customProgressFragmentDialog.hide();
    }

    /**
     * Observable.fromIterable with no scheduler emits synchronously, so every list is complete
     * before the counters are set below. Example: items (type "1", balance 0), (type "1", balance
     * 5), (type "2", balance 2) give all sims 2, in-stock sims 1, all devices 1 and in-stock
     * devices 1; a balance of exactly 0 counts as not in stock.
     */
    @Override
    public void getOperationDocuments(List<GoodsOperationModel> goodsOperationModels) {
        goodsOperationModelList.addAll(goodsOperationModels);
        //создаем список с сим-картами
        Observable.fromIterable(goodsOperationModels)
                .filter(it -> it.getGood().getType().equals("1"))
                .subscribe((it) -> goodsSimCards.add(it));
        //создаем список с устройствами
        Observable.fromIterable(goodsOperationModels)
                .filter(it -> it.getGood().getType().equals("2"))
                .subscribe((it) -> goodsDevice.add(it));

        //создаем список с оставшимися сим-картами
        Observable.fromIterable(goodsOperationModels)
                .filter(it -> it.getBalance() > 0 && it.getGood().getType().equals("1"))
                .subscribe((it) -> inStockSim.add(it));
        //создаем список с оставшимися устройствами
        Observable.fromIterable(goodsOperationModels)
                .filter(it -> it.getBalance() > 0 && it.getGood().getType().equals("2"))
                .subscribe((it) -> inStockDeviceS.add(it));

        // Each counter is the size of its list, shown as text; an empty response shows 0 in all
        // four.
        allSimCardsCount.setText(String.valueOf(goodsSimCards.size()));
        allDeviceCount.setText(String.valueOf(goodsDevice.size()));
        inStockSimCardsCount.setText(String.valueOf(inStockSim.size()));
        inStockDeviceCount.setText(String.valueOf(inStockDeviceS.size()));

    }

    /**
     * The intent is built before the switch and always carries the user; it is started only when
     * the tapped category list is non-empty, and a click from any other view id does nothing.
     */
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(this, TTACategoryItemActivity.class);
        intent.putExtra("user",user);

        switch (v.getId()) {

            case R.id.sim_card_all:
                //показать экран списка всех симкарт , если он не пустой
                if (!goodsSimCards.isEmpty()) {
                    intent.putExtra("categoryId",ALL_SIM_CARDS);
                    startActivity(intent);
                } else categoryIsEmpty();
                break;
            case R.id.sim_card_in_stock:
                //показать экран списка всех остатков по симкартам, если он не пустой
                if (!inStockSim.isEmpty()) {
                    intent.putExtra("categoryId",IN_STOCK_SIM);
                    startActivity(intent);
                } else categoryIsEmpty();
                break;
            case R.id.device_all:
                //показать экран списка всех устройств, если он не пустой
                if (!goodsDevice.isEmpty()) {
                    intent.putExtra("categoryId",ALL_DEVICE);
                    startActivity(intent);
                } else categoryIsEmpty();
                break;
            case R.id.device_in_stock:
                //показать экран списка всех остатков по устройствам , если он не пустой
                if (!inStockDeviceS.isEmpty()) {
                    intent.putExtra("categoryId",IN_STOCK_DEVICE);
                    startActivity(intent);
                } else categoryIsEmpty();
                break;
        }

    }


    /**
     * Returns true for every item, so all selections are reported as handled; only the toolbar
     * home arrow acts, by going back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Shown by onClick in place of opening a category screen that would have no goods to list.
     */
    void categoryIsEmpty(){
        Toast.makeText(this, no_goods_in_this_category, Toast.LENGTH_SHORT).show();
    }
}
