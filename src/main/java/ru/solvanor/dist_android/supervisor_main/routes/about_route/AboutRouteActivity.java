/*
 * Shows one stored route as two tabs: a list of its sale points, and a map with clustered markers.
 * From here the user can edit or delete the route, or open a sale point. The activity is the view
 * for AboutRoutePresenter. It forwards user actions to the presenter, which reads the route and
 * calls back through AboutRouteView to draw. The route model and the current tab are kept here and
 * reused when the edit and visit screens return results. The map tab is built only after both
 * location permissions are granted and the map fragment has delivered the map.
 */
package ru.solvanor.dist_android.supervisor_main.routes.about_route;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.ItemCluster;
import ru.solvanor.dist_android.entity.google_map_clouser_render.CustomClusterRenderer;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;
import ru.solvanor.dist_android.supervisor_main.routes.edit_routes.EditRouteActivity;

public class AboutRouteActivity extends AppCompatActivity implements
        AboutRouteView,
        OnMapReadyCallback,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMarkerClickListener,
        TabHost.OnTabChangeListener {

    /**
     * The bound views and the two colors below are filled by ButterKnife.bind in onCreate and must
     * not be touched before it.
     */
    @BindView(R.id.general_layout) View view;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title_toolbar) TextView titleToolbar;
    @BindView(R.id.tv_version_code) TextView tvVersionCode;
    @BindView(R.id.ll_trade_point_info) LinearLayout llTradePointInfo;
    @BindView(R.id.tv_trade_point_name) TextView tvTradePointName;
    @BindView(R.id.tv_last_visit_value) TextView tvLastVisitValue;
    @BindView(R.id.tv_address_value) TextView tvAddressValue;
    @BindView(R.id.tv_go_to_trade_point) TextView btnGoToTradePoint;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.fragment) View fragment;
    @BindView(R.id.list_tab) View listTab;
    @BindView(R.id.on_map_tab) View onMapTab;
    @BindView(R.id.tabHost)TabHost tabHost;

    @BindColor(R.color.colorAccent) int colorAccent;
    @BindColor(R.color.black) int black;

    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult; EDIT_ROUTE and
     * START_VISIT must stay distinct, or an edit result would be handled as a visit.
     */
    private static final int EDIT_ROUTE = 1021;
    private static final int START_VISIT = 40633;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1022;

    /**
     * A new manager is created in every onMapReady call and is null until the map is first ready,
     * so drawRouteMarker depends on onMapReady having run.
     */
    private ClusterManager<ItemCluster> mClusterManager;
    private AboutRoutePresenter aboutRoutePresenter;
    /**
     * Set by initView from the presenter. The menu, the list, the markers and the delete dialog
     * all read it, so it must be set before any tab is filled.
     */
    private RoutesModel routesModel;
    private GoogleMap map;
    private User currentUser;
    /**
     * Holds 0 while the list tab is shown and 1 for the map tab. It is written only in
     * onTabChanged and read in onActivityResult to choose what to refresh.
     */
    private int CURRENT_TAB = 0;
    private static final int DEFAULT_TAB = 0;
    /**
     * Never reset to false, so once one menu creation allows the menu it stays allowed for this
     * activity.
     */
    private Boolean roleCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_route);
        ButterKnife.bind(this);

        // The user's roles decide whether the menu shows and which flag is passed when a sale
        // point is opened.
        currentUser = TokenUser.getToken(this).getUser();

        aboutRoutePresenter = new AboutRoutePresenter(this);

        // The route is loaded before the tab host is set up, because filling the list reads
        // routesModel.
        aboutRoutePresenter.initView(getIntent().getStringExtra("routePk"));
        aboutRoutePresenter.setUpTabHost();
    }

    @Override
    protected void onDestroy() {
        aboutRoutePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);

        // The menu appears only when the first role is "Supervisor" or "Agent", or when there is
        // no role, which counts as Agent. Returning false hides it.
        if(!currentUser.getRoles().isEmpty() && currentUser.getRoles().get(0).equals("Supervisor")){
            roleCheck = true;
        }
        if(currentUser.getRoles().isEmpty() || currentUser.getRoles().get(0).equals("Agent")){
            roleCheck = true;
        }

        return roleCheck && super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_edit:
                // The edit screen receives the whole route and its agent id; its RESULT_OK reloads
                // the route in onActivityResult.
                Intent intent = new Intent(this, EditRouteActivity.class);
                intent.putExtra("routeModel", routesModel);
                intent.putExtra("agentId", routesModel.getAgentId());
                startActivityForResult(intent, EDIT_ROUTE);
                break;
            case R.id.menu_delete:
                aboutRoutePresenter.deleteRequest();
                break;
        }

        // Returns true for every item, including ones not handled above.
        return true;
    }

    @Override
    public void initView(RoutesModel routesModel) {
        this.routesModel = routesModel;

        titleToolbar.setText(routesModel.getName());

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The route name goes into titleToolbar, so the toolbar's own title is blanked to keep it
        // from showing twice.
        toolbar.setTitle("");
        // The point info panel stays hidden until a marker is tapped.
        llTradePointInfo.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
    }

    @Override
    public void errorResponse(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInfo(String message, boolean showToast) {
        // The presenter's empty-route message passes false, so it appears as a snackbar on the
        // general layout.
        if(showToast)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        else
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void initMap() {
        // Both location permissions are needed before the map is set up. When either is missing,
        // both are requested, and onRequestPermissionsResult calls initMap again once both are
        // granted.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            aboutRoutePresenter.setUpMap();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void drawRouteMarker(List<SalePointModel> salePoints) {
        // Each point is true only when a visit is active, the visited point is this point, and the
        // cached visit route is this route. For example, with an active visit on point "7" of
        // route "R1", point "7" of route "R2" stays false.
        List<SalePointModel> points = new ArrayList<>(salePoints);

        CacheVisit cache = new CacheVisit();

        boolean markerStatus;

        for (SalePointModel salePoint : points) {
            markerStatus =
                    (cache.getVisitStatus(this).first &&
                            cache.getVisitStatus(this).second.equals(salePoint.getPrimaryKey()) &&
                            cache.getVisitRoute(this).second.equals(routesModel.getPrimaryKey()));

            // Each sale point becomes one cluster item carrying its coordinates, that flag and the
            // point's own status.
            mClusterManager.addItem(new ItemCluster(salePoint.getLatitude(), salePoint.getLongitude(), markerStatus, salePoint.getStatus()));
        }

        // The camera bounds are computed only after every item has been added.
        aboutRoutePresenter.showAllMarkerInCamera();
    }

    @Override
    public void showAllMarkerInCamera(LatLngBounds bounds) {
        // The camera waits for the map-loaded callback, because newLatLngBounds without a size
        // needs a laid-out map. 125 is the padding in pixels around the bounds.
        map.setOnMapLoadedCallback(() -> map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 125)));
    }

    @Override
    public void showInfoOnMarkerClick(SalePointModel salePoint) {
        llTradePointInfo.setVisibility(View.GONE);

        CacheVisit cache = new CacheVisit();

        tvTradePointName.setText(salePoint.getName());
        tvAddressValue.setText(salePoint.getAddress());

        // Only the point key is checked here, not the route, so a point under an active visit
        // shows the current-visit text and color even when the visit is cached for another route.
        if(cache.getVisitStatus(this).first && cache.getVisitStatus(this).second.equals(salePoint.getPrimaryKey())){
            tvLastVisitValue.setText("Сейчас");
            tvLastVisitValue.setTextColor(colorAccent);
        }else{
            tvLastVisitValue.setTextColor(black);
            // Otherwise the last visit's finish date is shown as dd.MM.yyyy; when the point has no
            // last visit, " - " is shown.
            tvLastVisitValue.setText((salePoint.getLastVisit() != null)
                    ? DateParser.dateFormatWithFlexiblePattern(salePoint.getLastVisit().getDateFinish(), "dd.MM.yyyy")
                    : " - ");
        }

        // The listener is replaced on every tap, so the button always opens the most recently
        // tapped point.
        btnGoToTradePoint.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewingTradePoint.class);
            intent.putExtra("sale_point_from_supervisor", salePoint);

            // Sends 1 when the first role is anything other than "Agent", and 0 when there are no
            // roles or the first role is "Agent".
            if(currentUser.getRoles().size() != 0 && !(currentUser.getRoles().get(0).equals("Agent")))
                intent.putExtra("messageFromSupervisor", 1);
            else
                intent.putExtra("messageFromSupervisor", 0);
            startActivityForResult(intent, START_VISIT);
        });

        llTradePointInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTradePointInfo() {
        llTradePointInfo.setVisibility(View.GONE);
    }

    @Override
    public void setUpMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_routes);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void initRecyclerView() {
        // The list is copied so that reordering leaves the route's own sale point list untouched.
        List<SalePointModel> salePointList = new ArrayList<>(routesModel.getSalePoints());

        CacheVisit cacheVisit = new CacheVisit();

        // Reordering happens only when a visit is active and the cached visit route is this route.
        // For example, [A, B, C] with an active visit on C becomes [C, A, B].
        if(cacheVisit.getVisitStatus(this).first && cacheVisit.getVisitRoute(this).first) {
            if(cacheVisit.getVisitRoute(this).second.equals(routesModel.getPrimaryKey())){
                for (SalePointModel salePoint : salePointList) { // move the point being visited to the top
                    if(Objects.equals(cacheVisit.getVisitStatus(this).second, salePoint.getPrimaryKey())) {
                        // The break right after the move is required: continuing a for-each after
                        // changing the list would throw ConcurrentModificationException.
                        salePointList.remove(salePoint);
                        salePointList.add(0, salePoint);
                        break;
                    }
                }
            }
        }

        RecyclerAdapter adapter = new RecyclerAdapter<>(salePointList, this, R.layout.activity_about_route);

        // The adapter is given the route key along with the points.
        adapter.setRoutePK(routesModel.getPrimaryKey());

        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void setUpTabHost() {
        tabHost.setup();
        tabHost.setOnTabChangedListener(this);

        // onTabChanged matches the tag "Точки" for the list tab and treats any other tag as the
        // map tab, so these tags must match that check.
        TabHost.TabSpec  tabSpec  = tabHost.newTabSpec("Точки");
        tabSpec.setContent(R.id.list_tab);
        tabSpec.setIndicator("Точки");
        tabHost.addTab(tabSpec);

        tabSpec  = tabHost.newTabSpec("На карте");
        tabSpec.setContent(R.id.on_map_tab);
        tabSpec.setIndicator("На карте");
        tabHost.addTab(tabSpec);

        tabHost.setCurrentTab(DEFAULT_TAB);
    }

    @Override
    public void deleteRequest() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Удалить?")
                .setMessage("Маршрут будет удален безвозвратно.")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setPositiveButton(this.getString(R.string.yes),
                        (dialog, id) -> aboutRoutePresenter.deleteRoute(routesModel.getPrimaryKey()))
                .setNeutralButton(this.getString(R.string.no),
                        (dialog, id) -> {});
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    @Override
    public void routeDeleted() {
        showInfo("Маршрут удален", true);
        // RESULT_OK tells the calling screen that the route changed before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array is ignored, and any denied permission ends the method, so the map
        // tab stays empty without a message.
        if(requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0){
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) return;
            }
            aboutRoutePresenter.initMap();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // Camera idle events go to the cluster manager so that clusters are recomputed after each
        // camera move, including the one from showAllMarkerInCamera.
        mClusterManager = new ClusterManager<>(this, getMap());
        CustomClusterRenderer renderer = new CustomClusterRenderer(this, map, mClusterManager);
        mClusterManager.setRenderer(renderer);
        getMap().setOnCameraIdleListener(mClusterManager);

        map.getUiSettings().setMyLocationButtonEnabled(true);
        // The my-location layer relies on the permissions initMap checked before the map was set
        // up.
        map.setMyLocationEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setOnMapClickListener(this);
        // Marker taps reach this activity, not the cluster manager.
        map.setOnMarkerClickListener(this);
        map.setOnMyLocationButtonClickListener(this);

        // Markers are drawn last, once the cluster manager exists.
        aboutRoutePresenter.drawRouteMarker();
    }

    public GoogleMap getMap(){
        return map;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        aboutRoutePresenter.hideTradePointInfo();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        aboutRoutePresenter.hideTradePointInfo();
        // Returning false lets the map still move to the user's location by default.
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The presenter finds the sale point by exact position. Returning true consumes the tap,
        // so the map opens no info window and does not move the camera.
        aboutRoutePresenter.showInfoOnMarkerClick(marker.getPosition());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The route is reloaded by the same key and RESULT_OK is passed up, then whichever tab is
        // showing is rebuilt.
        if(requestCode == EDIT_ROUTE && resultCode == RESULT_OK){
            aboutRoutePresenter.initView(routesModel.getPrimaryKey());
            setResult(RESULT_OK);
            if(CURRENT_TAB == 0) {
                aboutRoutePresenter.initRecyclerView();
            }
            else {
                // The map is cleared first because the map path adds every marker again.
                map.clear();
                aboutRoutePresenter.initMap();
            }
        }else if(requestCode == START_VISIT){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
                // A successful visit stores this route's key as the visit route in the cache,
                // which the list and markers later compare against.
                new CacheVisit().visitRoute(this, true, routesModel.getPrimaryKey());
                if(CURRENT_TAB == 0) {
                    aboutRoutePresenter.initRecyclerView();
                }
                else {
                    map.clear();
                    aboutRoutePresenter.initMap();
                }
            } else if(resultCode == 1){
                setResult(RESULT_OK);
                new CacheVisit().deleteRouteInfo(this);
                if(CURRENT_TAB == 0) {
                    aboutRoutePresenter.initRecyclerView();
                }
                else {
                    map.clear();
                    aboutRoutePresenter.initMap();
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onTabChanged(String tag) {
        if(tag.equals("Точки")) {
            aboutRoutePresenter.initRecyclerView();
            CURRENT_TAB = 0;
        }else{
            // map is still null the first time the map tab is chosen, since onMapReady has not run
            // yet.
            if(map != null)
                map.clear();
            aboutRoutePresenter.initMap();
            CURRENT_TAB = 1;
        }
    }
}
