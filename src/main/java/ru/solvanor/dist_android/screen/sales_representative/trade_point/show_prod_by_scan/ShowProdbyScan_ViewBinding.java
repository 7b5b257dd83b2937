/*
 * Connects ShowProdbyScan's four TextView fields to views found by id, and clears them again on
 * unbind. ButterKnife.bind(activity) locates this class by its name and calls its constructor. The
 * constructor looks each view up under the activity's decor view.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_prod_by_scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ShowProdbyScan_ViewBinding implements Unbinder {
  private ShowProdbyScan target;

  public ShowProdbyScan_ViewBinding(ShowProdbyScan target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowProdbyScan_ViewBinding(ShowProdbyScan target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not a TextView; the
    // quoted field name appears in that error message.
    target.txt_date_product = Utils.findRequiredViewAsType(source, R.id.show_prod_bind_date, "field 'txt_date_product'", TextView.class);
    target.txt_sale_point_name = Utils.findRequiredViewAsType(source, R.id.show_prod_sale_point_name, "field 'txt_sale_point_name'", TextView.class);
    target.txt_sale_point_id = Utils.findRequiredViewAsType(source, R.id.show_prod_sale_point_id, "field 'txt_sale_point_id'", TextView.class);
    target.txt_sale_point_name_motivation = Utils.findRequiredViewAsType(source, R.id.show_prod_sale_point_motivation, "field 'txt_sale_point_name_motivation'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowProdbyScan target = this.target;
    // A second unbind fails at once, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_date_product = null;
    target.txt_sale_point_name = null;
    target.txt_sale_point_id = null;
    target.txt_sale_point_name_motivation = null;
  }
}
