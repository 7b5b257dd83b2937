/*
 * Wires EditRouteActivity's annotated view fields to views found in a given root, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

/**
 * Holds its target until unbind, so each binding can be cleared exactly once.
 */
public class EditRouteActivity_ViewBinding implements Unbinder {
  private EditRouteActivity target;

  @UiThread
  public EditRouteActivity_ViewBinding(EditRouteActivity target) {
    // Searches the whole window, so every bound id must be present in the inflated
    // activity_edit_route layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRouteActivity_ViewBinding(EditRouteActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type, so a layout change that drops or retypes one of these ids breaks the activity
    // at startup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noTradePointMessage = Utils.findRequiredViewAsType(source, R.id.no_tp_message, "field 'noTradePointMessage'", TextView.class);
    target.addTradePoint = Utils.findRequiredViewAsType(source, R.id.add_trade_point, "field 'addTradePoint'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.deleteAllTradePoints = Utils.findRequiredViewAsType(source, R.id.delete_all_trade_point, "field 'deleteAllTradePoints'", TextView.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.etEditTradePointName = Utils.findRequiredViewAsType(source, R.id.et_edit_trade_point_name, "field 'etEditTradePointName'", TextView.class);
    target.btnShowTradePointOnMap = Utils.findRequiredViewAsType(source, R.id.btn_show_trade_point_on_map, "field 'btnShowTradePointOnMap'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRouteActivity target = this.target;
    // A second unbind call throws, because the target reference was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noTradePointMessage = null;
    target.addTradePoint = null;
    target.linearLayout = null;
    target.toolbar = null;
    target.deleteAllTradePoints = null;
    target.titleToolbar = null;
    target.tvVersionCode = null;
    target.etEditTradePointName = null;
    target.btnShowTradePointOnMap = null;
  }
}
