/*
 * Fills six view fields of FragmentShipping from the fragment's root view and sets all six back to
 * null on unbind, so the fragment holds no views after it.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_shipping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FragmentShipping_ViewBinding implements Unbinder {
  private FragmentShipping target;

  /**
   * Every lookup is required: any missing id or wrong view type throws while the fragment binds,
   * before any field is used.
   */
  public FragmentShipping_ViewBinding(FragmentShipping target, View source) {
    this.target = target;

    target.btnReadQRorBarCode = Utils.findRequiredViewAsType(source, R.id.btn_shipping_objects_qr_bar_code, "field 'btnReadQRorBarCode'", TextView.class);
    target.btnOpenList = Utils.findRequiredViewAsType(source, R.id.btn_shipping_objects_select_from_list, "field 'btnOpenList'", TextView.class);
    target.rvShippingList = Utils.findRequiredViewAsType(source, R.id.rv_shipping_objects_list, "field 'rvShippingList'", RecyclerView.class);
    target.tvShippingDescription = Utils.findRequiredViewAsType(source, R.id.tv_shipping_description, "field 'tvShippingDescription'", TextView.class);
    target.llShippingObjects = Utils.findRequiredViewAsType(source, R.id.ll_shipping_objects, "field 'llShippingObjects'", LinearLayout.class);
    // findRequiredView does no type cast, so vShippingList is kept as a plain View.
    target.vShippingList = Utils.findRequiredView(source, R.id.v_shipping, "field 'vShippingList'");
  }

  @Override
  public void unbind() {
    FragmentShipping target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws at the check above, because the first one drops the target.
    this.target = null;

    // Clears the same six fields that the constructor set.
    target.btnReadQRorBarCode = null;
    target.btnOpenList = null;
    target.rvShippingList = null;
    target.tvShippingDescription = null;
    target.llShippingObjects = null;
    target.vShippingList = null;
  }
}
