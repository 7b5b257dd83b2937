/*
 * Loads the connectivity string into ListABoutSellerPresenter from a context's resources; unbind
 * has nothing to clear.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.list_about_seller;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class ListABoutSellerPresenter_ViewBinding implements Unbinder {
  @Deprecated
  public ListABoutSellerPresenter_ViewBinding(ListABoutSellerPresenter target, View source) {
    // Delegates using the view's context.
    this(target, source.getContext());
  }

  public ListABoutSellerPresenter_ViewBinding(ListABoutSellerPresenter target, Context context) {
    target.problems_with_internet = context.getResources().getString(R.string.problems_with_internet);
  }

  @Override
  public void unbind() {
  }
}
