/*
 * Sets FragmentAddInfoCompetition.recyclerView from the fragment's view and sets it back to null
 * on unbind.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_competition;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FragmentAddInfoCompetition_ViewBinding implements Unbinder {
    private FragmentAddInfoCompetition target;

    @UiThread
    public FragmentAddInfoCompetition_ViewBinding(FragmentAddInfoCompetition target, View source) {
        this.target = target;

        // Throws if recycler_competition is missing from source or is not a RecyclerView; the
        // message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_competition, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentAddInfoCompetition target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Forgetting the target first makes any later unbind call fail at the check above.
        this.target = null;

        target.recyclerView = null;
    }
}
