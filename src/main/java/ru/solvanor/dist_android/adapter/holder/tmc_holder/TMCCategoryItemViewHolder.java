/*
 * Holds the four text views of one goods row in a TMC category list, found by id through
 * ButterKnife when the holder is created.
 */
package ru.solvanor.dist_android.adapter.holder.tmc_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class TMCCategoryItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.number_good)
    public TextView numberGood;

    @BindView(R.id.name_good)
    public TextView nameGood;

    @BindView(R.id.kind_good)
    public TextView kindGood;

    @BindView(R.id.activation_date)
    public TextView activationDate;

    public TMCCategoryItemViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding in the constructor means the fields are ready before any bind call; a missing id
        // throws here.
        ButterKnife.bind(this, itemView);
    }
}
