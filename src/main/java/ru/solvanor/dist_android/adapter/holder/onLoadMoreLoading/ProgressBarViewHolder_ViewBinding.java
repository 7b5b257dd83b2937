/*
 * Finds the row's progress bar by id when a ProgressBarViewHolder is built and clears the field
 * again on unbind, which may run only once.
 */
package ru.solvanor.dist_android.adapter.holder.onLoadMoreLoading;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ProgressBarViewHolder_ViewBinding implements Unbinder {
    private ProgressBarViewHolder target;

    public ProgressBarViewHolder_ViewBinding(ProgressBarViewHolder target, View source) {
        this.target = target;

        // Throws with the "field 'progressBar'" text if the layout lacks the id or the view found
        // is not a ProgressBar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ProgressBarViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field means any repeat call throws at the check above.
        this.target = null;

        target.progressBar = null;
    }
}
