/*
 * Does the view lookups for SellerByPointHolder. The constructor finds both TextViews by id in
 * source and assigns them to the holder's fields. unbind later clears those fields and drops its
 * reference to the holder.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SellerByPointHolder_ViewBinding implements Unbinder {
  private SellerByPointHolder target;

  public SellerByPointHolder_ViewBinding(SellerByPointHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or is not a TextView, and
    // the quoted field name is used in that error.
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.tv_item_seller_by_point_name, "field 'sellerName'", TextView.class);
    target.sellerPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_seller_by_point_phone, "field 'sellerPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerByPointHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellerName = null;
    target.sellerPhone = null;
  }
}
