// Stand-in for io.nlopez.smartlocation:library (not served): the fluent entry point to location
// requests, which here are answered by Android's LocationManager.
package io.nlopez.smartlocation;

import android.content.Context;

import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * SmartLocation.with(context).location().oneFix().start(listener) asks for a location;
 * SmartLocation.with(context).location().stop() stops what was started for the same context.
 */
public class SmartLocation {

    /** The request running for each context, so that a later chain can stop it. */
    private static final Map<Context, LocationGooglePlayServicesWithFallbackProvider> RUNNING = new WeakHashMap<>();

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    /**
     * A request through the default provider.
     */
    public LocationControl location() {
        return new LocationControl(context, new LocationGooglePlayServicesWithFallbackProvider(context));
    }

    public LocationControl location(LocationGooglePlayServicesWithFallbackProvider provider) {
        return new LocationControl(context, provider);
    }

    /**
     * One location request: continuous updates unless oneFix() is called.
     */
    public static class LocationControl {

        private final Context context;
        private final LocationGooglePlayServicesWithFallbackProvider provider;
        private boolean oneFix;

        LocationControl(Context context, LocationGooglePlayServicesWithFallbackProvider provider) {
            this.context = context;
            this.provider = provider;
        }

        /**
         * Asks for a single location; updates stop after it is delivered.
         */
        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        /**
         * Starts the request, stopping any earlier one of the same context.
         */
        public void start(OnLocationUpdatedListener listener) {
            synchronized (RUNNING) {
                LocationGooglePlayServicesWithFallbackProvider previous = RUNNING.put(context, provider);
                if (previous != null && previous != provider) {
                    previous.stop();
                }
            }
            provider.start(listener, oneFix);
        }

        /**
         * Stops the request running for this context, if any.
         */
        public void stop() {
            LocationGooglePlayServicesWithFallbackProvider running;
            synchronized (RUNNING) {
                running = RUNNING.remove(context);
            }
            if (running != null) {
                running.stop();
            }
        }
    }
}
