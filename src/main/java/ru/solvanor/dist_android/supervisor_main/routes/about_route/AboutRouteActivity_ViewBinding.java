/*
 * Points AboutRouteActivity's annotated fields at views found by id, resolves its two colors, and
 * clears the view fields again on unbind. The one-argument constructor searches the activity
 * window's decor view. Every lookup is required, so a missing view or one of the wrong type fails
 * during binding instead of when it is first used.
 */
package ru.solvanor.dist_android.supervisor_main.routes.about_route;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class AboutRouteActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind and serves as the guard that makes a second unbind throw.
   */
  private AboutRouteActivity target;

  @UiThread
  public AboutRouteActivity_ViewBinding(AboutRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutRouteActivity_ViewBinding(AboutRouteActivity target, View source) {
    this.target = target;

    // Each string names the field in the error thrown when its id is missing or has the wrong
    // type.
    target.view = Utils.findRequiredView(source, R.id.general_layout, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.llTradePointInfo = Utils.findRequiredViewAsType(source, R.id.ll_trade_point_info, "field 'llTradePointInfo'", LinearLayout.class);
    target.tvTradePointName = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_name, "field 'tvTradePointName'", TextView.class);
    target.tvLastVisitValue = Utils.findRequiredViewAsType(source, R.id.tv_last_visit_value, "field 'tvLastVisitValue'", TextView.class);
    target.tvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddressValue'", TextView.class);
    target.btnGoToTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_go_to_trade_point, "field 'btnGoToTradePoint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.fragment = Utils.findRequiredView(source, R.id.fragment, "field 'fragment'");
    target.listTab = Utils.findRequiredView(source, R.id.list_tab, "field 'listTab'");
    target.onMapTab = Utils.findRequiredView(source, R.id.on_map_tab, "field 'onMapTab'");
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabHost'", TabHost.class);

    Context context = source.getContext();
    // The colors are resolved once through the source view's context; unbind leaves these ints in
    // place and clears only the views.
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.black = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.view = null;
    target.toolbar = null;
    target.titleToolbar = null;
    target.tvVersionCode = null;
    target.llTradePointInfo = null;
    target.tvTradePointName = null;
    target.tvLastVisitValue = null;
    target.tvAddressValue = null;
    target.btnGoToTradePoint = null;
    target.recyclerView = null;
    target.fragment = null;
    target.listTab = null;
    target.onMapTab = null;
    target.tabHost = null;
  }
}
