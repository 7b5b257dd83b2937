/*
 * Gets one location fix through the platform LocationManager and passes it to a RoutesInMapsView.
 * getLocation first checks permissions and requests one if both are missing. If GPS or the network
 * provider is enabled, it starts updates through a short RxJava timer into locationR; otherwise it
 * shows a dialog that leads to the location settings. The shared locationListener takes updates
 * from both providers, reports the first non-null fix through locationResult and then removes
 * itself. The constructor binds the strings through ButterKnife, and onDestroy removes the
 * listener.
 */
package ru.solvanor.dist_android.screen.sales_representative.routes_in_maps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;

/**
 * Class that gets the user location
 */


public class RoutesInMapsPresenter {

    private final int REQUEST_LOCATION = 1;

    /**
     * Assigned in getLocation, so onDestroy and the listener depend on getLocation having run
     * first.
     */
    LocationManager locationManager;
    private Context context;
    private RoutesInMapsView routesInMapsView;
    /**
     * Set true when a permission is requested or the dialog is accepted, and false when a fix
     * arrives or the dialog is declined.
     */
    private boolean buttonPressed;

    @BindString(R.string.cant_find_location)
    String cant_find_location;
    @BindString(R.string.request_for_geo_access)
    String request_for_geo_access;
    @BindString(R.string.app_need_geo_for_full_function)
    String app_need_geo_for_full_function;
    @BindString(R.string.allow)
    String allow;
    @BindString(R.string.dis_allow)
    String dis_allow;
    @BindString(R.string.submit_access_for_geo)
    String submit_access_for_geo;
    @BindString(R.string.probably_you_right)
    String probably_you_right;

    //For geo definition
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            // One listener is registered for both providers, so removeUpdates(this) after the
            // first non-null fix stops both. A null location shows an error and leaves the updates
            // running.
            if (location != null) {
                routesInMapsView.locationResult(location.getLatitude(), location.getLongitude());
                locationManager.removeUpdates(this);
                buttonPressed = false;
            } else {
                routesInMapsView.errorResponse(cant_find_location);
            }
            // Loading is hidden in both branches, even while updates continue after an error.
            routesInMapsView.hideLoading();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // When a provider is switched on during listening, its last known fix is used at once. If
        // there is none, the method returns without hiding loading and waits for
        // onLocationChanged.
        @Override
        public void onProviderEnabled(String provider) {
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // No location permission: open the location settings
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

            RoutesInMapsView view = routesInMapsView;
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown == null) {
                return;
            }
            view.locationResult(lastKnown.getLatitude(), lastKnown.getLongitude());
            locationManager.removeUpdates(this);
            buttonPressed = false;
            view.hideLoading();
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    public RoutesInMapsPresenter(Context context, RoutesInMapsView routesInMapsView) {
        this.context = context;
        this.routesInMapsView = routesInMapsView;
        ButterKnife.bind(this, (Activity) context);
    }

    void onDestroy() {
        // Removes the listener from both providers it was registered with in locationR.
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Entry point of obtaining a user location
     */
    void getLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //Check is there permission
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // When both permissions are missing, fine location is requested with request code 1;
            // the result goes to the activity's onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);

            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
            buttonPressed = true;


        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

             // The timer emits 0 once, after one microsecond, and that value is passed to
             // locationR. Loading is shown on subscribe and hidden by the listener after the fix.
             Observable.timer(1, TimeUnit.MICROSECONDS)
                     .compose(new AsyncTransforme<>())
                     .doOnSubscribe((disposable -> routesInMapsView.showLoading()))
                     .doOnError(throwable -> routesInMapsView.hideLoading())
                     .subscribe(this::locationR);

        } else {
                // Send to the user proposal to turn on GPS.
            showDialogOnLocation();
        }
    }

     /**
      * The timer value is ignored. The permission is checked again because this runs after the
      * timer, and a denial returns with loading still shown.
      */
     private void locationR(Long along) {
            routesInMapsView.showLoading();

            if (ActivityCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Both providers report at most every 10000 ms and after at least 10 m of movement,
            // all into the same listener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);
    }



    /**
     * The dialog cannot be cancelled, so the user has to choose one of the two buttons. Allow
     * opens the system location settings; this class makes no new location request afterwards.
     */
    private void showDialogOnLocation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(request_for_geo_access);
        alertDialog.setMessage(app_need_geo_for_full_function);
        alertDialog.setPositiveButton(allow, (dialogInterface, i) -> {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            Toast.makeText(context, submit_access_for_geo, Toast.LENGTH_LONG).show();
            buttonPressed = true;
        });
        alertDialog.setNegativeButton(dis_allow, (dialogInterface, i) -> {
            Toast.makeText(context, probably_you_right, Toast.LENGTH_LONG).show();

            buttonPressed = false;

        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
