/*
 * Links each annotated view field of ReportByRate to the view with its layout id, and clears the
 * fields again on unbind. ButterKnife.bind(activity) in onCreate creates it through the
 * one-argument constructor, which searches the window's decor view. Every lookup is required: a
 * missing id or a view of another type throws at bind time. unbind may run only once; it nulls
 * every bound field and drops the activity reference.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards.report_by_rate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ReportByRate_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private ReportByRate target;

  public ReportByRate_ViewBinding(ReportByRate target) {
    // Uses the decor view as the search root, so the layout must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  public ReportByRate_ViewBinding(ReportByRate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.llTableHead = Utils.findRequiredViewAsType(source, R.id.ll_table_description, "field 'llTableHead'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'totalIncome'", TextView.class);
    target.totalActivation = Utils.findRequiredViewAsType(source, R.id.tv_total_activation, "field 'totalActivation'", TextView.class);
    target.totalBalance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'totalBalance'", TextView.class);
    target.totalArpu = Utils.findRequiredViewAsType(source, R.id.tv_total_arpu, "field 'totalArpu'", TextView.class);
    target.totalTable = Utils.findRequiredViewAsType(source, R.id.ll_table_total, "field 'totalTable'", LinearLayout.class);
    target.ivGoodsLabel = Utils.findRequiredViewAsType(source, R.id.iv_goods_label, "field 'ivGoodsLabel'", ImageView.class);
    target.ivIncomeLabel = Utils.findRequiredViewAsType(source, R.id.iv_income_label, "field 'ivIncomeLabel'", ImageView.class);
    target.ivActivationLabel = Utils.findRequiredViewAsType(source, R.id.iv_activation_label, "field 'ivActivationLabel'", ImageView.class);
    target.ivBalanceLabel = Utils.findRequiredViewAsType(source, R.id.iv_balance_label, "field 'ivBalanceLabel'", ImageView.class);
    target.ivArpuLabel = Utils.findRequiredViewAsType(source, R.id.iv_arpu_label, "field 'ivArpuLabel'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportByRate target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.llTableHead = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.titleToolbar = null;
    target.totalIncome = null;
    target.totalActivation = null;
    target.totalBalance = null;
    target.totalArpu = null;
    target.totalTable = null;
    target.ivGoodsLabel = null;
    target.ivIncomeLabel = null;
    target.ivActivationLabel = null;
    target.ivBalanceLabel = null;
    target.ivArpuLabel = null;
    target.linearLayout = null;
  }
}
