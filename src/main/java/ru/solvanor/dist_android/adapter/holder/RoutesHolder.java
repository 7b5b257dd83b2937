/*
 * Holds the views of one route row: a status image, the route code, a trade-point count and a
 * completion percentage. Along with the views, ButterKnife loads two circle drawables into active
 * and notActive in the constructor, which an adapter can set on imActiveRoutes.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class RoutesHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_supervisor_badge_in_active_routes_list)
    public ImageView imActiveRoutes;
    @BindView(R.id.tv_supervisor_routes_list_code_routes)
    public TextView tvRoutesCode;
    @BindView(R.id.tv_supervisor_routes_list_count_trade_point)
    public TextView tvRoutesCountTradePoint;
    @BindView(R.id.tv_supervisor_routes_list_percent_complete)
    public TextView tvRoutesListPercentComplete;
    /**
     * Loaded from resources, not looked up in the row.
     */
    @BindDrawable(R.drawable.ic_circle_active)
    public Drawable active;
    @BindDrawable(R.drawable.ic_circle_not_active)
    public Drawable notActive;

    public RoutesHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
