/*
 * Connects ReportBySimDealerActivity's annotated fields to its layout using ButterKnife helpers.
 * The constructor finds each required view, attaches click listeners that forward to
 * onViewClicked, and resolves the colors and strings once from the view's context. unbind reverses
 * this by clearing the view fields and detaching both listeners, and it may run only once.
 */
package ru.solvanor.dist_android.screen.dealer.reports.report_by_sim;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ReportBySimDealerActivity_ViewBinding implements Unbinder {
  private ReportBySimDealerActivity target;

  private View view2131363143;
  private View view2131361950;

  public ReportBySimDealerActivity_ViewBinding(ReportBySimDealerActivity target) {
    // Binds against the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public ReportBySimDealerActivity_ViewBinding(final ReportBySimDealerActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions are used in the exception thrown when a required view is absent or
    // has the wrong type.
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The period label is both a bound field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_time_period, "field 'tvTimePeriod' and method 'onViewClicked'");
    target.tvTimePeriod = Utils.castView(view, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
    // Kept only so unbind can remove the listener later.
    view2131363143 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not open
    // two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noInfoMessage = Utils.findRequiredViewAsType(source, R.id.no_info_message, "field 'noInfoMessage'", TextView.class);
    target.tvEmptyListMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_message, "field 'tvEmptyListMessage'", TextView.class);
    target.llTableDescription = Utils.findRequiredViewAsType(source, R.id.ll_table_description, "field 'llTableDescription'", LinearLayout.class);
    target.rvTradePointReport = Utils.findRequiredViewAsType(source, R.id.rv_trade_point_report, "field 'rvTradePointReport'", RecyclerView.class);
    target.tvTotalName = Utils.findRequiredViewAsType(source, R.id.tv_total_name, "field 'tvTotalName'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvTotalActivation = Utils.findRequiredViewAsType(source, R.id.tv_total_activation, "field 'tvTotalActivation'", TextView.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tvTotalBalance'", TextView.class);
    target.tvTotalArpu = Utils.findRequiredViewAsType(source, R.id.tv_total_arpu, "field 'tvTotalArpu'", TextView.class);
    target.llTableTotal = Utils.findRequiredViewAsType(source, R.id.ll_table_total, "field 'llTableTotal'", LinearLayout.class);
    // The show-report button has no field, only a click binding, so the view is held just in
    // view2131361950.
    view = Utils.findRequiredView(source, R.id.btn_show_sim_report, "method 'onViewClicked'");
    view2131361950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Colors and strings are read once here; later theme or locale changes are not picked up until
    // the activity binds again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.blackColor = ContextCompat.getColor(context, R.color.black);
    target.darkGreyColor = ContextCompat.getColor(context, R.color.colorDarkGrey);
    target.warningRed = ContextCompat.getColor(context, R.color.warning_red);
    target.all_period = res.getString(R.string.all_period);
    target.for_day = res.getString(R.string.for_day);
    target.for_week = res.getString(R.string.for_week);
    target.for_month = res.getString(R.string.for_month);
    target.another_period = res.getString(R.string.another_period);
  }

  @Override
  public void unbind() {
    ReportBySimDealerActivity target = this.target;
    // A second unbind fails fast instead of clearing fields on a target that is no longer set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolbar = null;
    target.toolbar = null;
    target.tvTimePeriod = null;
    target.noInfoMessage = null;
    target.tvEmptyListMessage = null;
    target.llTableDescription = null;
    target.rvTradePointReport = null;
    target.tvTotalName = null;
    target.tvTotalIncome = null;
    target.tvTotalActivation = null;
    target.tvTotalBalance = null;
    target.tvTotalArpu = null;
    target.llTableTotal = null;

    // Listeners are detached so the views stop referring to the released activity.
    view2131363143.setOnClickListener(null);
    view2131363143 = null;
    view2131361950.setOnClickListener(null);
    view2131361950 = null;
  }
}
