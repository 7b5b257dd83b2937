/*
 * Holds the views of a sale point row. ButterKnife fills the annotated fields in the constructor,
 * binding each view by its id and loading two badge drawables, one for the active state and one
 * for the inactive state. Adapters then set the text and the badge directly on these public
 * fields.
 */
package ru.solvanor.dist_android.adapter;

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

public class RoutesSalePoint extends RecyclerView.ViewHolder {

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
    @BindView(R.id.ll_sale_point_route_with_last_visit)
    public LinearLayout ll_params_more;
    /**
     * The layout must contain these report ids as well as the route ids, because a required
     * binding throws when any id is missing.
     */
    @BindView(R.id.tv_reports_on_sim_card_shipped)
    public TextView txtShipped;
    @BindView(R.id.tv_reports_on_sim_card_activated)
    public TextView txtActivated;
    @BindView(R.id.tv_reports_on_sim_card_left)
    public TextView txtLeft;
    @BindView(R.id.tv_trade_point_id)
    public TextView tvTradePointId;
    @BindView(R.id.tv_badge_in_active_trade_point_list)
    public TextView textVisit;


    /**
     * The badge drawables are loaded once per holder, from the item view's context.
     */
    @BindDrawable(R.drawable.ic_circle_active)
    public Drawable activeBadge;
    @BindDrawable(R.drawable.ic_circle_not_active)
    public Drawable notActiveBadge;


    public RoutesSalePoint(View itemView) {
        super(itemView);
        // The bind runs in the constructor, so every field is set before an adapter reads it.
        ButterKnife.bind(this, itemView);
    }

}
