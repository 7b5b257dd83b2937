// Stand-in for io.nlopez.smartlocation:library (not served): the provider that uses Google Play
// services and falls back to Android's LocationManager. Play services are not on the device here,
// so it always takes the fallback.
package io.nlopez.smartlocation.location.providers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

/**
 * Delivers the newest location the LocationManager already knows, then, unless a single fix was
 * asked for and one was known, the updates of the enabled GPS and network providers. Without a
 * location permission, or with nothing known and no provider enabled, it delivers null once.
 * Everything is delivered on the main thread.
 */
public class LocationGooglePlayServicesWithFallbackProvider {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LocationManager locationManager;
    private OnLocationUpdatedListener listener;
    private boolean singleUpdate;
    /** Raised by stop(), so that a delivery already posted for an earlier start is dropped. */
    private int session;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            OnLocationUpdatedListener current = listener;
            if (singleUpdate) {
                stop();
            }
            if (current != null) {
                current.onLocationUpdated(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationGooglePlayServicesWithFallbackProvider(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void start(OnLocationUpdatedListener listener, boolean singleUpdate) {
        stop();
        this.listener = listener;
        this.singleUpdate = singleUpdate;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliver(null);
            return;
        }
        Location last = null;
        for (String provider : locationManager.getAllProviders()) {
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        if (last != null) {
            deliver(last);
            if (singleUpdate) {
                return;
            }
        }
        boolean requested = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
                requested = true;
            }
        }
        if (!requested && last == null) {
            deliver(null);
        }
    }

    public void stop() {
        session++;
        listener = null;
        locationManager.removeUpdates(locationListener);
    }

    private void deliver(Location location) {
        final OnLocationUpdatedListener current = listener;
        final int startedIn = session;
        mainHandler.post(() -> {
            if (current != null && session == startedIn) {
                current.onLocationUpdated(location);
            }
        });
    }
}
