/*
 * Binds the map screen's annotated view fields to views found by id under a root view, and nulls
 * them again on unbind. Each lookup is required, so a layout missing the info panel, its text
 * views or either button fails during binding, with the field named in the message. Only views are
 * bound here; the activity sets its own listeners after binding.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes.add_trade_points_to_route.add_from_map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class AddTradePointFromMapActivity_ViewBinding implements Unbinder {
    private AddTradePointFromMapActivity target;

    public AddTradePointFromMapActivity_ViewBinding(AddTradePointFromMapActivity target) {
        // The decor view is the default root, so setContentView must already have run, as it does
        // in onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public AddTradePointFromMapActivity_ViewBinding(AddTradePointFromMapActivity target, View source) {
        this.target = target;

        // generalLayout is looked up without a type check because it is declared as a plain View.
        target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
        target.llTradePointInfo = Utils.findRequiredViewAsType(source, R.id.ll_trade_point_info, "field 'llTradePointInfo'", LinearLayout.class);
        target.tvTradePointName = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_name, "field 'tvTradePointName'", TextView.class);
        target.tvLastVisitValue = Utils.findRequiredViewAsType(source, R.id.tv_last_visit_value, "field 'tvLastVisitValue'", TextView.class);
        target.tvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddressValue'", TextView.class);
        target.btnGoToTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_go_to_trade_point, "field 'btnGoToTradePoint'", TextView.class);
        target.btnAddToRoute = Utils.findRequiredViewAsType(source, R.id.add_to_route, "field 'btnAddToRoute'", TextView.class);
    }

    @Override
    public void unbind() {
        AddTradePointFromMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any second unbind into the exception above.
        this.target = null;

        target.generalLayout = null;
        target.llTradePointInfo = null;
        target.tvTradePointName = null;
        target.tvLastVisitValue = null;
        target.tvAddressValue = null;
        target.btnGoToTradePoint = null;
        target.btnAddToRoute = null;
    }
}
