/*
 * Copies the presenter's nine label strings from the context's resources into its fields. The
 * deprecated constructor takes a View and only uses its context. unbind is empty because only
 * strings are assigned here.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class ReportSimCardsPresenter_ViewBinding implements Unbinder {
    @Deprecated
    public ReportSimCardsPresenter_ViewBinding(ReportSimCardsPresenter target, View source) {
        this(target, source.getContext());
    }

    public ReportSimCardsPresenter_ViewBinding(ReportSimCardsPresenter target, Context context) {
        Resources res = context.getResources();
        target.all = res.getString(R.string.all);
        target.left_sims = res.getString(R.string.left_sims);
        target.sell_sims = res.getString(R.string.sell_sims);
        target.activation_sims = res.getString(R.string.activation_sims);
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
