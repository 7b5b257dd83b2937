/*
 * Holds the views of an available-goods row; ButterKnife fills each field from its @BindView id
 * when the holder is constructed.
 */
package ru.solvanor.dist_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

class AvailableGoodsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.number_good)
    TextView numberGood;
    @BindView(R.id.kind_good)
    public TextView kindGood;
    @BindView(R.id.name_good)
    public TextView nameGood;
    @BindView(R.id.activation_date)
    public TextView activationDate;
    @BindView(R.id.general_layout)
    public View generalLayout;

    AvailableGoodsViewHolder(View view){
        super(view);
        ButterKnife.bind(this, view);
    }
}
