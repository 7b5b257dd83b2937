// Stand-in for io.nlopez.smartlocation:library (not served): the provider that asks Play services'
// fused location first and falls back to Android's LocationManager. The fused provider here is the
// stand-in of play-services-location, which reads the LocationManager.
package io.nlopez.smartlocation.location.providers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationServices;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

/**
 * Delivers the newest location already known, then, unless a single fix was asked for and one was
 * known, the updates of the enabled GPS and network providers. Without a location permission, or
 * with nothing known and no provider enabled, it delivers null once. All on the main thread.
 */
public class LocationGooglePlayServicesWithFallbackProvider {

    private final Context context;
    private final LocationManager locationManager;
    private final LocationListener updates = this::deliver;
    private OnLocationUpdatedListener listener;
    private boolean singleUpdate;

    public LocationGooglePlayServicesWithFallbackProvider(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void start(OnLocationUpdatedListener listener, boolean singleUpdate) {
        this.listener = listener;
        this.singleUpdate = singleUpdate;
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnCompleteListener(task -> {
            Location last = task.isSuccessful() ? task.getResult() : null;
            if (last != null) {
                deliver(last);
            }
            boolean requested = false;
            if (task.isSuccessful() && this.listener != null) {
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (locationManager.isProviderEnabled(provider)) {
                        locationManager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
                        requested = true;
                    }
                }
            }
            if (!requested && last == null) {
                deliver(null);
            }
        });
    }

    public void stop() {
        listener = null;
        locationManager.removeUpdates(updates);
    }

    private void deliver(Location location) {
        OnLocationUpdatedListener current = listener;
        if (singleUpdate) {
            stop();
        }
        if (current != null) {
            current.onLocationUpdated(location);
        }
    }
}
