/*
 * Shows a supervisor's outlets and mobile agents in two tabs, each loaded through its own
 * presenter that calls back into getListSalePoints or getListMta. Both callbacks fill the static
 * lists and install a new adapter. A keystroke filters the showing tab's list into the static
 * result and sets searched. A successful load clears searched again. The map buttons pass either
 * result or the full list to the map screen, with marker 0 for outlets and 1 for agents. The
 * filter dialog reports back through getSelectResult, which asks for either a full reload or a
 * filtered load.
 */
package ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.supervisor_main.sale_point_in_map.RoutesInMapsSupervisior;

public class RoutesListSupervisor extends AppCompatActivity implements RoutesListSupervisorView,
        View.OnClickListener, TabHost.OnTabChangeListener {



    /**
     * Stays null until the first non-empty list arrives. While it is null, the search watcher
     * ignores keystrokes.
     */
    RecyclerAdapter<SalePointModel> adapter;
    /**
     * Index of the outlets tab, which is the first tab added in setUpTabHost.
     */
    private static final int DEFAULT_TAB = 0;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private String nameUser;
    private int idUser;
    /**
     * Static, so the static accessors at the end of the class can reach it. onCreate replaces both
     * lists with new empty ones.
     */
    private static List<SalePointModel> listSalePoint;
    private static List<SalePointModel> listSalePointMta;
    /**
     * Set on a keystroke and cleared when a list is reloaded. While set, the map button of the
     * showing tab sends result instead of the full list.
     */
    private boolean searched = false;
    /**
     * Output of the last search. The map buttons use it only while searched is true.
     */
    private static List<SalePointModel> result;
    /**
     * Filter selections sent to the presenter. getSelectResult resets them to "0", 0 and 0 on
     * every call.
     */
    private String stausId;
    private long type;
    private long category;



    @BindView(R.id.toolbar_search_visible) Toolbar toolbar;


    @BindView(R.id.ll_toolbar_subtitle_visible) LinearLayout llToolbar;
    @BindView(R.id.toolbar_subtitle_visible_title) TextView titleToolbar;
    @BindView(R.id.toolbar_subtitle_visible_subtitle) TextView subtitleToolbar;
    @BindView(R.id.toolbar_subtitle_visible_iv_filter) ImageView openFilterDialog;
    @BindView(R.id.toolbar_subtitle_visible_iv_search) ImageView openSearching;

    @BindView(R.id.ll_toolbar_subtitle_visible_for_search) LinearLayout llSearch;
    @BindView(R.id.toolbar_subtitle_visible_edit) EditText searchSalePoint;
    @BindView(R.id.toolbar_subtitle_visible_close) ImageView close;

    //maps
    @BindView(R.id.show_in_maps_supervisor_trade_point) FloatingActionButton showMap;
    @BindView(R.id.show_in_maps_supervisor_mobile_agent) FloatingActionButton showMapMta;




    @BindView(R.id.list_trade_point_supervisor) RecyclerView recyclerView;
    @BindView(R.id.mobile_agent_list_super) RecyclerView MobileAgent;


    @BindView(R.id.tabHostSuper) TabHost tabHost;


    private RoutesListSupervisorPresenter routesListSupervisorPresenter;
    private RoutesListTabMtaSupervisorPresenter routesListTabMtaSupervisorPresenter;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_list_supervisor);
        ButterKnife.bind(this);
        // An empty toolbar title leaves only the custom titleToolbar showing the user's name.
        toolbar.setTitle("");

        setSupportActionBar(toolbar);





        customProgressFragmentDialog = new CustomProgressFragmentDialog(RoutesListSupervisor.this);

        // The lists must exist before any presenter callback, because the callbacks clear and
        // refill them.
        listSalePoint = new ArrayList<>();
        listSalePointMta = new ArrayList<>();
        result = new ArrayList<>();
        // Both extras must be present. A missing id makes the cast unbox null and throw.
        idUser = (int) getIntent().getExtras().get("idResponsibleForCurrRoute");
        nameUser = (String) getIntent().getExtras().get("nameResponsibleForCurrRoute");

        // Centres the title with no margins, since the subtitle below it is hidden.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, 0, 0);
        titleToolbar.setText(nameUser);
        titleToolbar.setLayoutParams(layoutParams);
        subtitleToolbar.setVisibility(View.GONE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        routesListSupervisorPresenter = new RoutesListSupervisorPresenter(this, RoutesListSupervisor.this);
        // First load of outlets for the user whose route is shown.
        routesListSupervisorPresenter.getSalePointByUserId(idUser);

        // Created here but asked for data only when the agents tab is selected, in onTabChanged.
        routesListTabMtaSupervisorPresenter = new RoutesListTabMtaSupervisorPresenter(this, this);







        searchSalePoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    searched = true;


                    // A point matches if its name contains the query, ignoring case, or its
                    // numeric id contains the query. For example, "12" matches id 312. It filters
                    // the list of the tab that is showing.
                    result = Observable.fromIterable(tabHost.getCurrentTab() == DEFAULT_TAB ? listSalePoint : listSalePointMta)
                                    .filter(salePointModel -> salePointModel.getName().toUpperCase().
                                    contains(searchSalePoint.getText().toString().toUpperCase()) ||
                                            String.valueOf(salePointModel.getId()).contains(s))
                                    .toList().blockingGet();
                    // adapter is whichever RecyclerAdapter was created last, outlets or agents, so
                    // the filtered points go to that one.
                    adapter.setList(result);
                    adapter.notifyDataSetChanged();

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // All five clickable views share onClick, which tells them apart by view id.
        showMap.setOnClickListener(this);
        showMapMta.setOnClickListener(this);
        openFilterDialog.setOnClickListener(this);
        openSearching.setOnClickListener(this);
        close.setOnClickListener(this);

        // Runs last, once the presenters exist, because selecting a tab calls them.
        setUpTabHost();
    }

    @Override
    protected void onDestroy() {
        routesListSupervisorPresenter.onDestroy();
        super.onDestroy();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }


        return true;
    }



    public void setUpTabHost(){
        tabHost.setup();
        tabHost.setOnTabChangedListener(this);

        // Each tab's tag equals its label. onTabChanged matches on these same strings, so a change
        // here must also be made there.
        String torgTochka = getString(R.string.outlets);

        TabHost.TabSpec spec = tabHost.newTabSpec(torgTochka);
        spec.setContent(R.id.trade_point_tab_super);
        spec.setIndicator(torgTochka);
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec("Мобильные агенты");
        spec.setContent(R.id.mobile_agent_tab_super);
        spec.setIndicator("Мобильные агенты");
        tabHost.addTab(spec);

        tabHost.setCurrentTab(DEFAULT_TAB);

    }



    @Override
    public void onTabChanged(String tabId) {
        // Each switch to a tab reloads its list. A successful reload clears searched and the
        // current search result.
        if(tabId.equals(getString(R.string.outlets))){
            routesListSupervisorPresenter.getSalePointByUserId(idUser);
        }
        // Индикатор вкладки Мобильные агенты
        if(tabId.equals("Мобильные агенты")){
            routesListTabMtaSupervisorPresenter.getMtaList(idUser);
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_subtitle_visible_iv_filter:
                routesListSupervisorPresenter.openDialogFilter(this);
                break;
            case R.id.toolbar_subtitle_visible_iv_search:
                // Swaps the title bar for the search field. Close swaps back, but leaves the typed
                // text and the filtered list as they are.
                llSearch.setVisibility(View.VISIBLE);
                llToolbar.setVisibility(View.GONE);
                openSearching.setVisibility(View.GONE);
                openFilterDialog.setVisibility(View.GONE);
                searchSalePoint.setEnabled(true);
                break;
            case R.id.toolbar_subtitle_visible_close:
                llSearch.setVisibility(View.GONE);
                llToolbar.setVisibility(View.VISIBLE);
                openSearching.setVisibility(View.VISIBLE);
                openFilterDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.show_in_maps_supervisor_trade_point:
                 // Если был поиск, то передаем лист с результатом поиска,
                 //иначе передаем весь лист торговых точек; маркер 0 - т.е это не мта
                Intent i = new Intent(this, RoutesInMapsSupervisior.class);
                // result is used only if the search was made on this tab. For example, after a
                // search on the agents tab, this button sends the full outlet list.
                if(searched && tabHost.getCurrentTab() == DEFAULT_TAB){
                    i.putExtra("sale_point_datas", (Serializable) result);
                    i.putExtra("mta", 0);
                } else {
                    i.putExtra("sale_point_datas", (Serializable) listSalePoint);
                    i.putExtra("mta", 0);
                }
                startActivity(i);
                break;
            case R.id.show_in_maps_supervisor_mobile_agent:
                //передаем лист мта (или результат поиска), маркер мта равен 1
                Intent ii = new Intent(this, RoutesInMapsSupervisior.class);
                // The mirror of the outlet case: the search result counts only if the agents tab
                // is showing.
                if(searched && tabHost.getCurrentTab() != DEFAULT_TAB){
                    ii.putExtra("sale_point_datas", (Serializable) result);
                    ii.putExtra("mta", 1);
                } else {
                    ii.putExtra("sale_point_datas", (Serializable) listSalePointMta);
                    ii.putExtra("mta", 1);
                }
                startActivity(ii);
                break;
        }
    }




    @Override
    public void getListSalePoints(List<SalePointModel> listSalePoint) {
        // An empty response empties the list shown and shows a toast.
        if (listSalePoint.size() != 0) {
            // this.listSalePoint is the static field, and the parameter has the same name. The
            // static copy feeds search and the map, while the new adapter at the next lines gets
            // the parameter list.
            this.listSalePoint.clear();
            this.listSalePoint.addAll(listSalePoint);
            searched = false;
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new RecyclerAdapter<>(listSalePoint, this, R.layout.item_sale_point_route_with_last_visit);
            adapter.setId(idUser);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            this.listSalePoint.clear();
            searched = false;
            // Removing the adapter empties the outlets view. The agents tab is left as it was.
            recyclerView.setAdapter(null);
            Toast.makeText(this, "Лист пустой, нет данных", Toast.LENGTH_SHORT).show();
        }

    }




    @Override
    public void getErrorDialogEmpty(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    /**
     * Called with the filter dialog's choices. All three at their defaults, status "0" and both
     * ids 0, ask for a full reload. Otherwise the filtered request carries the non-zero ids and
     * the status. For example, status "3" with type 5 and category 0 sends (idUser, "3", 5, 0,
     * "0"). An empty status sends "0".
     */
    @Override
    public void getSelectResult(String selectStatus, long selectTypeTp, long selectCategoryTp) {

        stausId = "0";
        type = 0;
        category = 0;


        if (Objects.equals(selectStatus, "0") && selectTypeTp == 0 && selectCategoryTp == 0) {
            routesListSupervisorPresenter.getSalePointByUserId(idUser);
        }

        else {
            if (selectTypeTp != 0) {
                type = selectTypeTp;
            }

            if (selectCategoryTp != 0) {
                category = selectCategoryTp;
            }

            if (!Objects.equals(selectStatus, "")) {
                if (Objects.equals(selectStatus, "0")) {
                    stausId = String.valueOf(selectStatus);
                } else {
                    stausId = String.valueOf(selectStatus);
                }
            }


            routesListSupervisorPresenter.getSalePointFilter(idUser, stausId, type, category, "0");
        }

    }


    @Override
    public void getListMta(List<SalePointModel> listSalePointMtas) {
        // On an empty response, the previous agent list and its adapter stay in place. Only a
        // toast is shown.
        if (listSalePointMtas.size() != 0) {
            listSalePointMta.clear();
            listSalePointMta.addAll(listSalePointMtas);
            searched = false;
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            MobileAgent.setLayoutManager(layoutManager);
            // The agents adapter replaces the adapter field, so later keystrokes update this
            // adapter.
            adapter = new RecyclerAdapter<>(listSalePointMtas, this, R.layout.item_sale_point_route_with_last_visit);

            MobileAgent.setAdapter(adapter);
            MobileAgent.setNestedScrollingEnabled(false);
        } else {
            Toast.makeText(this, "Лист пустой, нет данных", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        // Uses the progress dialog built in onCreate.
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.dismiss();
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();

    }



    /**
     * Static accessors that expose the outlet list and the last search result outside the
     * activity.
     */
    public static List<SalePointModel> getListSalePoint() {
        return listSalePoint;
    }

    public static void setListSalePoint(List<SalePointModel> listSalePoint) {
        RoutesListSupervisor.listSalePoint = listSalePoint;
    }

    public static List<SalePointModel> getResult() {
        return result;
    }

    public static void setResult(List<SalePointModel> result) {
        RoutesListSupervisor.result = result;
    }


}
