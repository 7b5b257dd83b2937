/*
 * Attaches the shipping screen's views to the activity's fields and clears them again. The
 * two-argument constructor looks up each id under a root view, checks the view's type and stores
 * it. unbind nulls all eleven fields and the stored target, so it can run only once.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class Shipping_ViewBinding implements Unbinder {
  private Shipping target;

  public Shipping_ViewBinding(Shipping target) {
    // Uses the window's decor view as the root, so setContentView must come first, as
    // Shipping.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public Shipping_ViewBinding(Shipping target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when an id is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.btn_shipping_objects_qr_bar_code, "field 'qrCode'", TextView.class);
    target.listSelect = Utils.findRequiredViewAsType(source, R.id.btn_shipping_objects_select_from_list, "field 'listSelect'", TextView.class);
    target.amountObj = Utils.findRequiredViewAsType(source, R.id.tv_shipping_objects_amount, "field 'amountObj'", TextView.class);
    target.summ = Utils.findRequiredViewAsType(source, R.id.tv_shipping_objects_sum, "field 'summ'", TextView.class);
    target.btnCutOff = Utils.findRequiredViewAsType(source, R.id.tv_shipping_objects_cut_off, "field 'btnCutOff'", TextView.class);
    target.llShippingObjRecycler = Utils.findRequiredViewAsType(source, R.id.ll_shipping_objects, "field 'llShippingObjRecycler'", LinearLayout.class);
    target.llShippingObjDescript = Utils.findRequiredViewAsType(source, R.id.ll_shipping_objects_description, "field 'llShippingObjDescript'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shipping_objects_list, "field 'recyclerView'", RecyclerView.class);
    target.consignationSwitch = Utils.findRequiredViewAsType(source, R.id.consignation_switch, "field 'consignationSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    Shipping target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after the target is detached, so the activity no longer holds these
    // views.
    target.toolbar = null;
    target.titleToolbar = null;
    target.qrCode = null;
    target.listSelect = null;
    target.amountObj = null;
    target.summ = null;
    target.btnCutOff = null;
    target.llShippingObjRecycler = null;
    target.llShippingObjDescript = null;
    target.recyclerView = null;
    target.consignationSwitch = null;
  }
}
