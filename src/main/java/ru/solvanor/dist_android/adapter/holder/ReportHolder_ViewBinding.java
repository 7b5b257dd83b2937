/*
 * Connects a ReportHolder to the three text views of its row and later disconnects it. The
 * constructor keeps the holder and assigns each field from a required lookup by id. unbind clears
 * that reference first, then nulls the fields.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ReportHolder_ViewBinding implements Unbinder {
  private ReportHolder target;

  public ReportHolder_ViewBinding(ReportHolder target, View source) {
    this.target = target;

    target.nameUsersReport = Utils.findRequiredViewAsType(source, R.id.text_name_users_report_fragment_item, "field 'nameUsersReport'", TextView.class);
    target.nameRoutesReport = Utils.findRequiredViewAsType(source, R.id.text_name_rotes_in_report_fragment_item, "field 'nameRoutesReport'", TextView.class);
    target.completeTradePointReport = Utils.findRequiredViewAsType(source, R.id.text_complete_trade_point_report_fragment_item, "field 'completeTradePointReport'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportHolder target = this.target;
    // target is null only after an earlier unbind, so calling it twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameUsersReport = null;
    target.nameRoutesReport = null;
    target.completeTradePointReport = null;
  }
}
