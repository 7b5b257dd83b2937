/*
 * Holds the one ProgressBar of a row layout, bound by ButterKnife in the constructor through
 * ProgressBarViewHolder_ViewBinding.
 */
package ru.solvanor.dist_android.adapter.holder.onLoadMoreLoading;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class ProgressBarViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_progressbar)
    public ProgressBar progressBar;

    public ProgressBarViewHolder(View itemView) {
        super(itemView);
        // The Unbinder that bind returns is not kept, so progressBar stays set while the holder
        // lives.
        ButterKnife.bind(this, itemView);
    }
}
