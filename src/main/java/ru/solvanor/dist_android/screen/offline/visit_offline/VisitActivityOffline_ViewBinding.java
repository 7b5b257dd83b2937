/*
 * Binds the offline visit screen's views, click handlers and one string to fields of
 * VisitActivityOffline, and unbind undoes that wiring. The constructor finds each view by id under
 * the given root and fails if any required id is absent. It attaches debounced listeners to three
 * buttons, and all of them forward to clickShipping. The three clickable views are kept in this
 * object so that unbind can detach their listeners. unbind may run only once, because a second
 * call throws.
 */
package ru.solvanor.dist_android.screen.offline.visit_offline;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class VisitActivityOffline_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the binding as already cleared.
   */
  private VisitActivityOffline target;

  /**
   * Kept only so unbind can remove the listeners. Of the three, only the shipping button is also
   * stored on the target.
   */
  private View shippingBtnView;
  private View scanSelectedSimView;
  private View scanSelectedDeviceView;

  public VisitActivityOffline_ViewBinding(VisitActivityOffline target) {
    // Ids are searched under the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VisitActivityOffline_ViewBinding(final VisitActivityOffline target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    // The description names both the field and the method, so the failure message for a missing id
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.shipping_btn_offline, "field 'shippingBtn' and method 'clickShipping'");
    target.shippingBtn = Utils.castView(view, R.id.shipping_btn_offline, "field 'shippingBtn'", TextView.class);
    shippingBtnView = view;
    // A debouncing listener ignores a repeat click that arrives before it re-arms, so a quick
    // double tap reaches clickShipping once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShipping(clicked);
      }
    });
    target.amountObj = Utils.findRequiredViewAsType(source, R.id.tv_shipping_objects_amount_offline, "field 'amountObj'", TextView.class);
    target.summ = Utils.findRequiredViewAsType(source, R.id.tv_shipping_objects_sum_offline, "field 'summ'", TextView.class);
    target.llShippingObjRecycler = Utils.findRequiredViewAsType(source, R.id.ll_shipping_objects_offline, "field 'llShippingObjRecycler'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shipping_objects_list_offline, "field 'recyclerView'", RecyclerView.class);
    target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
    // The SIM and device scan buttons get no field on the target. clickShipping receives the
    // clicked view, so it can tell the three buttons apart by id.
    view = Utils.findRequiredView(source, R.id.scan_selected_btn_offline_sim, "method 'clickShipping'");
    scanSelectedSimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShipping(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_selected_btn_offline_device, "method 'clickShipping'");
    scanSelectedDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShipping(clicked);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once from the root view's context at bind time. Later changes to the configuration do
    // not update it.
    target.noMotivationNumber = res.getString(R.string.add_minimum_one_motivation_number);
  }

  @Override
  public void unbind() {
    VisitActivityOffline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any further unbind call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.shippingBtn = null;
    target.amountObj = null;
    target.summ = null;
    target.llShippingObjRecycler = null;
    target.recyclerView = null;
    target.generalLayout = null;

    // Removing each listener drops the views' reference to the anonymous listener, which holds the
    // activity.
    shippingBtnView.setOnClickListener(null);
    shippingBtnView = null;
    scanSelectedSimView.setOnClickListener(null);
    scanSelectedSimView = null;
    scanSelectedDeviceView.setOnClickListener(null);
    scanSelectedDeviceView = null;
  }
}
