// Stand-in for Google Play services (com.google.android.gms.common.api.GoogleApiClient, not on the
// class path). Play services are not on the device here; the client only carries the context its
// calls, such as SettingsApi.checkLocationSettings, work in.
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * A client of Play services' APIs.
 */
public class GoogleApiClient {

    private final Context context;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Told when a client cannot connect. The client here has no service to connect to, so no
     * failure is ever reported.
     */
    public interface OnConnectionFailedListener {
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ties the connection to the activity's lifecycle. There is no connection here for the
         * lifecycle to open or close.
         */
        public Builder enableAutoManage(FragmentActivity activity, int clientId, OnConnectionFailedListener listener) {
            return this;
        }

        /**
         * Every API of this stand-in works through any client, so nothing needs to be added.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
