/*
 * Fills and clears the fields of a RoutesHolder. Construction looks up four views in the row by id
 * and then loads two drawables through the row's context. unbind nulls the holder reference and
 * the four view fields.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class RoutesHolder_ViewBinding implements Unbinder {
  private RoutesHolder target;

  public RoutesHolder_ViewBinding(RoutesHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the row or the view is not an ImageView;
    // the field name string only feeds that error.
    target.imActiveRoutes = Utils.findRequiredViewAsType(source, R.id.iv_supervisor_badge_in_active_routes_list, "field 'imActiveRoutes'", ImageView.class);
    target.tvRoutesCode = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_routes_list_code_routes, "field 'tvRoutesCode'", TextView.class);
    target.tvRoutesCountTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_routes_list_count_trade_point, "field 'tvRoutesCountTradePoint'", TextView.class);
    target.tvRoutesListPercentComplete = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_routes_list_percent_complete, "field 'tvRoutesListPercentComplete'", TextView.class);

    Context context = source.getContext();
    target.active = ContextCompat.getDrawable(context, R.drawable.ic_circle_active);
    target.notActive = ContextCompat.getDrawable(context, R.drawable.ic_circle_not_active);
  }

  @Override
  public void unbind() {
    RoutesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the null check above instead of running
    // again.
    this.target = null;

    target.imActiveRoutes = null;
    target.tvRoutesCode = null;
    target.tvRoutesCountTradePoint = null;
    target.tvRoutesListPercentComplete = null;
  }
}
