/*
 * Shows sale points, or a supervisor's visits, as clustered markers on a Google map and fills a
 * description panel when a marker is tapped. onCreate picks the data from the intent: visits
 * copied from HistoryVisitSuper.globalVisit when mustShowVisit is set, otherwise one
 * SalePointModel or a list of them. It then starts the presenter's location lookup and calls
 * setUpMap. setUpMap asks the map fragment for the map and checks or requests location
 * permissions. onMapReady rebuilds the ClusterManager and, only when permission is granted, adds
 * the items, positions the camera and registers the map listeners. A marker tap is matched back to
 * its data by exact coordinate equality, and a tap on the panel opens ViewingTradePoint.
 */
package ru.solvanor.dist_android.screen.sales_representative.routes_in_maps;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.clustering.ClusterManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.ItemCluster;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.google_map_clouser_render.CustomClusterRenderer;
import ru.solvanor.dist_android.entity.sale_point.LastVisit;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;
import ru.solvanor.dist_android.supervisor_main.history_visit.HistoryVisitSuper;

public class RoutesInMaps extends AppCompatActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
        GoogleMap.OnMyLocationButtonClickListener, RoutesInMapsView {

    /**
     * Last fix the presenter reported through locationResult; the shown code only stores it and
     * never reads it.
     */
    private double latitude, lontitude;
    /**
     * Recreated on every onMapReady; holds one ItemCluster per sale point or visit, built from its
     * coordinates and a status code.
     */
    private ClusterManager<ItemCluster> mClusterManager;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1000;
    private static final String FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Decides whether onMapReady adds markers and enables the map UI; setUpMap and
     * onRequestPermissionsResult set it.
     */
    private boolean mLocationPermissionsGranted = false;
    /**
     * Makes setUpMap request permissions at most once per activity instance, even though onResume
     * calls setUpMap again.
     */
    private boolean mLocationPermissionsRequested = false;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Set in onMapReady and null before the first delivery, so getGoogleMap and cameraMoved depend
     * on onMapReady having run.
     */
    private GoogleMap Map;
    private Realm realm;
    private boolean showInfo = false;
    /**
     * Description panel: onMarkerClick shows and fills it, and a map tap or the my-location button
     * hides it.
     */
    @BindView(R.id.ll_map_sales_representative_window_description_sale_point)
    LinearLayout llDescriptionWindow;
    @BindView(R.id.iv_map_sales_representative_window_description_sale_point_active_or_not)
    ImageView ivActiveNot;
    @BindView(R.id.tv_map_sales_representative_window_description_name_sale_point)
    TextView nameSalePoint;
    @BindView(R.id.tv_map_sales_representative_window_description_category_sale_point)
    TextView categorySalePoint;
    @BindView(R.id.tv_map_sales_representative_window_description_address_sale_point)
    TextView addressSalePoint;
    @BindView(R.id.tv_map_sales_representative_window_description_phone_number_sale_point)
    TextView phoneSalePoint;
    @BindView(R.id.tv_map_sales_representative_window_description_last_visit_sale_point)
    TextView lastVisitSalePoint;
    private Marker myMarker;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Non-null only in single-point mode; getDeviceLocation uses its coordinates when no device
     * fix is available.
     */
    private SalePointModel salePointModel;
    /**
     * Sale points shown in point mode; it stays empty in visit mode.
     */
    private List<SalePointModel> list;
    private RoutesInMapsPresenter presenter;
    @BindView(R.id.icon_in_toolbar)
    ImageView iconInToolbar;
    @BindDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp)
    Drawable iconDown;
    @BindString(R.string.routes_on_map)
    String routes_on_map;
    /**
     * Visits shown in visit mode; in that mode it is filled in onCreate from
     * HistoryVisitSuper.globalVisit.
     */
    private List<VisitMode> visitModeList = new ArrayList<>();
    @BindString(R.string.cant_identify_location)
    String cant_find_location;
    @BindString(R.string.cant_read_cor_from_list)
    String cant_read_cor_from_list;
    /**
     * Chooses which list onMapReady and onMarkerClick use: true for visitModeList, false for list.
     */
    private boolean mustShowVisit;
    /**
     * Set to 1001 only when one sale point came in the intent, otherwise 0; getDeviceLocation
     * compares against 1001 to choose the camera target.
     */
    private int ONLY_ONE_SALE_POINT_COOSEN = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_in_maps);
        // Binding has to run before the toolbar and the title view are used, because ButterKnife
        // fills those fields.
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        list = new ArrayList<>();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleToolbar.setText(routes_on_map);

        // Mode selection. With the mustShowVisit extra true, the screen shows visits. Otherwise a
        // non-null "datasFromRecyclerAdapterSPSalesRepre" extra gives a one-element list and the
        // flag 1001. Failing both, the list comes from the "salpe_point_from_sales_representative"
        // extra.
        if (getIntent().getBooleanExtra("mustShowVisit", false)) {

            mustShowVisit = true;
            titleToolbar.setText(getString(R.string.visit_to_card));
            // addAll copies only the element references, so later changes to the globalVisit list
            // itself do not change visitModeList.
            visitModeList.addAll(HistoryVisitSuper.globalVisit);
        } else {
            mustShowVisit = false;
            salePointModel = (SalePointModel) getIntent().getExtras().get("datasFromRecyclerAdapterSPSalesRepre");

            if (salePointModel != null) {
                list.add(salePointModel);
                ONLY_ONE_SALE_POINT_COOSEN = 1001;
            } else {
                // Replaces the empty list created above with the list carried in the intent.
                list = (List<SalePointModel>) getIntent().getExtras().get("salpe_point_from_sales_representative");

            }
        }

        // The presenter binds its strings through this activity. getLocation may request a
        // permission or show a settings dialog before the map is set up.
        presenter = new RoutesInMapsPresenter(this, this);
        presenter.getLocation();
        iconInToolbar.setVisibility(View.VISIBLE);
        iconInToolbar.setImageDrawable(iconDown);
        // The toolbar arrow acts as back, including the slide-down exit animation.
        iconInToolbar.setOnClickListener(view -> {
            onBackPressed();
        });
        // onResume calls setUpMap again, so getMapAsync can deliver onMapReady more than once.
        // Each delivery clears the old markers, builds a new ClusterManager and adds the items
        // again.
        setUpMap();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        Map = googleMap;

        // Clearing the previous manager's items before replacing it removes the markers it drew,
        // so a repeat delivery does not leave duplicate markers.
        if (mClusterManager != null) {
            mClusterManager.clearItems();
            mClusterManager.cluster();
        }

        mClusterManager = new ClusterManager<>(this, getGoogleMap());
        CustomClusterRenderer renderer = new CustomClusterRenderer(this, Map, mClusterManager);
        mClusterManager.setRenderer(renderer);

        // The cluster manager recomputes clusters each time the camera stops moving.
        getGoogleMap().setOnCameraIdleListener(mClusterManager);

        // Without permission the map stays empty and has no listeners. A later grant reaches
        // onRequestPermissionsResult, which calls initMap, and onMapReady then runs again with the
        // flag set.
        if (mLocationPermissionsGranted == true) {
            getDeviceLocation();
            try {
                // A JSONException from either adder is reported with a long toast, and the UI
                // setup below still runs.
                if (mustShowVisit){
                    addVisitItems();
                }else
                    addItems();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, cant_read_cor_from_list, Toast.LENGTH_LONG).show();
            }

            // setMyLocationEnabled needs a runtime permission, so the setup stops only when both
            // fine and coarse location are denied.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Registering these listeners directly on the map sends marker taps to this activity's
            // onMarkerClick.
            Map.getUiSettings().setMyLocationButtonEnabled(true);
            Map.setMyLocationEnabled(true);
            Map.getUiSettings().setCompassEnabled(true);
            Map.getUiSettings().setMapToolbarEnabled(false);
            Map.getUiSettings().setZoomControlsEnabled(true);
            Map.setOnMapClickListener(this);
            Map.setOnMarkerClickListener(this);
            Map.setOnMyLocationButtonClickListener(this);

        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen with the stay/slide_down animation pair; the toolbar arrow uses the
        // same path.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter removes its location listener. The Realm instance opened in onCreate is
        // closed only if it is still open.
        presenter.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Runs from onCreate and every onResume, so each call also triggers another onMapReady.
     * Example: on the first run without permission, it requests both permissions. On a later
     * resume, still denied, nothing is requested again and onMapReady keeps adding no items.
     */
    private void setUpMap() {
        initMap();
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION

        };
        // Both fine and coarse location must be granted here for the flag to become true.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionsGranted = true;
        } else if (!mLocationPermissionsRequested) {
            mLocationPermissionsRequested = true;
            ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }


    }

    private void addItems() throws JSONException {
        // The loop runs over a copy of list, so it works on a snapshot taken at this moment.
        List<SalePointModel> buffer = new ArrayList<>();
        buffer.addAll(list);

        for (SalePointModel point : buffer) {

            double lat = point.getLatitude();
            double lng = point.getLongitude();
            // Each sale point becomes one cluster item carrying its own status, which
            // CustomClusterRenderer receives through the cluster manager.
            ItemCluster offsetItem2 = new ItemCluster(lat, lng, point.getStatus());
            mClusterManager.addItem(offsetItem2);
        }

    }

    /**
     * Adds one cluster item per visit at the visit's recorded coordinates, always with status code
     * 2 rather than the point's status.
     */
    private void addVisitItems() throws JSONException{
        List<SalePointModel> buffer = new ArrayList<>();
        buffer.addAll(list);

        for (VisitMode visit : visitModeList) {

            double lat = visit.getLatitude();
            double lng = visit.getLongitude();
            ItemCluster offsetItem2 = new ItemCluster(lat, lng, 2);
            mClusterManager.addItem(offsetItem2);
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // The tapped marker's info window is opened here, because the true returned at the end
        // switches off the map's default marker handling.
        myMarker = marker;
        myMarker.showInfoWindow();
        showInfo = true;

        if (marker == myMarker) {
            // An entry matches only when its latitude and longitude both equal the marker position
            // exactly. A marker whose position matches no entry leaves the panel as it was.
            if (mustShowVisit){

                // In visit mode the loop returns at the first match.
                for (VisitMode visit : visitModeList) {
                    if (visit.getLatitude() == marker.getPosition().latitude &&
                            visit.getLongitude() == marker.getPosition().longitude){
                        llDescriptionWindow.setVisibility(View.VISIBLE);
                        llDescriptionWindow.setOnClickListener(view -> {

                            Intent intent = new Intent(this, ViewingTradePoint.class);

                            // Builds a LastVisit from this visit and sets it on the visit's point
                            // before sending it, so ViewingTradePoint gets the point with this
                            // visit as its last visit.
                            LastVisit lastVisit = new LastVisit();
                            lastVisit.setDateStart( visit.getDateStart());
                            lastVisit.setDateFinish(visit.getDateFinish());
                            lastVisit.setId( visit.getId());
                            lastVisit.setUser( visit.getUser());
                            lastVisit.setLatitude( visit.getLatitude());
                            lastVisit.setLongitude( visit.getLongitude());
                            lastVisit.setPoint( visit.getPoint());
                            lastVisit.setNote(visit.getNote());
                            lastVisit.setName( visit.getName());

                            visit.getPoint().setLastVisit(lastVisit);

                            // Both modes send the point under the same
                            // "sale_point_from_supervisor" key with messageFromSupervisor set to
                            // 1.
                            intent.putExtra("sale_point_from_supervisor", visit.getPoint());
                            intent.putExtra("messageFromSupervisor", 1);
                            startActivity(intent);
                        });



                        // Status 1 shows the active circle; any other value shows the inactive
                        // one.
                        ivActiveNot.setImageDrawable(visit.getPoint().getStatus() == 1 ?
                                getResources().getDrawable(R.drawable.ic_circle_active)
                                :
                                getResources().getDrawable(R.drawable.ic_circle_not_active));
                        nameSalePoint.setText(visit.getPoint().getName());
                        categorySalePoint.setText(visit.getPoint().getCategory().getName());
                        addressSalePoint.setText(visit.getPoint().getAddress());
                        phoneSalePoint.setText(visit.getPoint().getPhone());
                        // Visit mode shows this visit's finish date, or "-" when it has none.
                        if (visit.getDateFinish() != null) {
                            lastVisitSalePoint.setText( DateParser.dateFormatToString( visit.getDateFinish()));
                        } else {
                            lastVisitSalePoint.setText("-");
                        }
                        return true;
                    }
                }
            }
            else
            for (SalePointModel point : list) {
                if (point.getLatitude() == marker.getPosition().latitude &&
                        point.getLongitude() == marker.getPosition().longitude) {
                    llDescriptionWindow.setVisibility(View.VISIBLE);
                    llDescriptionWindow.setOnClickListener(view -> {
                        Intent intent = new Intent(this, ViewingTradePoint.class);
                        intent.putExtra("sale_point_from_supervisor", point);
                        intent.putExtra("messageFromSupervisor", 1);
                        startActivity(intent);
                    });
                    ivActiveNot.setImageDrawable(point.getStatus() == 1 ?
                            getResources().getDrawable(R.drawable.ic_circle_active)
                            :
                            getResources().getDrawable(R.drawable.ic_circle_not_active));
                    nameSalePoint.setText(point.getName());
                    categorySalePoint.setText(point.getCategory().getName());
                    addressSalePoint.setText(point.getAddress());
                    phoneSalePoint.setText(point.getPhone());
                    // A missing last visit and a last visit without a finish date both show "-".
                    if (point.getLastVisit() != null) {
                        if (point.getLastVisit().getDateFinish() != null) {
                            lastVisitSalePoint.setText(
                                    DateParser.dateFormatToString(point.getLastVisit().getDateFinish()));
                        } else {
                            lastVisitSalePoint.setText("-");
                        }
                    } else {
                        lastVisitSalePoint.setText("-");
                    }
                }
            }
        }
        return true;
    }


    private void getDeviceLocation() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        try {
            if (mLocationPermissionsGranted) {
                // getLastLocation can yield null when no fix is cached. That case, unless a single
                // sale point is chosen, and a failed task both show the toast.
                Task location = fusedLocationProviderClient.getLastLocation();
                location.addOnCompleteListener(task -> {
                    // Example: in single-point mode with a cached fix, the camera goes to the
                    // device at zoom 17.5. With no fix, it goes to salePointModel at the same
                    // zoom. In list or visit mode, a non-null fix moves nothing.
                    if (task.isSuccessful() && (task.getResult() != null || ONLY_ONE_SALE_POINT_COOSEN == 1001)) {
                        Location currentLocation = (Location) task.getResult();

                        if (ONLY_ONE_SALE_POINT_COOSEN == 1001 && currentLocation != null) {
                            cameraMoved(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 17.5f);
                        } else if (ONLY_ONE_SALE_POINT_COOSEN == 1001) {
                            cameraMoved(new LatLng(salePointModel.getLatitude(), salePointModel.getLongitude()), 17.5f);
                        }

                    } else {
                        Toast.makeText(this, cant_find_location, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (SecurityException e) {

        }
    }


    private void cameraMoved(LatLng latLng, float v) {
        // moveCamera jumps to the new position without animation.
        Map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, v));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The flag is cleared first, so an empty result array or any other request code leaves it
        // false.
        mLocationPermissionsGranted = false;
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        // A single denied permission is enough to leave the flag false and skip
                        // initMap.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            mLocationPermissionsGranted = false;
                            return;
                        }
                    }
                    mLocationPermissionsGranted = true;
                    //initialize our map
                    initMap();
                }
            }
        }
    }

    /**
     * The fragment must be present in activity_routes_in_maps. Each call schedules one more
     * onMapReady, which the Maps SDK delivers on the main thread.
     */
    private void initMap() {
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_sales_representative_in_routes);
        fragment.getMapAsync(this);
    }


    /**
     * Returns null until onMapReady has stored the map.
     */
    public GoogleMap getGoogleMap() {
        return Map;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map hides the description panel.
        llDescriptionWindow.setVisibility(View.GONE);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        llDescriptionWindow.setVisibility(View.GONE);
        // Returning false keeps the default behaviour of centring the map on the user's location.
        return false;
    }

    /**
     * Rasterises a vector drawable at its intrinsic size into an ARGB_8888 bitmap for use as a
     * marker icon. Example: a 24×24 px drawable gives a 24×24 px bitmap.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorResponse(String message) {
        // Shows presenter errors, such as a null location, as a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void locationResult(double latitude, double longitude) {
        // Only stores the fix; the camera is positioned from the fused provider in
        // getDeviceLocation instead.
        this.latitude = latitude;
        this.lontitude = longitude;
    }

    @Override
    public void printReport(ReportModel reportModel) {

    }

    @Override
    public void showInfo(String message, boolean isChecked) {

    }
}
