/*
 * Holds one consignment row with four TextViews, for a date and three counts, bound by ButterKnife
 * in the constructor.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class ConsignmentViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.date_of_operation)
    public TextView dateOfOperation;
    @BindView(R.id.tv_sims_count)
    public TextView simsCount;
    @BindView(R.id.tv_device_count)
    public TextView deviceCount;
    @BindView(R.id.tv_another_count)
    public TextView anotherCount;

    public ConsignmentViewHolder(@NonNull View itemView) {
        super(itemView);
        // Throws IllegalStateException if any of the four ids is missing from the row layout.
        ButterKnife.bind(this, itemView);
    }

}
