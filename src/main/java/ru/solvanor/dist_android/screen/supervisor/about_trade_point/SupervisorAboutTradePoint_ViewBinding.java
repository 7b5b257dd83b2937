/*
 * ButterKnife binding for the sale-point about screen. A constructor copies each required view
 * into the activity's fields by id and type, then loads the black color and the about string from
 * resources. unbind clears the view fields and detaches the target, so a second unbind fails.
 */
package ru.solvanor.dist_android.screen.supervisor.about_trade_point;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SupervisorAboutTradePoint_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private SupervisorAboutTradePoint target;

  /**
   * Used by ButterKnife.bind(activity). It binds against the window's decor view, so
   * setContentView must already have run.
   */
  public SupervisorAboutTradePoint_ViewBinding(SupervisorAboutTradePoint target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupervisorAboutTradePoint_ViewBinding(SupervisorAboutTradePoint target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, makes
    // findRequiredViewAsType throw with the field name in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.nameTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_trade_point_name_TradePoint, "field 'nameTradePoint'", TextView.class);
    target.categoryOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_trade_point_category_of_TradePoint, "field 'categoryOfTradePoint'", TextView.class);
    target.typeOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_trade_point_type_of_TradePoint, "field 'typeOfTradePoint'", TextView.class);
    target.directionOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_trade_point_direction_of_TradePoint, "field 'directionOfTradePoint'", TextView.class);
    target.statusOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_trade_point_status_of_TradePoint, "field 'statusOfTradePoint'", TextView.class);
    target.GPSTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_trade_point_GPS_TradePoint, "field 'GPSTradePoint'", TextView.class);
    target.routeTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_trade_point_route_TradePoint, "field 'routeTradePoint'", TextView.class);
    target.localityTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_trade_point_locality_TradePoint, "field 'localityTradePoint'", TextView.class);
    target.addressTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_trade_point_address_TradePoint, "field 'addressTradePoint'", TextView.class);
    target.phoneNumberTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_trade_point_phone_number_of_TradePoint, "field 'phoneNumberTradePoint'", TextView.class);

    // Resources are read through the source view's context, and ContextCompat resolves the color
    // across API levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorBlack = ContextCompat.getColor(context, android.R.color.black);
    target.textAboutTradePoint = res.getString(R.string.about_trade_point);
  }

  @Override
  public void unbind() {
    SupervisorAboutTradePoint target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; colorBlack and textAboutTradePoint keep their values.
    target.toolbar = null;
    target.titleToolbar = null;
    target.nameTradePoint = null;
    target.categoryOfTradePoint = null;
    target.typeOfTradePoint = null;
    target.directionOfTradePoint = null;
    target.statusOfTradePoint = null;
    target.GPSTradePoint = null;
    target.routeTradePoint = null;
    target.localityTradePoint = null;
    target.addressTradePoint = null;
    target.phoneNumberTradePoint = null;
  }
}
