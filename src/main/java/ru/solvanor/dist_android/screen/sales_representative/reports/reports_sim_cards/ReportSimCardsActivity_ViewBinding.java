/*
 * Connects the activity's annotated fields to its layout: each view field is looked up by id with
 * its expected type, and the colour and string fields are read from resources. The one-argument
 * constructor uses the window's decor view as the search root. unbind releases the view references
 * afterwards. The layout must already be set when binding happens, because every lookup is
 * required.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ReportSimCardsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null on unbind, which also marks the binding as
   * cleared.
   */
  private ReportSimCardsActivity target;

  public ReportSimCardsActivity_ViewBinding(ReportSimCardsActivity target) {
    // Uses the whole window's decor view as the root, so any view set through setContentView can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReportSimCardsActivity_ViewBinding(ReportSimCardsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw
    // with the quoted field name, instead of leaving the field null.
    target.tvSimFilter = Utils.findRequiredViewAsType(source, R.id.tv_sim_filter, "field 'tvSimFilter'", TextView.class);
    target.tvTimePeriod = Utils.findRequiredViewAsType(source, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
    target.totalTable = Utils.findRequiredViewAsType(source, R.id.ll_table_total, "field 'totalTable'", LinearLayout.class);
    target.ivGoodsLabel = Utils.findRequiredViewAsType(source, R.id.iv_goods_label, "field 'ivGoodsLabel'", ImageView.class);
    target.ivIncomeLabel = Utils.findRequiredViewAsType(source, R.id.iv_income_label, "field 'ivIncomeLabel'", ImageView.class);
    target.ivActivationLabel = Utils.findRequiredViewAsType(source, R.id.iv_activation_label, "field 'ivActivationLabel'", ImageView.class);
    target.ivBalanceLabel = Utils.findRequiredViewAsType(source, R.id.iv_balance_label, "field 'ivBalanceLabel'", ImageView.class);
    target.ivArpuLabel = Utils.findRequiredViewAsType(source, R.id.iv_arpu_label, "field 'ivArpuLabel'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", NestedScrollView.class);
    target.btnShowSimReport = Utils.findRequiredViewAsType(source, R.id.btn_show_sim_report, "field 'btnShowSimReport'", TextView.class);
    target.recyclerViewSimReports = Utils.findRequiredViewAsType(source, R.id.rv_sim_cards_report, "field 'recyclerViewSimReports'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.emptyListMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_message, "field 'emptyListMessage'", TextView.class);
    target.llTableHead = Utils.findRequiredViewAsType(source, R.id.ll_table_description, "field 'llTableHead'", LinearLayout.class);
    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'totalIncome'", TextView.class);
    target.totalActivation = Utils.findRequiredViewAsType(source, R.id.tv_total_activation, "field 'totalActivation'", TextView.class);
    target.totalBalance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'totalBalance'", TextView.class);
    target.totalArpu = Utils.findRequiredViewAsType(source, R.id.tv_total_arpu, "field 'totalArpu'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours and strings are resolved once, at bind time, from the source view's context, so
    // later resource changes do not reach these fields.
    target.blackColor = ContextCompat.getColor(context, R.color.black);
    target.darkGreyColor = ContextCompat.getColor(context, R.color.colorDarkGrey);
    target.warningRed = ContextCompat.getColor(context, R.color.warning_red);
    target.toolbarTitleReportBySim = res.getString(R.string.title_toolbar_report_by_sim);
    target.noReportsByFilters = res.getString(R.string.no_reports_by_this_filters);
  }

  @Override
  public void unbind() {
    ReportSimCardsActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colour and string fields keep their values after
    // unbind.
    target.tvSimFilter = null;
    target.tvTimePeriod = null;
    target.totalTable = null;
    target.ivGoodsLabel = null;
    target.ivIncomeLabel = null;
    target.ivActivationLabel = null;
    target.ivBalanceLabel = null;
    target.ivArpuLabel = null;
    target.linearLayout = null;
    target.btnShowSimReport = null;
    target.recyclerViewSimReports = null;
    target.toolbar = null;
    target.titleToolbar = null;
    target.emptyListMessage = null;
    target.llTableHead = null;
    target.totalIncome = null;
    target.totalActivation = null;
    target.totalBalance = null;
    target.totalArpu = null;

  }
}
