/*
 * Inflates the consignment tab's layout and returns it without binding any views or loading any
 * data.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_consignation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ru.solvanor.dist_android.R;

public class FragmentConsignation extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_consignation, container, false);


        return view;
    }
}
