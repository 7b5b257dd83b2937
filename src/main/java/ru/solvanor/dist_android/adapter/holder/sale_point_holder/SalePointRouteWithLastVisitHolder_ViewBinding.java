/*
 * Connects a SalePointRouteWithLastVisitHolder to its row: the constructor finds ten views by id
 * in source and loads two drawables through the context of source, and unbind clears the view
 * fields once. Views and drawables are all assigned before the constructor returns, so the holder
 * is complete as soon as ButterKnife.bind finishes.
 */
package ru.solvanor.dist_android.adapter.holder.sale_point_holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SalePointRouteWithLastVisitHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value here marks that the bindings were
     * already cleared.
     */
    private SalePointRouteWithLastVisitHolder target;

    public SalePointRouteWithLastVisitHolder_ViewBinding(SalePointRouteWithLastVisitHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws during
        // construction, with the quoted field name in the message.
        target.ivForActive = Utils.findRequiredViewAsType(source, R.id.iv_sale_point_route_last_visit, "field 'ivForActive'", ImageView.class);
        target.txtNameSaller = Utils.findRequiredViewAsType(source, R.id.txt_sale_point_route_last_visit_name, "field 'txtNameSaller'", TextView.class);
        target.txtSalePointAddress = Utils.findRequiredViewAsType(source, R.id.txt_sale_point_route_last_visit_address, "field 'txtSalePointAddress'", TextView.class);
        target.txtTelephone = Utils.findRequiredViewAsType(source, R.id.txt_sale_point_route_last_visit_telephone, "field 'txtTelephone'", TextView.class);
        target.txtlastVisit = Utils.findRequiredViewAsType(source, R.id.txt_sale_point_route_last_visit_last_visit, "field 'txtlastVisit'", TextView.class);

        target.ll_params_more = Utils.findRequiredViewAsType(source, R.id.ll_sale_point_route_with_last_visit, "field 'll_params_more'", LinearLayout.class);
        target.txtShipped = Utils.findRequiredViewAsType(source, R.id.tv_reports_on_sim_card_shipped, "field 'txtShipped'", TextView.class);
        target.txtActivated = Utils.findRequiredViewAsType(source, R.id.tv_reports_on_sim_card_activated, "field 'txtActivated'", TextView.class);
        target.txtLeft = Utils.findRequiredViewAsType(source, R.id.tv_reports_on_sim_card_left, "field 'txtLeft'", TextView.class);
        target.tvTradePointId = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_id, "field 'tvTradePointId'", TextView.class);

        // Drawables are resolved through the context of source, so ContextCompat applies that
        // context's theme and configuration.
        Context context = source.getContext();
        target.activeBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_active);
        target.notActiveBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_not_active);
    }

    @Override
    public void unbind() {
        SalePointRouteWithLastVisitHolder target = this.target;
        // A repeat call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the ten view fields are nulled; activeBadge and notActiveBadge keep their drawables
        // after unbind.
        target.ivForActive = null;
        target.txtNameSaller = null;
        target.txtSalePointAddress = null;
        target.txtTelephone = null;
        target.txtlastVisit = null;

        target.ll_params_more = null;
        target.txtShipped = null;
        target.txtActivated = null;
        target.txtLeft = null;
        target.tvTradePointId = null;
    }
}
