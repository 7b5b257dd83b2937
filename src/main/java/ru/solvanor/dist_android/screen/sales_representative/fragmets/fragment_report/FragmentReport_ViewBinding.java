/*
 * Fills FragmentReport's annotated fields from its inflated view. The constructor looks up six
 * required views by id and reads two strings from the resources. `unbind` nulls the view fields
 * and throws if bindings were already cleared. The string fields are left set.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_report;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FragmentReport_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`; a second `unbind` detects that state and throws.
   */
  private FragmentReport target;

  @UiThread
  public FragmentReport_ViewBinding(FragmentReport target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given type, and it names
    // the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.llTradeTangibleAsset = Utils.findRequiredViewAsType(source, R.id.ll_trade_tangible_asset, "field 'llTradeTangibleAsset'", LinearLayout.class);
    target.llReportAboutSim = Utils.findRequiredViewAsType(source, R.id.ll_report_about_sim, "field 'llReportAboutSim'", LinearLayout.class);
    target.llDebts = Utils.findRequiredViewAsType(source, R.id.ll_debts, "field 'llDebts'", LinearLayout.class);
    target.llStatisticsAboutRoutes = Utils.findRequiredViewAsType(source, R.id.ll_statistics_about_routes, "field 'llStatisticsAboutRoutes'", LinearLayout.class);

    // Strings come from the source view's context resources, so they reflect its current
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titleToolbarName = res.getString(R.string.title_toolbar_report);
    target.function_come_in_future = res.getString(R.string.function_come_in_future);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after `this.target` is nulled; nulling it first
    // makes a repeated call throw.
    FragmentReport target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.llTradeTangibleAsset = null;
    target.llReportAboutSim = null;
    target.llDebts = null;
    target.llStatisticsAboutRoutes = null;
  }
}
