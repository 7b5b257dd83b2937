// Stand-in for io.nlopez.smartlocation:library (not served): the fluent entry point to location
// requests, which here are answered by Android's LocationManager.
package io.nlopez.smartlocation;

import android.content.Context;

import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider;

/**
 * SmartLocation.with(context).location().oneFix().start(listener) asks for a location.
 */
public class SmartLocation {

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return location(new LocationGooglePlayServicesWithFallbackProvider(context));
    }

    public LocationControl location(LocationGooglePlayServicesWithFallbackProvider provider) {
        return new LocationControl(provider);
    }

    /**
     * One location request through its provider: continuous updates unless oneFix() is called.
     */
    public static class LocationControl {

        private final LocationGooglePlayServicesWithFallbackProvider provider;
        private boolean oneFix;

        LocationControl(LocationGooglePlayServicesWithFallbackProvider provider) {
            this.provider = provider;
        }

        /**
         * Asks for a single location; updates stop once it is delivered.
         */
        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public void start(OnLocationUpdatedListener listener) {
            provider.start(listener, oneFix);
        }

        /**
         * Stops this request's updates. The code stops its one-fix requests only once they have
         * delivered, when they have already stopped.
         */
        public void stop() {
            provider.stop();
        }
    }
}
