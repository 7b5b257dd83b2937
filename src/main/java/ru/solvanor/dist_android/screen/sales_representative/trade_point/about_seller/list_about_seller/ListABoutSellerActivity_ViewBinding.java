/*
 * Connects ListABoutSellerActivity to its layout by finding the list and two toolbar texts by id
 * and storing them in its fields, and clears those fields on unbind.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.list_about_seller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ListABoutSellerActivity_ViewBinding implements Unbinder {
  private ListABoutSellerActivity target;

  public ListABoutSellerActivity_ViewBinding(ListABoutSellerActivity target) {
    // Searches from the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public ListABoutSellerActivity_ViewBinding(ListABoutSellerActivity target, View source) {
    this.target = target;

    target.rvSeller = Utils.findRequiredViewAsType(source, R.id.rv_seller, "field 'rvSeller'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_subtitle, "field 'toolbarSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ListABoutSellerActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSeller = null;
    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
  }
}
