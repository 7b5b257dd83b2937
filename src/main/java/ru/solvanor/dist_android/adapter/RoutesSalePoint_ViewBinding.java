/*
 * Fills a RoutesSalePoint's fields from an item view and clears them again. The constructor looks
 * up each of the eleven views by resource id, checking its type, and then loads the active and
 * inactive badge drawables through the view's context. unbind clears the view fields and the
 * target reference, and a second call throws.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class RoutesSalePoint_ViewBinding implements Unbinder {
    private RoutesSalePoint target;

    public RoutesSalePoint_ViewBinding(RoutesSalePoint target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and the quoted
        // field name is included in that error.
        target.ivForActive = Utils.findRequiredViewAsType(source, R.id.iv_sale_point_route_last_visit, "field 'ivForActive'", ImageView.class);
        target.txtNameSaller = Utils.findRequiredViewAsType(source, R.id.txt_sale_point_route_last_visit_name, "field 'txtNameSaller'", TextView.class);
        target.txtSalePointAddress = Utils.findRequiredViewAsType(source, R.id.txt_sale_point_route_last_visit_address, "field 'txtSalePointAddress'", TextView.class);
        target.txtTelephone = Utils.findRequiredViewAsType(source, R.id.txt_sale_point_route_last_visit_telephone, "field 'txtTelephone'", TextView.class);
        target.txtlastVisit = Utils.findRequiredViewAsType(source, R.id.txt_sale_point_route_last_visit_last_visit, "field 'txtlastVisit'", TextView.class);
        // The view under this id must be a LinearLayout, whereas the other fields take ImageView
        // or TextView.
        target.ll_params_more = Utils.findRequiredViewAsType(source, R.id.ll_sale_point_route_with_last_visit, "field 'll_params_more'", LinearLayout.class);
        target.txtShipped = Utils.findRequiredViewAsType(source, R.id.tv_reports_on_sim_card_shipped, "field 'txtShipped'", TextView.class);
        target.txtActivated = Utils.findRequiredViewAsType(source, R.id.tv_reports_on_sim_card_activated, "field 'txtActivated'", TextView.class);
        target.txtLeft = Utils.findRequiredViewAsType(source, R.id.tv_reports_on_sim_card_left, "field 'txtLeft'", TextView.class);
        target.tvTradePointId = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_id, "field 'tvTradePointId'", TextView.class);
        target.textVisit = Utils.findRequiredViewAsType(source, R.id.tv_badge_in_active_trade_point_list, "field 'textVisit'", TextView.class);

        // The source view's context is used, so the drawables resolve against the theme of the
        // screen that holds the row.
        Context context = source.getContext();
        target.activeBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_active);
        target.notActiveBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_not_active);
    }

    @Override
    public void unbind() {
        RoutesSalePoint target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so this binding stops holding the holder even if
        // clearing a field later fails.
        this.target = null;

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
        target.textVisit = null;
    }
}
