/*
 * Lists the logged-in user's sale points, with text search, a filter dialog and a button that
 * starts creating a new point. onCreate binds the views, opens a Realm instance and asks the
 * presenter for the list, and the presenter answers through the view callbacks: loading, errors,
 * the list, the chosen filter and loaded dictionaries. The full list is kept in `list`, while the
 * adapter shows either that list or a search-filtered subset. Creating a point needs four
 * dictionaries in GlobalVar. When they are missing, they are fetched from Realm via the presenter,
 * or the user is told to sync first.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.RegionDB;
import ru.solvanor.dist_android.realm.SalaPointDirectionDB;
import ru.solvanor.dist_android.realm.SalePointCategoryDB;
import ru.solvanor.dist_android.realm.SalePointTypesDb;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.edit_seller.EditingSeller;

public class MyTradePointList extends AppCompatActivity implements MyTradePointListView, View.OnClickListener {

    /**
     * Request code for opening EditingSeller; a RESULT_OK coming back with this code reloads the
     * list from the presenter.
     */
    private int CREATE_SALE_POINT_REQUEST = 40633;

    // view
    @BindView(R.id.my_trade_point_list)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_subtitle_visible_title)
    TextView titleToolbar;
    @BindView(R.id.toolbar_subtitle_visible_subtitle)
    TextView subtitleToolbar;
    @BindView(R.id.toolbar_subtitle_visible_iv_search)
    ImageView openSearching;
    @BindView(R.id.toolbar_subtitle_visible_close)
    ImageView close;
    @BindView(R.id.toolbar_subtitle_visible_iv_filter)
    ImageView openFilterDialog;
    @BindView(R.id.toolbar_subtitle_visible_edit)
    EditText searchSalePoint;
    @BindView(R.id.toolbar_search_visible)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar_subtitle_visible_for_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_toolbar_subtitle_visible)
    LinearLayout llToolbar;
    @BindView(R.id.btn_new_sale_point_my)
    TextView createSalePoint;

    // adapter
    private RecyclerAdapter<SalePointModel> recyclerAdapter;

    RecyclerView.LayoutManager layoutManager;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private MyTradePointListPresenter myTradePointListPresenter;
    /**
     * Unfiltered copy of the last list received; search filters against it and closing search puts
     * it back into the adapter.
     */
    private List<SalePointModel> list = new ArrayList<>();
    private boolean searched = false;

    private Realm realm;
    /**
     * Id of the logged-in user, read from the stored token in onCreate and passed to every
     * initList call.
     */
    private long idUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trade_point_list);
        // Must run before any bound field is used; the toolbar, title and icons below are all
        // injected here.
        ButterKnife.bind(this);
        // Opened here and closed in onDestroy; createNewTradePoint queries it directly on the main
        // thread.
        realm = Realm.getDefaultInstance();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Works only because setSupportActionBar was called on the previous line; before that the
        // support action bar is null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleToolbar.setText(getString(R.string.outlets));
        recyclerView.setHasFixedSize(true);
        idUser = TokenUser.getToken(this).getUser().getId();
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        myTradePointListPresenter = new MyTradePointListPresenter(this, this);
        // Null filters request the unfiltered list; the result arrives asynchronously through
        // getListSalePoints.
        myTradePointListPresenter.initList(idUser, null);
        close.setOnClickListener(this);
        openFilterDialog.setOnClickListener(this);
        openSearching.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the Realm instance is closed; RealmResults obtained
        // from this instance cannot be read after close.
        myTradePointListPresenter.onDestroy();
        realm.close();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.btn_new_sale_point_my)
    void createNewSalePoint() {
        createNewTradePoint();
    }

    private void createNewTradePoint() {
        // Fast path: when all four dictionaries are already in GlobalVar, EditingSeller opens at
        // once. Otherwise the local Realm tables are checked. If any is empty, the user must sync
        // first. If all have rows, the presenter loads them, and its responseDictionary callback
        // calls this method again to retake the fast path.
        if (GlobalVar.directionsSalePoint.isEmpty() ||
                GlobalVar.categorySalePoint.isEmpty() ||
                GlobalVar.typeSalePoint.isEmpty() ||
                GlobalVar.regionList.isEmpty()) {

            RealmResults<SalePointCategoryDB> salePointCategoryDBS = realm.where(SalePointCategoryDB.class).findAll();
            RealmResults<SalePointTypesDb> salePointTypesDbRealmResults = realm.where(SalePointTypesDb.class).findAll();
            RealmResults<SalaPointDirectionDB> salaPointDirectionDBRealmResults = realm.where(SalaPointDirectionDB.class).findAll();
            RealmResults<RegionDB> regionDBRealmResults = realm.where(RegionDB.class).findAll();

            if (salePointCategoryDBS.size() == 0 ||
                    salePointTypesDbRealmResults.size() == 0 ||
                    salaPointDirectionDBRealmResults.size() == 0 ||
                    regionDBRealmResults.size() == 0) {
                // Warns the user, in Russian, that they must synchronise before creating a trade
                // point; the dialog only dismisses itself.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Внимание")
                        .setMessage("Перед созданием ТТ необходимо синхронизироваться")
                        .setIcon(R.drawable.ic_info_black_24dp)
                        .setCancelable(true)
                        .setPositiveButton("Понятно",
                                (dialog, id) -> dialog.dismiss());
                AlertDialog alert = builder.create();
                alert.show();
            } else
                myTradePointListPresenter.getCategorySalePoint();
        } else {
            Intent intent = new Intent(this, EditingSeller.class);
            startActivityForResult(intent, CREATE_SALE_POINT_REQUEST);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up button is handled, as a back press; every item returns true, so no
        // other handler sees the selection.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.dismiss();
    }

    @Override
    public void errorResponse(String throwable) {
        Toast
                .makeText(getApplicationContext(), throwable, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void getListSalePoints(List<SalePointModel> mList) {
        // The copy into `list` is taken before the reordering below, so the search master list
        // keeps the presenter's order.
        list.clear();
        list.addAll(mList);
        CacheVisit cacheVisit = new CacheVisit();
        // getVisitStatus returns a pair: first tells whether a visit is active, second holds the
        // key of the visited point. That point is moved to the top, so with [A, B, C] and a visit
        // at C the list becomes [C, A, B]. The break must follow the remove and add, because
        // continuing a for-each over a list that has just been changed throws
        // ConcurrentModificationException.
        if (cacheVisit.getVisitStatus(this).first)
            for (SalePointModel s : mList) {
                if (Objects.equals(cacheVisit.getVisitStatus(this).second, s.getPrimaryKey())) {
                    mList.remove(s);
                    mList.add(0, s);
                    break;
                }
            }
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built for each result, so search and close always act on the adapter
        // for the latest list.
        this.recyclerAdapter = new RecyclerAdapter<>(mList, this, R.layout.item_trade_point_list);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void getSelectResult(long status, long type, long category) {
        // Builds the server filter list: status is always sent, while type and category are sent
        // only when non-zero, so zero means "any". Example: status 1, type 0, category 5 gives
        // [status = 1, categoryid = 5].
        searched = false;
        List<GsonObjectFilter> filters = new ArrayList<>();
        GsonObjectFilter gsonObjectFilterStatus = new GsonObjectFilter("status",
                "=", String.valueOf(status));
        filters.add(gsonObjectFilterStatus);
        if (type != 0) {
            GsonObjectFilter gsonObjectFilterType = new GsonObjectFilter("typeid",
                    "=", String.valueOf(type));
            filters.add(gsonObjectFilterType);
        }
        if (category != 0) {
            GsonObjectFilter gsonObjectFilterCategory = new GsonObjectFilter("categoryid",
                    "=", String.valueOf(category));
            filters.add(gsonObjectFilterCategory);
        }
        myTradePointListPresenter.initList(idUser, filters);
    }

    @Override
    public void responseDictionary() {
        createNewTradePoint();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 4063 only redraws the current adapter. The create request reloads the
        // list only when the result is RESULT_OK, so a cancelled creation leaves the list
        // unchanged.
        if (requestCode == 4063)
            recyclerAdapter.notifyDataSetChanged();
        else if (requestCode == CREATE_SALE_POINT_REQUEST && resultCode == RESULT_OK)
            myTradePointListPresenter.initList(idUser, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_subtitle_visible_iv_search:
                // Switches the toolbar into search mode by hiding the title row and the search and
                // filter icons and showing the edit field.
                llSearch.setVisibility(View.VISIBLE);
                llToolbar.setVisibility(View.GONE);
                openSearching.setVisibility(View.GONE);
                openFilterDialog.setVisibility(View.GONE);
                searchSalePoint.setEnabled(true);
                searchSalePoint.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Search does nothing until the first list has arrived and created the
                        // adapter. A point matches if its name contains the query, ignoring case,
                        // or its id's digits contain the query. For the query "12", both id 3120
                        // and the name "shop 12" match. fromIterable runs synchronously here, so
                        // setList has already happened when notifyDataSetChanged is called.
                        if (recyclerAdapter != null) {
                            Observable.fromIterable(list)
                                    .filter(salePointModel ->
                                            salePointModel.getName().toUpperCase().
                                                    contains(charSequence.toString().toUpperCase())
                                                    || String.valueOf(salePointModel.getId()).contains(charSequence))
                                    .toList()
                                    .subscribe(salePointModels -> {
                                        recyclerAdapter.setList(salePointModels);
                                    });
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                break;
            case R.id.toolbar_subtitle_visible_close:
                // Leaves search mode by restoring the title row and icons and putting the full
                // unfiltered list back into the adapter.
                llSearch.setVisibility(View.GONE);
                llToolbar.setVisibility(View.VISIBLE);
                openSearching.setVisibility(View.VISIBLE);
                openFilterDialog.setVisibility(View.VISIBLE);
                if (recyclerAdapter != null) {
                    recyclerAdapter.setList(list);
                    recyclerAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.toolbar_subtitle_visible_iv_filter:
                // The choices from the dialog come back through getSelectResult, which rebuilds
                // the filters and reloads the list.
                myTradePointListPresenter.openDialogFilter(this);
                break;
            default:
                break;
        }
    }
}
