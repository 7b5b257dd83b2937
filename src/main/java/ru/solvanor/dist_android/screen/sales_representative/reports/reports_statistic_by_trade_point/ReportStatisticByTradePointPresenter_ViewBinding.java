/*
 * Fills the presenter's six string fields from the context's resources. The presenter keeps no
 * views, so unbind has nothing to clear.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_statistic_by_trade_point;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class ReportStatisticByTradePointPresenter_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public ReportStatisticByTradePointPresenter_ViewBinding(ReportStatisticByTradePointPresenter target, View source) {
        // The View form resolves the same strings through the view's context.
        this(target, source.getContext());
    }

    @UiThread
    public ReportStatisticByTradePointPresenter_ViewBinding(ReportStatisticByTradePointPresenter target, Context context) {
        Resources res = context.getResources();
        target.problems_with_internet = res.getString(R.string.problems_with_internet);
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
