/*
 * Draws each clustered map item's marker with one of three vector icons chosen by the item's
 * state. The clustering library calls onBeforeClusterItemRendered before showing a single item's
 * marker, and the chosen drawable is rasterised into a bitmap that becomes the marker icon. A new
 * bitmap is made on every call.
 */
package ru.solvanor.dist_android.entity.google_map_clouser_render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.ItemCluster;

public class CustomClusterRenderer extends DefaultClusterRenderer<ItemCluster> {

    private final Context mContext;
    private final IconGenerator mClusterIconGenerator;

    public CustomClusterRenderer(Context context, GoogleMap map, ClusterManager<ItemCluster> clusterManager) {
        super(context, map, clusterManager);
        mContext = context;
        mClusterIconGenerator = new IconGenerator(mContext.getApplicationContext());
    }

    /**
     * The checks run in order, so a started visit shows the visit icon whatever the status;
     * otherwise any nonzero status gives the active icon and status 0 the inactive one. Example:
     * visit not started with status 2 gives the active marker.
     */
    @Override
    protected void onBeforeClusterItemRendered(ItemCluster item, MarkerOptions markerOptions) {
        if (item.isVisitStarted()) {
            markerOptions.icon(bitmapDescriptorFromVector(mContext,
                    R.drawable.ic_visit_marker));
        } else if (item.getStatus() != 0) {
            markerOptions.icon(bitmapDescriptorFromVector(mContext,
                    R.drawable.ic_active_marker));
        } else {
            markerOptions.icon(bitmapDescriptorFromVector(mContext,
                    R.drawable.ic_not_active_marker));
        }
    }

    /**
     * Draws the drawable resource at its intrinsic size onto an ARGB_8888 bitmap and wraps it as a
     * BitmapDescriptor. setBounds must come before draw, because a drawable with empty bounds
     * draws nothing onto the canvas.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
