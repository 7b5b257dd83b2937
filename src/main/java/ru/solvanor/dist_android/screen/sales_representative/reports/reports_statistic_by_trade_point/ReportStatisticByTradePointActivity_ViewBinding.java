/*
 * Connects ReportStatisticByTradePointActivity to its layout. It looks up each bound view by id
 * and assigns it to the activity's package-private fields, then resolves three colours and the
 * toolbar title string. unbind clears the view fields and may be called only once.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_statistic_by_trade_point;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ReportStatisticByTradePointActivity_ViewBinding implements Unbinder {
  private ReportStatisticByTradePointActivity target;

  @UiThread
  public ReportStatisticByTradePointActivity_ViewBinding(ReportStatisticByTradePointActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportStatisticByTradePointActivity_ViewBinding(ReportStatisticByTradePointActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type.
    target.tvTimePeriod = Utils.findRequiredViewAsType(source, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
    target.btnShowSimReport = Utils.findRequiredViewAsType(source, R.id.btn_show_sim_report, "field 'btnShowSimReport'", TextView.class);
    target.noInfoMessage = Utils.findRequiredViewAsType(source, R.id.no_info_message, "field 'noInfoMessage'", TextView.class);
    target.tvEmptyListMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_message, "field 'tvEmptyListMessage'", TextView.class);
    target.rvTradePointReport = Utils.findRequiredViewAsType(source, R.id.rv_trade_point_report, "field 'rvTradePointReport'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_table_description, "field 'linearLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The colours and the string are read once here, and unbind does not reset them.
    target.blackColor = ContextCompat.getColor(context, R.color.black);
    target.darkGreyColor = ContextCompat.getColor(context, R.color.colorDarkGrey);
    target.warningRed = ContextCompat.getColor(context, R.color.warning_red);
    target.toolbarTitleReportBySim = res.getString(R.string.title_toolbar_report_by_sim);
  }

  @Override
  public void unbind() {
    ReportStatisticByTradePointActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimePeriod = null;
    target.btnShowSimReport = null;
    target.noInfoMessage = null;
    target.tvEmptyListMessage = null;
    target.rvTradePointReport = null;
    target.linearLayout = null;
    target.toolbar = null;
    target.titleToolbar = null;
  }
}
