/*
 * Wires TradePointReport's toolbar, title text and three clickable rows by id from a view tree,
 * which defaults to the decor view. Each lookup is required, so a layout missing any of the five
 * ids fails here during binding rather than later on first use. unbind nulls all five fields and
 * the stored target.
 */
package ru.solvanor.dist_android.screen.supervisor.trade_point_report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TradePointReport_ViewBinding implements Unbinder {
  private TradePointReport target;

  public TradePointReport_ViewBinding(TradePointReport target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradePointReport_ViewBinding(TradePointReport target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_open_tp, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_open_tp, "field 'titleToolbar'", TextView.class);
    target.tmcOpen = Utils.findRequiredViewAsType(source, R.id.tmc_open_report_trade_point, "field 'tmcOpen'", LinearLayout.class);
    target.debtResponse = Utils.findRequiredViewAsType(source, R.id.debt_response, "field 'debtResponse'", LinearLayout.class);
    target.openReportOnSimCard = Utils.findRequiredViewAsType(source, R.id.tmc_open_report_on_sim_card, "field 'openReportOnSimCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TradePointReport target = this.target;
    // A null target marks that unbind already ran, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.tmcOpen = null;
    target.debtResponse = null;
    target.openReportOnSimCard = null;
  }
}
