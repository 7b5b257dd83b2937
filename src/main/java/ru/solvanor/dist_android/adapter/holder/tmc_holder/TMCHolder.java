/*
 * Holds the name and amount text views and the enclosing linear layout of one TMC category row,
 * bound by ButterKnife in the constructor.
 */
package ru.solvanor.dist_android.adapter.holder.tmc_holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class TMCHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_tmc_category_name)
    public TextView tmcCategoryName;

    @BindView(R.id.item_tmc_category_amount)
    public TextView TmcCategoryAmount;

    @BindView(R.id.ll_item_tmc)
    public LinearLayout llItemTMC;


    public TMCHolder(@NonNull View itemView) {
        super(itemView);
        // After this call all three fields are set; a missing or mistyped view id throws instead.
        ButterKnife.bind(this, itemView);
    }
}
