/*
 * Holds the name and phone TextViews of one list row. The constructor has ButterKnife look them up
 * by id in itemView, so both public fields are filled once construction returns and an adapter can
 * set their texts directly.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

// Holder для списка продавцов торговой точки
public class SellerByPointHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_item_seller_by_point_name)
    public TextView sellerName;
    @BindView(R.id.tv_item_seller_by_point_phone)
    public TextView sellerPhone;

    public SellerByPointHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
