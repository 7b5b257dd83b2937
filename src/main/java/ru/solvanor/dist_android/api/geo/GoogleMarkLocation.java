/*
 * Shows a non-cancelable dialog holding a map and a progress bar, polls the fused location
 * provider for the last known location and reports the outcome to a GoogleMarkLocationListener.
 * The fluent setup methods run before startDeviceLocating: settingApi wires the cancel button,
 * setHighAccuracyRequestEnabled shows the "cannot determine" button and builds a GoogleApiClient,
 * and withPermissionRequest makes startDeviceLocating ask for missing permissions instead of
 * opening the dialog. Once permissions pass, initMap and setUpMap prepare the map, then
 * getMyLocation polls every two seconds, up to ten times. The dialog's showing state is shared by
 * every step: once it is dismissed, polling stops. The context must be an Activity, and a
 * FragmentActivity when high accuracy is enabled.
 */
package ru.solvanor.dist_android.api.geo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

import java.util.Random;

import ru.solvanor.dist_android.R;

public class GoogleMarkLocation {
    /**
     * Request code for the permission requests made in startDeviceLocating.
     */
    public static final int REQUEST_LOCATION = 1134;
    /**
     * Request code for the location-settings resolution started in isHighAccuracyModeRequest.
     */
    public static final int HIGH_ACCURACY_REQUEST = 1124;
    private final TextView btnCanNotDeterminationLocation;
    private final TextView btnCancelLocating;
    private MapView mapView;
    private final AlertDialog.Builder builder;
    private GoogleMarkLocationListener googleMarkLocationListener;
    private boolean withPermissionRequest;
    private final Context context;
    private GoogleApiClient mGoogleApiClient;
    private ProgressBar progressBar;
    /**
     * Number of polls in the current locating run; setUpMap resets it and getMyLocation advances
     * it.
     */
    private int triesCount;
    private AlertDialog alertDialog;
    /**
     * Null until the first poll, so the cancel handler checks it before use.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * Inflates the dialog layout once and keeps it in the builder, so startDeviceLocating can
     * create the dialog later.
     */
    public GoogleMarkLocation(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        final View view = View.inflate(context, R.layout.dialog_geo_location, null);
        btnCanNotDeterminationLocation = view.findViewById(R.id.btn_cant_find_location);
        btnCancelLocating = view.findViewById(R.id.btn_cancel);
        mapView = view.findViewById(R.id.map_routes);
        progressBar = view.findViewById(R.id.progress_bar);
        builder.setView(view);
    }

    /**
     * The handler reads the listener and dialog only when clicked, so startDeviceLocating must
     * have run by then.
     */
    public GoogleMarkLocation settingApi() {
        btnCancelLocating.setOnClickListener(view -> {
            googleMarkLocationListener.onCancelLocating();
            if (fusedLocationProviderClient != null)
                fusedLocationProviderClient.removeLocationUpdates(new LocationCallback());
            alertDialog.dismiss();
        });
        return this;
    }

    /**
     * The fine-location check runs before the coarse one, and each branch requests only its own
     * permission. A request leaves the dialog unshown and starts no locating. Without
     * withPermissionRequest the dialog always opens, and initMap asks for any missing permissions.
     */
    public void startDeviceLocating(GoogleMarkLocationListener googleMarkLocationListener) {
        this.googleMarkLocationListener = googleMarkLocationListener;
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && withPermissionRequest) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && withPermissionRequest) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        } else {
            // Registered before show so that every dismissal, including success, failure and
            // cancel, releases the map.
            alertDialog.setOnDismissListener(dialogInterface -> {
                mapView.onPause();
                mapView.onDestroy();
            });
            alertDialog.show();
            // The MapView is not hosted in a fragment, so its lifecycle is forwarded by hand:
            // onCreate here, onResume in setUpMap, onPause and onDestroy on dismiss.
            mapView.onCreate(alertDialog.onSaveInstanceState());
            initMap();
        }
    }

    /**
     * The button either launches the high-accuracy settings request or, when that mode is already
     * on, only shows a mode label. The mode is checked once, at this call.
     */
    public GoogleMarkLocation setHighAccuracyRequestEnabled() {
        btnCanNotDeterminationLocation.setVisibility(View.VISIBLE);
        if (!isHighAccuracyMode())
            btnCanNotDeterminationLocation.setOnClickListener(view -> {
                alertDialog.dismiss();
                isHighAccuracyModeRequest();
            });
        else
            btnCanNotDeterminationLocation.setText("Режим: По всем источникам");
        // enableAutoManage binds the client to the activity's lifecycle. nextInt(MAX - 1) + 1
        // gives an id from 1 to Integer.MAX_VALUE - 1, which makes it likely that each instance
        // gets its own client id.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage((FragmentActivity) context, new Random().nextInt(Integer.MAX_VALUE - 1) + 1, null)
                .addApi(LocationServices.API)
                .build();
        return this;
    }

    public GoogleMarkLocation withPermissionRequest() {
        withPermissionRequest = true;
        return this;
    }

    /**
     * Both fine and coarse permissions must be granted. Otherwise both are requested with code
     * 1001, and the dialog stays open without a map or polling.
     */
    private void initMap() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            setUpMap();
        } else {
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            ActivityCompat.requestPermissions((Activity) context, permissions, 1001);
        }
    }

    private void setUpMap() {
        // triesCount is reset here, so each time the map becomes ready a fresh run of ten polls
        // starts.
        mapView.getMapAsync((GoogleMap map) -> {
            triesCount = 0;
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(false);
            // The camera moves to a fixed point at zoom 10 over 40000 ms, keeping the current tilt
            // and bearing.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(42.8727961, 74.5966340), 10f,
                            map.getCameraPosition().tilt, map.getCameraPosition().bearing)),
                    40000, null);
            getMyLocation();
        });
        mapView.onResume();
    }

    /**
     * Each call starts one getLastLocation task and inspects it 2000 ms later, without waiting for
     * it to complete. A task that is still running, has failed or returned null counts as a missed
     * try. The method calls itself to schedule the next try, so ten misses take about 20 seconds.
     */
    private void getMyLocation() {
        triesCount++;
        if (triesCount <= 10) {
            Handler handler = new Handler();
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
            Task<Location> locationTask = fusedLocationProviderClient.getLastLocation();
            handler.postDelayed(() -> {
                // The isShowing check stops the chain once the dialog has been cancelled or
                // dismissed.
                if (locationTask.isSuccessful() && locationTask.getResult() != null && alertDialog.isShowing()) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        progressBar.setProgress(100, true);
                    else
                        progressBar.setProgress(100);
                    // The one-second delay keeps the full bar on screen before the listener gets
                    // the location and the dialog closes.
                    handler.postDelayed(() -> {
                        googleMarkLocationListener.onLocatingDone(locationTask.getResult());
                        fusedLocationProviderClient.removeLocationUpdates(new LocationCallback());
                        alertDialog.dismiss();
                    }, 1000);
                } else if (alertDialog.isShowing()) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        progressBar.setProgress(triesCount * 9, true);
                    else
                        progressBar.setProgress(triesCount * 9);
                    getMyLocation();
                }
            }, 2000);
        } else if (alertDialog.isShowing()) {
            alertDialog.dismiss();
            fusedLocationProviderClient.removeLocationUpdates(new LocationCallback());
            googleMarkLocationListener.canNotDeterminationLocation(isHighAccuracyMode());
        }
        Activity activityFromAlertDialog = alertDialog.getOwnerActivity();
        if (activityFromAlertDialog != null && !activityFromAlertDialog.isFinishing())
            alertDialog.dismiss();
    }

    /**
     * If the setting cannot be read, the mode stays OFF and the result is false. The result is
     * true only for LOCATION_MODE_HIGH_ACCURACY.
     */
    private boolean isHighAccuracyMode() {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF && locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
    }

    /**
     * Asks Play services whether the device settings satisfy a high-accuracy request with a 30 s
     * interval and a 5 s fastest interval. setAlwaysShow forces the settings dialog to appear.
     */
    private void isHighAccuracyModeRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            // Only RESOLUTION_REQUIRED leads to action: the system dialog opens, and its result
            // goes to the activity under HIGH_ACCURACY_REQUEST. Every other status code is
            // ignored.
            if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    status.startResolutionForResult((Activity) context, HIGH_ACCURACY_REQUEST);
                } catch (IntentSender.SendIntentException e) {

                }
            }
        });
    }

    /**
     * Receives the outcome of a locating run. At most one of the three methods fires per dialog,
     * since each path first checks that the dialog is still showing or dismisses it.
     */
    public interface GoogleMarkLocationListener {
        void onLocatingDone(Location location);

        default void onCancelLocating() {
        }

        /**
         * Called after ten missed polls. The flag is the result of isHighAccuracyMode at that
         * time.
         */
        void canNotDeterminationLocation(boolean infect);
    }
}
