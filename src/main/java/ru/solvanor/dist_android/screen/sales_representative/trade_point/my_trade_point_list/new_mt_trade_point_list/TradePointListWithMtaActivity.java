/*
 * Shows the user's sale points in two TabHost tabs: outlets, whose SalePointDB rows have no
 * salesAgent, and mobile agents, whose rows have one. onCreate creates three presenters, and
 * set-up runs from TradePointListWithMtaPresenter.initView to initView here, then through the
 * presenter to setUpTabHost. Each tab change asks that tab's presenter to query Realm, and the
 * presenter calls back initTradePointTabView, initMobileAgentTabView or an empty-list message. The
 * search field filters the bound lists, and the two floating buttons either start creating a sale
 * point, after the presenter's dictionary check, or open the map with the mobile agent points.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.new_mt_trade_point_list;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.edit_seller.EditingSeller;
import ru.solvanor.dist_android.supervisor_main.sale_point_in_map.RoutesInMapsSupervisior;

public class TradePointListWithMtaActivity extends AppCompatActivity
        implements TradePointListWithMtaView, MobileAgentTabView, TradePointTabView, TabHost.OnTabChangeListener {

    /**
     * Request code for the new sale point form; its result reloads the outlets tab whatever the
     * result code is.
     */
    private final static int CREATE_SALE_POINT_REQUEST = 40633;
    /**
     * Request codes that onActivityResult maps to reloading the outlets tab and the mobile agent
     * tab respectively.
     */
    private static final int OPEN_TRADE_POINT = 4063;
    private static final int OPEN_MTA = 4064;
    /**
     * Index of the outlets tab, the first tab added in setUpTabHost.
     */
    private static final int DEFAULT_TAB = 0;
    /**
     * This field is static, so every instance shares it. openMap fills it with the mobile agent
     * points it passes to the map screen.
     */
    private static List<SalePointModel> listSalePointMta;

    @BindView(R.id.general_layout)
    View generalLayout;
    @BindView(R.id.tabHost)
    TabHost tabHost;
    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.toolbar_search_edit)
    EditText searchText;
    @BindView(R.id.clear_search_text)
    ImageView clearText;
    @BindView(R.id.my_trade_point_list)
    RecyclerView rvTradePoint;
    @BindView(R.id.mobile_agent_list)
    RecyclerView rvMobileAgent;
    @BindView(R.id.btn_new_sale_point_agent)
    FloatingActionButton btnNewSalePoint;
    @BindView(R.id.btn_mta_map)
    FloatingActionButton btn_float_map;
    private TradePointListWithMtaPresenter tradePointListWithMtaPresenter;
    private TradePointTabPresenter tradePointTabPresenter;
    private RecyclerAdapter<SalePointModel> recyclerAdapter;
    private MobileAgentTabPresenter mobileAgentTabPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_point_list_with_mta);
        ButterKnife.bind(this);
        // Reset for each new activity instance because the static list outlives any single
        // instance.
        listSalePointMta = new ArrayList<>();
        tradePointListWithMtaPresenter = new TradePointListWithMtaPresenter(this);
        tradePointTabPresenter = new TradePointTabPresenter(this);
        mobileAgentTabPresenter = new MobileAgentTabPresenter(this);
        // Starts set-up through the presenter, which calls back initView below.
        tradePointListWithMtaPresenter.initView();
    }

    @Override
    protected void onDestroy() {
        // Closes the presenter's Realm before the activity is torn down.
        tradePointListWithMtaPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initView() {

        // Clearing the text fires the search watchers with an empty query, which every name
        // contains, so the full list comes back.
        clearText.setOnClickListener(v -> searchText.setText(""));

        // The empty title leaves the toolbar to the search field, and the home arrow enabled below
        // is routed to onOptionsItemSelected.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tradePointListWithMtaPresenter.setUpTabHost();

    }

    @OnClick(R.id.btn_new_sale_point_agent)
    void createNewSalePoint() {
        // The presenter either opens the form, shows the sync warning or loads the dictionaries
        // first.
        tradePointListWithMtaPresenter.createSalePointRequest();
    }

    @OnClick(R.id.btn_mta_map)
    void openMap() {
        Intent mapIntent = new Intent(TradePointListWithMtaActivity.this, RoutesInMapsSupervisior.class);
        // Filled here, once per opening, with the points of the mobile agents tab. The map screen
        // reads it as "sale_point_datas", with "mta" set to 1.
        Realm realm = Realm.getDefaultInstance();
        listSalePointMta = new ArrayList<>();
        for (SalePointDB salePointDB : realm.where(SalePointDB.class).isNotNull("salesAgent").findAll())
            listSalePointMta.add(new SalePointDB().salePointDBToModel(salePointDB, realm));
        realm.close();
        mapIntent.putExtra("sale_point_datas", (Serializable) listSalePointMta);
        mapIntent.putExtra("mta", 1);
        startActivity(mapIntent);
    }

    @Override
    public void setUpTabHost() {
        tabHost.setup();
        // The listener is set before any tab is added, so the first tab's initial selection
        // already runs onTabChanged and loads the outlets list.
        tabHost.setOnTabChangedListener(this);
        TabHost.TabSpec tab1 = tabHost.newTabSpec(getString(R.string.outlets));
        tab1.setContent(R.id.trade_point_tab);
        tab1.setIndicator(getString(R.string.outlets));
        tabHost.addTab(tab1);
        // This tag string must match the one onTabChanged compares against, or the tab will show
        // but never load its list.
        TabHost.TabSpec tab2 = tabHost.newTabSpec("Мобильные агенты");
        tab2.setContent(R.id.mobile_agent_tab);
        tab2.setIndicator("Мобильные агенты");
        tabHost.addTab(tab2);
        tabHost.setCurrentTab(DEFAULT_TAB);
    }

    @Override
    public void showInfo(String message, boolean show) {
        // true shows a short Toast, and false shows a long Snackbar anchored on generalLayout.
        if (show) {
            Toast.makeText(TradePointListWithMtaActivity.this, message, Toast.LENGTH_SHORT).show();
        } else {
            Snackbar.make(generalLayout, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void needToDownloadDate() {
        // Shown by the presenter when a dictionary table in Realm is empty; the dialog only tells
        // the user to synchronise and opens nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(TradePointListWithMtaActivity.this);
        builder.setTitle("Внимание")
                .setMessage("Перед созданием ТТ необходимо синхронизироваться")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setPositiveButton("Понятно", (dialog, id) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void createSalePointRequest() {
        // The form's result arrives in onActivityResult under CREATE_SALE_POINT_REQUEST.
        startActivityForResult(new Intent(TradePointListWithMtaActivity.this, EditingSeller.class), CREATE_SALE_POINT_REQUEST);
    }

    @Override
    public void responseDictionary() {
        // Called at the end of the presenter's dictionary chain, once GlobalVar holds the loaded
        // lists.
        createSalePointRequest();
    }

    @Override
    public void onTabChanged(String tabId) {
        // Tags are compared by value, so this check depends on R.string.outlets resolving to the
        // same text used when the tab was created.
        if (tabId.equals(getString(R.string.outlets))) {
            tradePointTabPresenter.initTradePointTabView();
        }
        if (tabId.equals("Мобильные агенты")) {
            mobileAgentTabPresenter.initMobileAgentTabView();
        }

    }

    @Override
    public void initTradePointTabView(List<SalePointModel> salePointModels) {


        CacheVisit cacheVisit = new CacheVisit();
        // Move the sale point with the currently open visit to the top of the list
        if (cacheVisit.getVisitStatus(TradePointListWithMtaActivity.this).first) {
            // Breaking right after remove and add(0) stops the for-each from advancing over a
            // modified list, which would throw ConcurrentModificationException. Example: [A, B, C]
            // with an open visit on C becomes [C, A, B]. With no open visit or no matching key,
            // the order stays unchanged.
            for (SalePointModel model : salePointModels) {
                if (Objects.equals(cacheVisit.getVisitStatus(TradePointListWithMtaActivity.this).second, model.getPrimaryKey())) {
                    salePointModels.remove(model);
                    salePointModels.add(0, model);
                    break;
                }
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvTradePoint.setLayoutManager(linearLayoutManager);
        // The adapter starts with the full list, including the visit point moved to the top.
        recyclerAdapter = new RecyclerAdapter<>(salePointModels, this, R.layout.item_trade_point_list);
        rvTradePoint.setAdapter(recyclerAdapter);
        rvTradePoint.setNestedScrollingEnabled(false);


        // Each keystroke filters the full list captured here, not the previous result. A point
        // matches when its upper-cased name contains the upper-cased query or its id's digits
        // contain the query; for example, query "12" matches id 3124.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (recyclerAdapter != null) {
                    // No scheduler is set, so the chain runs on the calling thread and setList has
                    // finished before notifyDataSetChanged.
                    Observable.fromIterable(salePointModels)
                            .filter(tradePointModel -> tradePointModel.getName().toUpperCase().contains(s.toString().toUpperCase())
                                    || String.valueOf(tradePointModel.getId()).contains(s))
                            .toList()
                            .subscribe(salePointModels1 -> recyclerAdapter.setList(salePointModels1));
                    recyclerAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Re-applies a query that is already typed, for example when the list reloads after
        // returning from the form, so the fresh list does not show unfiltered.
        if (!searchText.getText().toString().equals("")) {
            if (recyclerAdapter != null) {
                Observable.fromIterable(salePointModels)
                        .filter(tradePointModel -> tradePointModel.getName().toUpperCase().contains(searchText.getText().toString().toUpperCase())
                                || String.valueOf(tradePointModel.getId()).contains(searchText.getText().toString()))
                        .toList()
                        .subscribe(salePointModels1 -> recyclerAdapter.setList(salePointModels1));
                recyclerAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void emptyTradePoint() {
        showInfo("У вас нет ТТ", true);
    }

    @Override
    public void initMobileAgentTabView(List<SalePointModel> salePointModels) {
        // Binds the list the same way as the outlets tab, but with the mobile agent row layout and
        // no visit reordering.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        rvMobileAgent.setLayoutManager(linearLayoutManager);
        recyclerAdapter = new RecyclerAdapter<>(salePointModels, this, R.layout.item_mobile_agent_list);
        rvMobileAgent.setAdapter(recyclerAdapter);
        rvMobileAgent.setNestedScrollingEnabled(false);

        // Applies the same case-insensitive name or id substring filter to the full mobile agent
        // list captured here.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (recyclerAdapter != null) {
                    Observable.fromIterable(salePointModels)
                            .filter(tradePointModel -> tradePointModel.getName().toUpperCase().contains(s.toString().toUpperCase())
                                    || String.valueOf(tradePointModel.getId()).contains(s))
                            .toList()
                            .subscribe(salePointModels1 -> recyclerAdapter.setList(salePointModels1));
                    recyclerAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Applies a query typed before this tab's list was loaded, for example text entered on the
        // outlets tab before switching.
        if (!searchText.getText().toString().equals("")) {
            if (recyclerAdapter != null) {
                Observable.fromIterable(salePointModels)
                        .filter(tradePointModel -> tradePointModel.getName().toUpperCase().contains(searchText.getText().toString().toUpperCase())
                                || String.valueOf(tradePointModel.getId()).contains(searchText.getText().toString()))
                        .toList()
                        .subscribe(salePointModels1 -> recyclerAdapter.setList(salePointModels1));
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void emptyMobileAgent() {
        showInfo("У вас нет мобильных агентов", true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected menu item, including the home arrow enabled in initView, goes through
        // onBackPressed.
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the matching tab for any result code, including cancel, so the list reflects
        // whatever the opened screen changed.
        if (requestCode == CREATE_SALE_POINT_REQUEST) {
            tradePointTabPresenter.initTradePointTabView();
        } else if (requestCode == OPEN_TRADE_POINT) {
            tradePointTabPresenter.initTradePointTabView();
        } else if (requestCode == OPEN_MTA) {
            mobileAgentTabPresenter.initMobileAgentTabView();
        }
    }
}
