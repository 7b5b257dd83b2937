/*
 * Holds one row of a trade point picker: id, name and address text, an in-route label, an add
 * image and the row's outer layout, all bound by ButterKnife in the constructor.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class ChooseTradePointViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.trade_point_id)
    public TextView tradePointId;
    @BindView(R.id.trade_point_name)
    public TextView tradePointName;
    @BindView(R.id.trade_point_address)
    public TextView tradePointAddress;
    /**
     * The row's container layout, kept so the whole row can be handled, not just its text.
     */
    @BindView(R.id.general_layout)
    public LinearLayout linearLayout;
    /**
     * An ImageView, not a button widget, so it only reacts to taps once a click listener is set on
     * it.
     */
    @BindView(R.id.btn_add)
    public ImageView btnAdd;
    @BindView(R.id.trade_point_in_route)
    public TextView inRoute;


    public ChooseTradePointViewHolder(@NonNull View itemView) {
        super(itemView);
        // Fails with IllegalStateException if any of the six ids is missing from the row layout.
        ButterKnife.bind(this, itemView);
    }
}
