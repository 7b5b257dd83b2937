// Stand-in for Google Play services (com.google.android.gms.common.api.GoogleApiClient, not on the
// class path). Play services are not on the device here; the client only carries the context its
// calls, such as SettingsApi.checkLocationSettings, work in.
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * A client of Play services' APIs. With no service to connect to, there is no connection for an
 * activity's lifecycle to manage and no failure to report, and every API works through any client.
 */
public class GoogleApiClient {

    private final Context context;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public interface OnConnectionFailedListener {
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, int clientId, OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
