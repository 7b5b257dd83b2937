// Stand-in for Google Play services maps (com.google.android.gms.maps.MapView, not on the class
// path): the view that shows a GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the map's markers over a plain background, north up, with no map tiles. Each marker is
 * an image view whose content description is its position and whose click is the marker's click;
 * a tap elsewhere is a map click, and a drag moves the camera. The my-location button sits at the
 * top right and the zoom buttons at the bottom right, when the map shows them.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND = 0xFFE8E4DA;

    private final GoogleMap map;
    private final FrameLayout markerLayer;
    private final ImageButton myLocationButton;
    private final LinearLayout zoomControls;
    private final Map<Marker, ImageView> markerViews = new HashMap<>();
    private final GestureDetector gestureDetector;
    private Bitmap defaultPin;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND);
        markerLayer = new FrameLayout(context);
        addView(markerLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        myLocationButton = new ImageButton(context);
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocationButton.setContentDescription("Моё местоположение");
        addView(myLocationButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        Button zoomIn = new Button(context);
        zoomIn.setText("+");
        Button zoomOut = new Button(context);
        zoomOut.setText("−");
        zoomControls.addView(zoomIn);
        zoomControls.addView(zoomOut);
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        map = new GoogleMap(this);
        myLocationButton.setOnClickListener(v -> map.onMyLocationButtonTapped());
        zoomIn.setOnClickListener(v -> map.zoomBy(1));
        zoomOut.setOnClickListener(v -> map.zoomBy(-1));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.onMapTapped(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!map.isDragEnabled()) {
                    return false;
                }
                dragging = true;
                map.dragBy(-distanceX, -distanceY);
                return true;
            }
        });
        updateControls();
    }

    /**
     * Hands the map to the callback on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * The lifecycle calls a hosting activity or fragment forwards. The stand-in map keeps no
     * state across instances and runs nothing in the background, so they have nothing to do.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if ((event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            map.onDragEnded();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) {
            updateMarkerPositions();
            map.onLaidOut();
        }
    }

    void updateControls() {
        myLocationButton.setVisibility(map.isMyLocationButtonShown() ? VISIBLE : GONE);
        zoomControls.setVisibility(map.isZoomControlsShown() ? VISIBLE : GONE);
    }

    void addMarker(Marker marker) {
        ImageView view = new ImageView(getContext());
        view.setOnClickListener(v -> map.onMarkerTapped(marker));
        LatLng position = marker.getPosition();
        view.setContentDescription(position.latitude + ", " + position.longitude);
        view.setZ(marker.getZIndex());
        markerViews.put(marker, view);
        markerLayer.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateMarker(marker);
    }

    void updateMarker(Marker marker) {
        ImageView view = markerViews.get(marker);
        if (view != null) {
            view.setImageBitmap(marker.getIcon() != null ? marker.getIcon().getBitmap() : defaultPin());
            placeMarker(marker, view);
        }
    }

    void removeMarker(Marker marker) {
        ImageView view = markerViews.remove(marker);
        if (view != null) {
            markerLayer.removeView(view);
        }
    }

    void updateMarkerPositions() {
        for (Map.Entry<Marker, ImageView> entry : markerViews.entrySet()) {
            placeMarker(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Stands the image on the marker's point: the middle of its bottom edge is the point.
     */
    private void placeMarker(Marker marker, ImageView view) {
        Bitmap image = marker.getIcon() != null ? marker.getIcon().getBitmap() : defaultPin();
        float[] point = map.toScreen(marker.getPosition());
        view.setTranslationX(point[0] - image.getWidth() / 2f);
        view.setTranslationY(point[1] - image.getHeight());
    }

    /**
     * A red dot with a white centre, for markers with no icon of their own.
     */
    private Bitmap defaultPin() {
        if (defaultPin == null) {
            int size = Math.round(24 * getResources().getDisplayMetrics().density);
            defaultPin = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultPin);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(size / 2f, size / 2f, size / 6f, paint);
        }
        return defaultPin;
    }
}
