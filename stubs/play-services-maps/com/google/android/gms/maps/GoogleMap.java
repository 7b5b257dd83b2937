// Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMap, not on the class
// path): a map that keeps its markers, its camera and its listeners, shown by a MapView.
package com.google.android.gms.maps;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map. Calls must come on the main thread; listeners are called there too. The camera starts
 * over (0, 0) at zoom 2, and every zoom is kept between 2 and 21. The camera-idle listener is told
 * when the map has first been laid out and after every camera move.
 */
public class GoogleMap {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final int DEFAULT_ANIMATION_MS = 400;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private boolean myLocationEnabled;
    private boolean loaded;
    private ValueAnimator cameraAnimator;

    private OnCameraIdleListener onCameraIdleListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void onMarkerChanged(Marker marker) {
            view.updateMarker(marker);
        }

        @Override
        public void onMarkerRemoved(Marker marker) {
            markers.remove(marker);
            view.removeMarker(marker);
        }
    };

    GoogleMap(MapView view) {
        this.view = view;
        this.uiSettings = new UiSettings(view::updateControls);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /**
         * Returns true when the click is handled; otherwise the map centres on the marker.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        /**
         * Returns true when the click is handled; otherwise the map centres on the device.
         */
        boolean onMyLocationButtonClick();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Turns the my-location layer on or off; it needs a location permission, else this throws
     * SecurityException. While it is on, the my-location button shows if the UI settings allow
     * it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        view.updateControls();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        setCamera(resolve(update));
        notifyCameraIdle();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    /**
     * Moves the camera to the update's position over durationMs, in a straight line. A later
     * camera move cancels it, and the callback, if any, hears onCancel instead of onFinish.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cancelAnimation();
        final CameraPosition from = cameraPosition;
        final CameraPosition to = resolve(update);
        final double fromX = Projection.worldX(from.target.longitude);
        final double fromY = Projection.worldY(from.target.latitude);
        final double toX = Projection.worldX(to.target.longitude);
        final double toY = Projection.worldY(to.target.latitude);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMs, 0));
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            setCamera(new CameraPosition(Projection.latLng(fromX + (toX - fromX) * f, fromY + (toY - fromY) * f),
                    from.zoom + (to.zoom - from.zoom) * f,
                    from.tilt + (to.tilt - from.tilt) * f,
                    from.bearing + (to.bearing - from.bearing) * f));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cameraAnimator == animation) {
                    cameraAnimator = null;
                }
                if (cancelled) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
                setCamera(to);
                if (callback != null) {
                    callback.onFinish();
                }
                notifyCameraIdle();
            }
        });
        cameraAnimator = animator;
        animator.start();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    /**
     * The callback is told once the map has been laid out; at once (on the main thread) if it
     * already has been.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (loaded && callback != null) {
            mainHandler.post(() -> {
                if (onMapLoadedCallback == callback) {
                    onMapLoadedCallback = null;
                    callback.onMapLoaded();
                }
            });
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markerHost);
        markers.add(marker);
        view.addMarker(marker);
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
                OnMapLoadedCallback callback = onMapLoadedCallback;
                onMapLoadedCallback = null;
                if (callback != null) {
                    callback.onMapLoaded();
                }
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    boolean isMyLocationButtonShown() {
        return myLocationEnabled && uiSettings.isMyLocationButtonEnabled();
    }

    boolean isZoomControlsShown() {
        return uiSettings.isZoomControlsEnabled();
    }

    boolean isDragEnabled() {
        return uiSettings.isScrollGesturesEnabled();
    }

    void onMarkerTapped(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        animateCamera(new CameraUpdate((current, width, height, density) ->
                new CameraPosition(marker.getPosition(), current.zoom, current.tilt, current.bearing)));
    }

    void onMapTapped(float x, float y) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(Projection.fromScreen(x, y, cameraPosition, view.getWidth(), view.getHeight(), density()));
        }
    }

    /**
     * Centres on the newest location the LocationManager knows, unless the listener handles the
     * click.
     */
    void onMyLocationButtonTapped() {
        if (onMyLocationButtonClickListener != null && onMyLocationButtonClickListener.onMyLocationButtonClick()) {
            return;
        }
        if (!hasLocationPermission()) {
            return;
        }
        LocationManager locationManager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                newest = known;
            }
        }
        if (newest != null) {
            LatLng here = new LatLng(newest.getLatitude(), newest.getLongitude());
            animateCamera(new CameraUpdate((current, width, height, density) ->
                    new CameraPosition(here, current.zoom, current.tilt, current.bearing)));
        }
    }

    void zoomBy(float amount) {
        animateCamera(new CameraUpdate((current, width, height, density) ->
                new CameraPosition(current.target, current.zoom + amount, current.tilt, current.bearing)));
    }

    /**
     * Drags the map by the pixels given; the camera is idle when the finger lifts.
     */
    void dragBy(float dx, float dy) {
        cancelAnimation();
        double scale = Projection.scale(cameraPosition, density());
        setCamera(new CameraPosition(Projection.latLng(Projection.worldX(cameraPosition.target.longitude) - dx / scale,
                Projection.worldY(cameraPosition.target.latitude) - dy / scale),
                cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing));
    }

    void onDragEnded() {
        notifyCameraIdle();
    }

    float[] toScreen(LatLng point) {
        return Projection.toScreen(point, cameraPosition, view.getWidth(), view.getHeight(), density());
    }

    private CameraPosition resolve(CameraUpdate update) {
        return update.target.resolve(cameraPosition, view.getWidth(), view.getHeight(), density());
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        cameraPosition = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        view.updateMarkerPositions();
    }

    private void cancelAnimation() {
        if (cameraAnimator != null) {
            cameraAnimator.cancel();
        }
    }

    private void notifyCameraIdle() {
        mainHandler.post(() -> {
            if (cameraAnimator == null && onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    private boolean hasLocationPermission() {
        return context().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private Context context() {
        return view.getContext();
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
