/*
 * Holds the views of a sale point route row together with two badge drawables. ButterKnife fills
 * the ten view fields and the two drawables in the constructor, so an adapter can set texts and
 * images without any lookups of its own.
 */
package ru.solvanor.dist_android.adapter.holder.sale_point_holder;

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

public class SalePointRouteWithLastVisitHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_sale_point_route_last_visit)
    public ImageView ivForActive;
    @BindView(R.id.txt_sale_point_route_last_visit_name)
    public TextView txtNameSaller;
    @BindView(R.id.txt_sale_point_route_last_visit_address)
    public TextView txtSalePointAddress;
    @BindView(R.id.txt_sale_point_route_last_visit_telephone)
    public TextView txtTelephone;
    @BindView(R.id.txt_sale_point_route_last_visit_last_visit)
    public TextView txtlastVisit;

    /**
     * These ids carry a different prefix from the first five, but each must still exist in the
     * same row layout, because the binding treats every one as required.
     */
    @BindView(R.id.ll_sale_point_route_with_last_visit)
    public LinearLayout ll_params_more;
    @BindView(R.id.tv_reports_on_sim_card_shipped)
    public TextView txtShipped;
    @BindView(R.id.tv_reports_on_sim_card_activated)
    public TextView txtActivated;
    @BindView(R.id.tv_reports_on_sim_card_left)
    public TextView txtLeft;
    @BindView(R.id.tv_trade_point_id)
    public TextView tvTradePointId;


    /**
     * Unlike the views, these come from resources through the view's context, not from the layout,
     * and unbind leaves them set.
     */
    @BindDrawable(R.drawable.ic_circle_active)
    public Drawable activeBadge;
    @BindDrawable(R.drawable.ic_circle_not_active)
    public Drawable notActiveBadge;

    public SalePointRouteWithLastVisitHolder(View itemView) {
        super(itemView);
        // The Unbinder returned by bind is dropped, so nothing here clears the fields.
        ButterKnife.bind(this, itemView);
    }
}
