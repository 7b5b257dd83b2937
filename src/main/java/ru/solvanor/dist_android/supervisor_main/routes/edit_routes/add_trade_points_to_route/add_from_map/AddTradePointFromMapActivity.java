/*
 * The presenter loads the agent's points into initView, which asks the presenter to start the map.
 * The map is set up only once both location permissions are granted, and onMapReady then has the
 * presenter draw one marker per point and fit the camera. Marker clicks go to the presenter with
 * the marker's position, and it answers through showInfoOnMarkerClick. The chosen id list is the
 * state shared by all of this: marker icons, the info panel and its button read or edit it, and
 * onBackPressed returns it.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes.add_trade_points_to_route.add_from_map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

/**
 * Map of an agent's sale points on which the user toggles which points are chosen. The chosen ids
 * come from the caller and go back to it when the user leaves the map.
 */
public class AddTradePointFromMapActivity extends AppCompatActivity implements AddTradePointFromMapView, OnMapReadyCallback,
        GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationButtonClickListener, View.OnClickListener {

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1022;

    @BindView(R.id.general_layout)
    View generalLayout;
    @BindView(R.id.ll_trade_point_info)
    LinearLayout llTradePointInfo;
    @BindView(R.id.tv_trade_point_name)
    TextView tvTradePointName;
    @BindView(R.id.tv_last_visit_value)
    TextView tvLastVisitValue;
    @BindView(R.id.tv_address_value)
    TextView tvAddressValue;
    @BindView(R.id.tv_go_to_trade_point)
    TextView btnGoToTradePoint;
    @BindView(R.id.add_to_route)
    TextView btnAddToRoute;

    /**
     * Null until onMapReady stores it.
     */
    private GoogleMap map;
    /**
     * Marker currently shown with the check icon, and its point below; kept so the previous
     * marker's icon can be restored when another marker is clicked.
     */
    private Marker marker;
    private SalePointModel markerSalePoint;

    private AddTradePointFromMapPresenter addTradePointFromMapPresenter;

    /**
     * Points received through initView; markers are drawn from this list.
     */
    private List<SalePointModel> salePointModelList = new ArrayList<>();
    /**
     * Replaced in onCreate by the caller's list, then edited in place by the info-panel button, so
     * the object returned on back carries every toggle.
     */
    private List<Long> chooseSalePointIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_trade_point_from_map);
        ButterKnife.bind(this);
        addTradePointFromMapPresenter = new AddTradePointFromMapPresenter(this);
        addTradePointFromMapPresenter.iniView(getIntent().getLongExtra("agentId", -1));

        chooseSalePointIds = (List<Long>) getIntent().getSerializableExtra("chooseSalePointIds");

        btnAddToRoute.setOnClickListener(this);
        btnGoToTradePoint.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        addTradePointFromMapPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed, which finishes the activity, so leaving by back returns
        // the selection with RESULT_OK, including toggles made here.
        setResult(RESULT_OK, new Intent().putExtra("chooseSalePointIds", (Serializable) chooseSalePointIds));
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorResponse(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initView(List<SalePointModel> salePointModels) {
        // Appends rather than replaces; the info panel stays hidden until a marker is clicked.
        salePointModelList.addAll(salePointModels);

        addTradePointFromMapPresenter.initMap();

        llTradePointInfo.setVisibility(View.GONE);
    }

    @Override
    public void showInfo(String message, boolean isError) {
        if (isError){
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Snackbar.make(generalLayout, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void initMap() {
        // Setup goes ahead directly only if both fine and coarse location are already granted;
        // otherwise both are requested and setup resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            addTradePointFromMapPresenter.setUpMap();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes and an empty result, which Android sends when the request is
        // interrupted, are ignored.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // Any single denial stops setup; e.g. fine denied and coarse granted leaves the map
            // unset.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        addTradePointFromMapPresenter.setUpMap();
    }

    @Override
    public void setUpMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_routes);
        // The map arrives later in onMapReady on this activity.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void drawRouteMarker() {

        for (SalePointModel salePointModel: salePointModelList){
            boolean isChosen = false;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(salePointModel.getLatitude(), salePointModel.getLongitude()));
            // getId() is compared as a long against each unboxed id, so chosen id 7 matches point
            // 7 by value.
            for (Long l: chooseSalePointIds){
                if (salePointModel.getId() == l.longValue()){
                    isChosen = true;
                    break;
                }
            }
            // Chosen points get the filled icon and the others the add icon, the same pair the
            // info-panel button toggles between.
            if (isChosen){
                markerOptions.icon(bitmapDescriptorFromVector(R.drawable.ic_location_on_black_24dp));
            } else {
                markerOptions.icon(bitmapDescriptorFromVector(R.drawable.ic_add_location_black_24dp));
            }
            markerOptions.zIndex(0);
            map.addMarker(markerOptions);
        }
        // The presenter answers with bounds through showAllMarkerInCamera.
        addTradePointFromMapPresenter.showAllMarkerInCamera();

    }

    @Override
    public void showAllMarkerInCamera(LatLngBounds bounds) {
        // The camera moves only after the map has loaded, since a bounds update needs the map's
        // size; 125 pixels of padding keep edge markers off the border.
        map.setOnMapLoadedCallback(() -> map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 125)));
    }

    @Override
    public void showInfoOnMarkerClick(SalePointModel salePointModel, Marker currentMarker) {
        // The choice state is read at click time and decides the button's label and action for
        // this point.
        boolean isChosen = false;
        for (Long l: chooseSalePointIds){
            if (salePointModel.getId() == l.longValue()){
                isChosen = true;
                break;
            }
        }
        llTradePointInfo.setVisibility(View.GONE);
        tvTradePointName.setText(salePointModel.getName());
        // A point with no last visit shows " - "; otherwise the visit's finish date is formatted
        // as day.month.year.
        tvLastVisitValue.setText(salePointModel.getLastVisit() != null ? DateParser.dateFormatWithFlexiblePattern(salePointModel.getLastVisit().getDateFinish(), "dd.MM.yyyy") : " - ");
        tvAddressValue.setText(salePointModel.getAddress());
        llTradePointInfo.setVisibility(View.VISIBLE);
        // Before the new marker is highlighted, the previous one gets the icon that matches its
        // point's current choice, which the button may have changed since that click. Clicking the
        // same marker again restores it and then re-highlights it below.
        if (marker != null) {
            boolean wasChosen = markerSalePoint != null
                    && chooseSalePointIds.contains(Long.valueOf(markerSalePoint.getId()));
            if (!wasChosen) {
                marker.setIcon(bitmapDescriptorFromVector(R.drawable.ic_add_location_black_24dp));
            } else {
                marker.setIcon(bitmapDescriptorFromVector(R.drawable.ic_location_on_black_24dp));
            }
        }
        // The check icon marks the clicked marker as current until another marker is clicked.
        currentMarker.setIcon(bitmapDescriptorFromVector(R.drawable.ic_location_on_check_24dp));
        marker = currentMarker;
        markerSalePoint = salePointModel;
        // Each marker click replaces the button's listener with one bound to this point and
        // marker; label and action follow the choice state read above.
        if (!isChosen) {
            btnAddToRoute.setText(getResources().getString(R.string.add));
            btnAddToRoute.setOnClickListener(view -> {
                currentMarker.setIcon(bitmapDescriptorFromVector(R.drawable.ic_location_on_black_24dp));
                // Adds to the shared list that later clicks, the icon restore above and the back
                // result all read.
                chooseSalePointIds.add(Long.valueOf(salePointModel.getId()));
            });
        } else {
            btnAddToRoute.setText("Убрать");
            btnAddToRoute.setOnClickListener(view -> {
                currentMarker.setIcon(bitmapDescriptorFromVector(R.drawable.ic_add_location_black_24dp));
                // Removes the first id equal by value, so the boxed object need not be the one
                // that was added.
                chooseSalePointIds.remove(Long.valueOf(salePointModel.getId()));
            });
        }
    }

    @Override
    public void hideTradePointInfo() {
        llTradePointInfo.setVisibility(View.GONE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first, since drawing markers and the camera callback read this field.
        map = googleMap;
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // Reached only after both location permissions were confirmed, through initMap or
        // onRequestPermissionsResult.
        map.setMyLocationEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnMyLocationButtonClickListener(this);
        // Markers are drawn only now, once the map and its listeners exist.
        addTradePointFromMapPresenter.drawRouteMarker();
    }

    public GoogleMap getMap() {
        return map;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMyLocationButtonClick() {
        // false keeps the map's default action of moving the camera to the user's location.
        return false;
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        addTradePointFromMapPresenter.showInfoOnMarkerClick(marker.getPosition(), marker);
        // true suppresses the map's default marker handling, such as the info window, so only the
        // custom panel shows.
        return true;
    }

    /**
     * Map markers take bitmaps, so the vector is drawn at its intrinsic size onto an ARGB bitmap;
     * setBounds before draw makes it fill the whole bitmap.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(this, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
