/*
 * Binds the five view fields of AdapterSupervisorRoutes.ViewHolder to views in a row layout, and
 * clears them again. The constructor looks up each field by id in the source view. unbind nulls
 * the same fields and drops the target, so the holder no longer refers to those views.
 */
package ru.solvanor.dist_android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class AdapterSupervisorRoutes$ViewHolder_ViewBinding implements Unbinder {
  private AdapterSupervisorRoutes.ViewHolder target;

  public AdapterSupervisorRoutes$ViewHolder_ViewBinding(AdapterSupervisorRoutes.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field description appears in that error.
    target.routesName = Utils.findRequiredViewAsType(source, R.id.text_routes_list_code_routes, "field 'routesName'", TextView.class);
    target.tradePointCount = Utils.findRequiredViewAsType(source, R.id.text_routes_list_count_trade_point, "field 'tradePointCount'", TextView.class);
    target.completedTradePointCount = Utils.findRequiredViewAsType(source, R.id.text_routes_list_percent_complete, "field 'completedTradePointCount'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", LinearLayout.class);
    target.visitBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge_in_active_trade_point_list, "field 'visitBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterSupervisorRoutes.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routesName = null;
    target.tradePointCount = null;
    target.completedTradePointCount = null;
    target.linearLayout = null;
    target.visitBadge = null;
  }
}
