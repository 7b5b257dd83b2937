// Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMap, not on the class
// path): a map that keeps its markers, its camera and its listeners, shown by a MapView.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map. Calls come on the main thread and listeners are called there. The camera starts over
 * (0, 0) at zoom 2 and zooms are kept between 2 and 21; a move, animated or not, puts the camera
 * at its new position at once. The camera-idle listener is told when the map is first laid out
 * and after every move. There is no my-location layer, and no controls or gestures but taps.
 */
public class GoogleMap {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private boolean loaded;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void onMarkerChanged(Marker marker) {
            view.showMarker(marker);
        }

        @Override
        public void onMarkerRemoved(Marker marker) {
            markers.remove(marker);
            view.removeMarker(marker);
        }
    };

    GoogleMap(MapView view) {
        this.view = view;
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The stand-in map has no my-location layer, and so no my-location button either.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition to = update.target.resolve(cameraPosition, view.getWidth(), view.getHeight(), density());
        cameraPosition = new CameraPosition(to.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, to.zoom)), to.tilt, to.bearing);
        view.placeMarkers();
        mainHandler.post(this::cameraIdle);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            mainHandler.post(callback::onFinish);
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * The listener hears every marker tap; the stand-in does nothing else with it.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * The callback is told once, when the map has been laid out; at once (posted) if it already
     * has been.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (loaded) {
            mainHandler.post(this::mapLoaded);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markerHost);
        markers.add(marker);
        view.showMarker(marker);
        return marker;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
    }

    // Called by the MapView.

    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            mainHandler.post(() -> {
                mapLoaded();
                cameraIdle();
            });
        }
    }

    void onMarkerTapped(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }

    void onMapTapped(float x, float y) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(Projection.fromScreen(x, y, cameraPosition, view.getWidth(), view.getHeight(), density()));
        }
    }

    float[] toScreen(LatLng point) {
        return Projection.toScreen(point, cameraPosition, view.getWidth(), view.getHeight(), density());
    }

    private void mapLoaded() {
        OnMapLoadedCallback callback = onMapLoadedCallback;
        onMapLoadedCallback = null;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    private void cameraIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
