/*
 * Fills the activity's bound fields from a source view, looking up each view by id and checking
 * its type, and reads colors and strings from the source's resources. The period label and the
 * show-report button also get debounced click listeners that both call onViewClicked. Those two
 * views are kept so unbind can detach their listeners, and unbind nulls every field and may be
 * called only once.
 */
package ru.solvanor.dist_android.screen.mobile_agent.report;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ReportBySimMtaForAgentActivity_ViewBinding implements Unbinder {
  private ReportBySimMtaForAgentActivity target;

  /**
   * Holds the show-report button so unbind can remove its click listener.
   */
  private View view7f0a009e;

  /**
   * Holds the period label so unbind can remove its click listener.
   */
  private View view7f0a0547;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be
   * set.
   */
  public ReportBySimMtaForAgentActivity_ViewBinding(ReportBySimMtaForAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportBySimMtaForAgentActivity_ViewBinding(ReportBySimMtaForAgentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type.
    target.iconInToolbar = Utils.findRequiredViewAsType(source, R.id.icon_in_toolbar, "field 'iconInToolbar'", ImageView.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The two clickable views are first found as plain views so a listener can be attached, then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_time_period, "field 'tvTimePeriod' and method 'onViewClicked'");
    target.tvTimePeriod = Utils.castView(view, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
    view7f0a0547 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same method, which tells the two views apart by their id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_sim_report, "field 'btnShowSimReport' and method 'onViewClicked'");
    target.btnShowSimReport = Utils.castView(view, R.id.btn_show_sim_report, "field 'btnShowSimReport'", TextView.class);
    view7f0a009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    target.filter_layout = Utils.findRequiredViewAsType(source, R.id.filter_mta_report_portrait, "field 'filter_layout'", LinearLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title_4, "field 'title4'", TextView.class);
    target.title5 = Utils.findRequiredViewAsType(source, R.id.title_5, "field 'title5'", TextView.class);

    // Colors are read through ContextCompat and strings through Resources, both from the source
    // view's context.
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
    ReportBySimMtaForAgentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after teardown.
    target.iconInToolbar = null;
    target.titleToolbar = null;
    target.tvVersionCode = null;
    target.toolbar = null;
    target.tvTimePeriod = null;
    target.btnShowSimReport = null;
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
    target.filter_layout = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
    target.title5 = null;

    // Listeners are removed from the stored views so they no longer call into the activity.
    view7f0a0547.setOnClickListener(null);
    view7f0a0547 = null;
    view7f0a009e.setOnClickListener(null);
    view7f0a009e = null;
  }
}
