/*
 * Fills the presenter's two string fields from the context's resources. No views are bound, so
 * unbind has nothing to release.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class MyTradePointListPresenter_ViewBinding implements Unbinder {

  @Deprecated
  public MyTradePointListPresenter_ViewBinding(MyTradePointListPresenter target, View source) {
    // Delegates using the view's context.
    this(target, source.getContext());
  }

  public MyTradePointListPresenter_ViewBinding(MyTradePointListPresenter target, Context context) {
    Resources res = context.getResources();
    target.problems_with_internet = res.getString(R.string.problems_with_internet);
    target.list_empty = res.getString(R.string.list_empty);
  }

  @Override
  public void unbind() {
  }
}
