// Stand-in for Google Play services maps (com.google.android.gms.maps.SupportMapFragment, not on
// the class path): a fragment whose view is a MapView.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A map in a fragment, as a layout's &lt;fragment android:name="...SupportMapFragment"/&gt;
 * declares it; such a fragment has its view once the layout is inflated, which is before the
 * code asks for the map.
 */
public class SupportMapFragment extends Fragment {

    private MapView mapView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        return mapView;
    }

    /**
     * Hands the map of the fragment's view to the callback on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        mapView.getMapAsync(callback);
    }
}
