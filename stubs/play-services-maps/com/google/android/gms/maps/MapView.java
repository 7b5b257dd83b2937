// Stand-in for Google Play services maps (com.google.android.gms.maps.MapView, not on the class
// path): the view that shows a GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the map's markers over a plain background, north up, with no map tiles: each marker is an
 * image view standing on its point, whose click is the marker's click; a tap elsewhere is a map
 * click.
 */
public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Map<Marker, ImageView> markerViews = new HashMap<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8E4DA);
    }

    /**
     * Hands the map to the callback on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * The lifecycle calls a host forwards; the stand-in map keeps no state across instances and
     * runs nothing in the background, so they have nothing to do.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.onMapTapped(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) {
            placeMarkers();
            map.onLaidOut();
        }
    }

    void showMarker(Marker marker) {
        ImageView view = markerViews.get(marker);
        if (view == null) {
            view = new ImageView(getContext());
            view.setOnClickListener(v -> map.onMarkerTapped(marker));
            markerViews.put(marker, view);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        view.setImageBitmap(marker.getIcon().getBitmap());
        place(marker, view);
    }

    void removeMarker(Marker marker) {
        removeView(markerViews.remove(marker));
    }

    void placeMarkers() {
        for (Map.Entry<Marker, ImageView> entry : markerViews.entrySet()) {
            place(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Stands the icon on the marker's point: the middle of its bottom edge is the point.
     */
    private void place(Marker marker, ImageView view) {
        Bitmap icon = marker.getIcon().getBitmap();
        float[] point = map.toScreen(marker.getPosition());
        view.setTranslationX(point[0] - icon.getWidth() / 2f);
        view.setTranslationY(point[1] - icon.getHeight());
    }
}
