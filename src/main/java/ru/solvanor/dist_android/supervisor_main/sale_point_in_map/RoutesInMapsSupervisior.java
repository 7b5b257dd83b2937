/*
 * Shows sale points, or agents when the "mta" extra is 1, as clustered markers on a Google map for
 * a supervisor. The points come from intent extras: either a `VisitMode` list under
 * "DatasFromSupervisorMain", mapped to each visit's point, or a `SalePointModel` list under
 * "sale_point_datas". `setUp` requests the map asynchronously and asks for location permissions.
 * `onMapReady` always builds a `ClusterManager`, but it adds items, centres on the device and
 * attaches click listeners only when `mLocationPermissionsGranted` is true. When permission is
 * granted later, `onRequestPermissionsResult` or `onResume` call `initMap` again, so `onMapReady`
 * runs once more. A marker click finds the matching list entry by coordinates and fills one of two
 * description panels.
 */
package ru.solvanor.dist_android.supervisor_main.sale_point_in_map;

import android.Manifest;
import android.content.pm.PackageManager;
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
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.ItemCluster;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.google_map_clouser_render.CustomClusterRenderer;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMapsView;

public class RoutesInMapsSupervisior extends AppCompatActivity
        implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMyLocationButtonClickListener, RoutesInMapsView {

    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Ties the request sent in `setUp` to the `switch` in `onRequestPermissionsResult`.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;

    @BindView(R.id.ll_map_supervisor_window_description_sale_point)
    LinearLayout llDescriptionWindow;
    @BindView(R.id.iv_map_supervisor_window_description_sale_point_active_or_not)
    ImageView ivActiveNot;

    @BindView(R.id.tv_map_supervisor_window_description_name_sale_point)
    TextView nameSalePoint;
    @BindView(R.id.tv_map_supervisor_window_description_category_sale_point)
    TextView categorySalePoint;
    @BindView(R.id.tv_map_supervisor_window_description_address_sale_point)
    TextView addressSalePoint;
    @BindView(R.id.tv_map_supervisor_window_description_phone_number_sale_point)
    TextView phoneSalePoint;
    @BindView(R.id.tv_map_supervisor_window_description_last_visit_sale_point)
    TextView lastVisitSalePoint;
    @BindView(R.id.tv_map_supervisor_window_description_seler_representative_sale_point)
    TextView selerSalePoint;
    @BindView(R.id.tv_map_supervisor_window_description_upload_mta)
    TextView countUpload;
    @BindView(R.id.tv_map_supervisor_window_upload_date_mta)
    TextView dateUpload;

    @BindView(R.id.ll_map_supervisor_window_description_sale_point_mta)
    LinearLayout getLlDescriptionWindowMta;

    @BindView(R.id.iv_map_supervisor_window_description_sale_point_active_or_not_mta)
    ImageView isActiveNotMta;

    @BindView(R.id.tv_map_supervisor_window_description_name_sale_point_mta)
    TextView nameMta;
    @BindView(R.id.tv_map_supervisor_window_description_phone_mta)
    TextView phoneMtaK;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.icon_in_toolbar)
    ImageView iconInToolbar;
    /**
     * This is the gate `onMapReady` checks. It is written by `setUp`, `onResume` and
     * `onRequestPermissionsResult`.
     */
    private Boolean mLocationPermissionsGranted = false;
    private Marker myMarker;
    /**
     * True only when the data came from `VisitMode` extras; it enables the agent-name lookup on
     * marker click.
     */
    private boolean lastVisits = false;
    private double Latitude;
    private double Lontitude;
    private String nameRepresentativeSeler;
    private String motivationNumber;
    private RoutesInMapsSupervisiorPresenter routesInMapsSupervisiorPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    /**
     * Source of both the cluster items and the marker-click matching.
     */
    private List<SalePointModel> list;
    /**
     * A value of 1 selects the mta title and panel. Any other value, or a missing "mta" extra,
     * selects the sale-point ones.
     */
    private int sign = 0;
    @BindDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp)
    Drawable iconDown;
    private ClusterManager<ItemCluster> mClusterManager;
    private List<VisitMode> listLastVisits=new ArrayList<>();
    private GoogleMap Map;
    private FusedLocationProviderClient fusedLocationProviderClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_in_maps_supervisior);
        ButterKnife.bind(this);
        routesInMapsSupervisiorPresenter = new RoutesInMapsSupervisiorPresenter(this, this);
        list = new ArrayList<>();
        // The launching intent must carry extras. The unchecked cast trusts that the extra is a
        // list of `VisitMode`.
        listLastVisits=(List<VisitMode>) getIntent().getExtras().get("DatasFromSupervisorMain");
        if (listLastVisits!=null) {
            // Each visit contributes its point, in order. For example, three visits give three
            // entries in `list`, even if two of them share a point.
            for(int i=0;i<listLastVisits.size();i++){
                list.add(listLastVisits.get(i).getPoint());
            }
            lastVisits=true;
        }else{
            lastVisits = false;
            // Replaces the empty list created above with whatever this extra holds.
            list = (List<SalePointModel>) getIntent().getExtras().get("sale_point_datas");
        }

        if (getIntent().getExtras().get("mta") != null) {
            // The extra is stored as an `Object`, so this cast unboxes an `Integer`.
            sign = (int) getIntent().getExtras().get("mta");
        }
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (sign == 1) {
            titleToolbar.setText("Мобильные агенты на карте");
        } else {
            titleToolbar.setText("Торговые точки на карте");
        }

        iconInToolbar.setVisibility(View.VISIBLE);
        iconInToolbar.setImageDrawable(iconDown);

        // The toolbar icon acts as back, including the slide-down transition in `onBackPressed`.
        iconInToolbar.setOnClickListener(view -> onBackPressed());

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        // onResume requests the map again only when both permissions were granted meanwhile.
        setUp();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // `getGoogleMap()` returns this field, so it has to be assigned before the cluster manager
        // is built.
        Map = googleMap;
        mClusterManager = new ClusterManager<>(this, getGoogleMap());
        final CustomClusterRenderer renderer = new CustomClusterRenderer(this, Map, mClusterManager);
        mClusterManager.setRenderer(renderer);

        // Lets the cluster manager regroup markers each time the camera stops moving.
        getGoogleMap().setOnCameraIdleListener(mClusterManager);

        // Without permission the map stays bare. A later `initMap` call reaches this method again
        // and builds a fresh `ClusterManager` before adding items.
        if (mLocationPermissionsGranted) {
            getDeviceLocation();
            try {
                addItems();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "Не возможно считать координаты с листа.", Toast.LENGTH_LONG).show();
            }

            // `setMyLocationEnabled` requires a granted location permission, so it is checked
            // again right before the call.
            if (ActivityCompat.checkSelfPermission(this, FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Map.getUiSettings().setMyLocationButtonEnabled(true);
            Map.setMyLocationEnabled(true);
            Map.getUiSettings().setCompassEnabled(true);
            Map.getUiSettings().setMapToolbarEnabled(false);
            Map.getUiSettings().setZoomControlsEnabled(true);
            // The click listeners are attached only here, so marker and map clicks do nothing
            // until permission is granted.
            Map.setOnMapClickListener(this);
            Map.setOnMarkerClickListener(this);
            Map.setOnMyLocationButtonClickListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The `mLocationPermissionsGranted` guard stops `initMap` from running on every resume
        // once the map has already been set up with permission.
        if (!mLocationPermissionsGranted
                && ContextCompat.checkSelfPermission(getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionsGranted = true;
            initMap();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        routesInMapsSupervisiorPresenter.onDestroy();
    }

    @Override
    public void printReport(ReportModel reportModel) {
        countUpload.setText(String.valueOf(reportModel.getIncome()));
    }

    @Override
    public void showInfo(String message, boolean isError) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests the map before checking permissions. When either location permission is missing,
     * both are requested together, and the result arrives in `onRequestPermissionsResult`.
     */
    void setUp() {
        initMap();
        String[] permission = {FINE_LOCATION, COARSE_LOCATION};
        if (ContextCompat.checkSelfPermission(getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionsGranted = true;
        } else {
            ActivityCompat.requestPermissions(this, permission, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Iterates over a copy of `list`. Each point becomes an `ItemCluster` carrying its latitude,
     * longitude and status, which `CustomClusterRenderer` draws.
     */
    private void addItems() throws JSONException {
        double lat;
        double lon;
        List<SalePointModel> list2;
        list2 = new ArrayList<>();
        list2.addAll(list);
        for (SalePointModel point : list2) {
            lat = point.getLatitude();
            lon = point.getLongitude();
            ItemCluster offsetItem = new ItemCluster(lat, lon, point.getStatus());
            mClusterManager.addItem(offsetItem);
        }
    }

    public GoogleMap getGoogleMap() {
        return Map;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        myMarker = marker;
        myMarker.showInfoWindow();
        if (marker == myMarker) {
            for (SalePointModel t : list) {
                if ((t.getLatitude() == marker.getPosition().latitude)
                        && t.getLongitude() == marker.getPosition().longitude) {
                    // In mta mode the phone field shows the agent's login. The upload count
                    // arrives later, when the presenter answers `getStatInfo` through
                    // `printReport`.
                    if (sign == 1) {
                        getLlDescriptionWindowMta.setVisibility(View.VISIBLE);
                        isActiveNotMta
                                .setImageDrawable(t.getStatus() == 1 ? getResources().getDrawable(R.drawable.ic_circle_active) : getResources().getDrawable(R.drawable.ic_circle_not_active));
                        nameMta.setText(String.valueOf(t.getName()));
                        phoneMtaK.setText(String.valueOf(t.getSalesAgent().getLogin()));
                        routesInMapsSupervisiorPresenter.getStatInfo(t.getId());

                        if (t.getLastVisit() != null) {
                            // Formats the visit's finish time with the pattern "HH:mm dd.MM.yyyy".
                            dateUpload.setText(String.valueOf(DateParser.dateFormatWithFlexiblePattern(t
                                    .getLastVisit()
                                    .getDateFinish(), "HH:mm dd.MM.yyyy")));
                        } else {
                            dateUpload.setText("нет данных");
                        }
                    } else {
                        llDescriptionWindow.setVisibility(View.VISIBLE);
                        ivActiveNot
                                .setImageDrawable(t.getStatus() == 1 ? getResources().getDrawable(R.drawable.ic_circle_active)
                                        : getResources().getDrawable(R.drawable.ic_circle_not_active));
                        nameSalePoint.setText(t.getName());
                        categorySalePoint.setText(t.getCategory().getName());
                        addressSalePoint.setText(t.getAddress());
                        phoneSalePoint.setText(t.getPhone());
                        // Looks up the agent's name in `GlobalVar.users` by `agentId`; the last
                        // matching user wins. If no user matches, the field keeps its previous
                        // value, which starts out null.
                        if(lastVisits) {
                            for (User u:GlobalVar.users) {
                                if(u.getId()==t.getAgentId()){
                                    nameRepresentativeSeler=u.getName();
                                }
                            }
                            selerSalePoint.setText(nameRepresentativeSeler);
                        }

                        // Shows "-" either when there is no last visit or when it has no finish
                        // date.
                        if (t.getLastVisit() != null) {
                            if (t.getLastVisit().getDateFinish() != null) {
                                lastVisitSalePoint.setText(DateParser
                                        .dateFormatToString(t.getLastVisit().getDateFinish()));
                            } else {
                                lastVisitSalePoint.setText("-");
                            }
                        } else {
                            lastVisitSalePoint.setText("-");
                        }
                    }
                }
            }
        }
        // Returning true consumes the click, so the map skips its default marker behaviour of
        // moving the camera and opening the info window.
        return true;
    }

    /**
     * Builds the full camera position (target, zoom, bearing, tilt) and animates to it, rather
     * than jumping as `cameraMoved` does.
     */
    private void anim(LatLng latLng, float zoom, int bearing, int tilt) {
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng)
                .zoom(zoom)
                .bearing(bearing)
                .tilt(tilt)
                .build();
        Map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    private void getDeviceLocation() {
        fusedLocationProviderClient = LocationServices
                .getFusedLocationProviderClient(this);
        try {
            if (mLocationPermissionsGranted) {
                // `getLastLocation` may complete successfully with a null result when no location
                // is cached. That case and a failed task both show the same toast, and otherwise
                // the camera jumps to the location at zoom 17.5.
                Task location = fusedLocationProviderClient.getLastLocation();
                location.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Location currentLocation = (Location) task.getResult();
                        if (currentLocation != null) {
                            cameraMoved(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 17.5F);
                        } else {
                            Toast.makeText(this,
                                    "Не возможно получить геоданные", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        Toast.makeText(this,
                                "Не возможно получить геоданные", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }
        } catch (SecurityException e) {
        }
    }

    private void cameraMoved(LatLng latLng, float zoom) {
        // `moveCamera` jumps straight to the target without animation.
        Map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The flag is reset first, so any denied entry leaves it false. An empty `grantResults`,
        // which happens when the request is interrupted, also leaves it false without calling
        // `initMap`.
        mLocationPermissionsGranted = false;
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            mLocationPermissionsGranted = false;
                            return;
                        }
                    }
                    mLocationPermissionsGranted = true;
                    initMap();
                }
                break;
        }
    }

    /**
     * `getMapAsync` leads to `onMapReady`, which replaces the cluster manager on every call.
     */
    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_supervisor_in_routes);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Hides only the sale-point panel; the mta panel stays visible.
        llDescriptionWindow.setVisibility(View.GONE);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        llDescriptionWindow.setVisibility(View.GONE);
        // Returning false keeps the map's default behaviour of centring on the device location.
        return false;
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
    public void errorResponse(String errorResponse) {
        Toast.makeText(this, errorResponse, Toast.LENGTH_LONG).show();
    }

    @Override
    public void locationResult(double latitude, double longitude) {
        // Only stores the coordinates in these fields.
        Latitude = latitude;
        Lontitude = longitude;
    }
}
