/*
 * Fills the presenter's resource-string fields from a context's resources when ButterKnife.bind
 * runs; the view constructor uses that view's context, and unbind has nothing to release.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_tasks;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class FragmentTasksPresenter_ViewBinding implements Unbinder {
  @Deprecated
  public FragmentTasksPresenter_ViewBinding(FragmentTasksPresenter target, View source) {
    this(target, source.getContext());
  }

  public FragmentTasksPresenter_ViewBinding(FragmentTasksPresenter target, Context context) {
    Resources res = context.getResources();
    // Each string field gets the text for its resource id.
    target.noTradePoint = res.getString(R.string.no_trade_points);
    target.chooseSpStatus = res.getString(R.string.choose_sp_status);
    target.chooseSpType = res.getString(R.string.choose_sp_type);
    target.problems_with_internet = res.getString(R.string.problems_with_internet);
    target.list_empty = res.getString(R.string.list_empty);
  }

  @Override
  public void unbind() { }
}
