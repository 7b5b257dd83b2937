/*
 * Holds the views of one trade-point row: name, address, phone, id, a visit text, a badge image
 * and the outer layout. ButterKnife fills these public fields in the constructor, together with
 * two badge drawables that an adapter can swap into the badge image.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class MyTradePointHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.badge_in_active_trade_point_list)
    public ImageView badgeInActiveTradePoint;
    @BindView(R.id.text_trade_point_list_name_trade_point)
    public TextView textTradePointName;
    @BindView(R.id.text_trade_point_list_address_trade_point)
    public TextView textTradePointAddress;
    @BindView(R.id.text_trade_point_list_num_phone_trade_point)
    public TextView textTradePointNumber;
    @BindView(R.id.tv_badge_in_active_trade_point_list)
    public TextView textVisit;
    @BindView(R.id.general_layout)
    public LinearLayout linearLayout;
    @BindView(R.id.tv_trade_point_id)
    public TextView tradePointId;

    /**
     * Both drawables come from resources rather than from the row's view tree, so they are set
     * even if no view uses them.
     */
    @BindDrawable(R.drawable.ic_circle_active)
    public Drawable activeBadge;
    @BindDrawable(R.drawable.ic_circle_not_active)
    public Drawable notActiveBadge;

    public MyTradePointHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
