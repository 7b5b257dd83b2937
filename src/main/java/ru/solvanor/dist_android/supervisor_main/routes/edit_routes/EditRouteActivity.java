/*
 * Lets a user create a new sales route or edit an existing one by naming it and choosing trade
 * points, then saves it through EditRoutePresenter. onCreate reads the optional "routeModel" extra
 * first, because the presenter's synchronous initView callback uses it to choose create or edit
 * mode and to fill the shared salePointModelList. That same list instance backs the RecyclerView
 * adapter, is sent to the point-picker and map screens, and is refilled from the picker's returned
 * ids. The menu action checks the inputs, asks the presenter to create or update the route, and
 * the presenter's callback finishes the activity with RESULT_OK.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterBuildRoutes;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMaps;
import ru.solvanor.dist_android.supervisor_main.routes.edit_routes.add_trade_points_to_route.AddTradePointsToRouteActivity;

public class EditRouteActivity extends AppCompatActivity implements EditRouteView, View.OnClickListener {

    /**
     * Request code for the AddTradePointsToRouteActivity launch, matched in onActivityResult
     * before the returned ids are read.
     */
    public static int MANAGE_SALE_POINTS = 1023;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.no_tp_message)
    TextView noTradePointMessage;

    @BindView(R.id.add_trade_point)
    TextView addTradePoint;

    @BindView(R.id.general_layout)
    RelativeLayout linearLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.delete_all_trade_point)
    TextView deleteAllTradePoints;

    @BindView(R.id.title_toolbar)
    TextView titleToolbar;

    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;

    @BindView(R.id.et_edit_trade_point_name)
    TextView etEditTradePointName;

    @BindView(R.id.btn_show_trade_point_on_map)
    TextView btnShowTradePointOnMap;

    private AdapterBuildRoutes recyclerAdapter;
    private RoutesModel routesModel;
    private boolean editRoute;
    private User user;
    private User agent;
    private EditRoutePresenter editRoutePresenter;

    /**
     * Shared with the adapter by reference, so it is only cleared and refilled in place, never
     * reassigned, which keeps the list the adapter shows the same one that is saved.
     */
    private List<SalePointModel> salePointModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_route);
        ButterKnife.bind(this);
        editRoutePresenter = new EditRoutePresenter(this);
        // Must be read before initView runs, since a null here selects create mode and a non-null
        // model selects edit mode.
        routesModel = (RoutesModel) getIntent().getSerializableExtra("routeModel");
        // Defaults to -1 when no "agentId" extra is present; the presenter looks the user up in
        // Realm and calls back into initView before this method continues.
        editRoutePresenter.initView(getIntent().getLongExtra("agentId", -1L));
        addTradePoint.setOnClickListener(this);
        btnShowTradePointOnMap.setOnClickListener(this);
        deleteAllTradePoints.setOnClickListener(this);
        user = TokenUser.getToken(this).getUser();
        // Overrides the agent set by initView: when the logged-in user has no roles or the first
        // role is "Agent", routes are built for that user rather than for the passed agent id.
        if (user.getRoles().size() == 0 || user.getRoles().get(0).equals("Agent"))
            agent = user;
    }

    @Override
    protected void onDestroy() {
        editRoutePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ready, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item triggers the save path; the name must be non-empty and at least one trade
        // point must be chosen, otherwise a toast is shown and nothing is saved.
        if (etEditTradePointName.getText().toString().isEmpty())
            showInfo("Придумайте название", true);
        else if (salePointModelList == null || salePointModelList.isEmpty())
            showInfo("Выберите хотя бы одну торговую точку", true);
        else if (!editRoute)
            editRoutePresenter.createRoute(etEditTradePointName.getText().toString(), salePointModelList, agent);
        else
            editRoutePresenter.editRoute(etEditTradePointName.getText().toString(), salePointModelList, routesModel.getPrimaryKey());
        // Returns true in every case, so the selection is treated as handled even when validation
        // fails.
        return true;
    }

    @Override
    public void errorResponse(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInfo(String message, boolean toast) {
        if (toast)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        else
            Snackbar.make(linearLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initView(User agent) {
        this.agent = agent;
        titleToolbar.setText("Создание маршрута");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (routesModel == null) {
            editRoute = false;
            routesModel = new RoutesModel();
            recyclerView.setVisibility(View.GONE);
            noTradePointMessage.setVisibility(View.VISIBLE);
        } else {
            editRoute = true;
            noTradePointMessage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            etEditTradePointName.setText(routesModel.getName());
            salePointModelList.addAll(routesModel.getSalePoints());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerAdapter = new AdapterBuildRoutes(this, salePointModelList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void resultSalePoints(List<SalePointModel> salePoints) {
        salePointModelList.clear();
        salePointModelList.addAll(salePoints);
        noTradePointMessage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerAdapter.setSalePointModels(salePointModelList);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void actionWithRouteDone(String name, boolean created) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void deleteAllTradePoints() {
        salePointModelList.clear();
        recyclerAdapter.setSalePointModels(salePointModelList);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_all_trade_point:
                editRoutePresenter.deleteAllTradePoints();
                break;
            case R.id.add_trade_point:
                Intent intent = new Intent(this, AddTradePointsToRouteActivity.class);
                intent.putExtra("agent", agent);
                // The current selection is passed so the picker can start from it; an ArrayList is
                // Serializable, which makes this cast hold.
                intent.putExtra("salePointModelList", (Serializable) salePointModelList);
                intent.putExtra("routeName", routesModel.getName());
                startActivityForResult(intent, MANAGE_SALE_POINTS);
                break;
            case R.id.btn_show_trade_point_on_map:
                Intent intent1 = new Intent(this, RoutesInMaps.class);
                intent1.putExtra("salpe_point_from_sales_representative", (Serializable) salePointModelList);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful return from the picker is handled; its "salePointsIds" extra is turned
        // into full models by the presenter, which replies through resultSalePoints.
        if (requestCode == MANAGE_SALE_POINTS && resultCode == Activity.RESULT_OK) {
            editRoutePresenter.getSalePointById((List<Long>) data.getSerializableExtra("salePointsIds"));
        }
    }
}
