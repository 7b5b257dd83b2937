/*
 * Fills the presenter's five period labels from string resources when ButterKnife binds it; the
 * View constructor just forwards to the Context one. No views are held, so unbind has nothing to
 * clear.
 */
package ru.solvanor.dist_android.screen.monobrand.report;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class ReportMonobrandPresenter_ViewBinding implements Unbinder {
  @Deprecated
  public ReportMonobrandPresenter_ViewBinding(ReportMonobrandPresenter target, View source) {
    this(target, source.getContext());
  }

  public ReportMonobrandPresenter_ViewBinding(ReportMonobrandPresenter target, Context context) {
    Resources res = context.getResources();
    target.all_period = res.getString(R.string.all_period);
    target.for_day = res.getString(R.string.for_day);
    target.for_week = res.getString(R.string.for_week);
    target.for_month = res.getString(R.string.for_month);
    target.another_period = res.getString(R.string.another_period);
  }

  @Override
  public void unbind() {
  }
}
