/*
 * Binds the search field, clear icon, toolbar and recycler view of GoodsByVisitReportActivity into
 * its @BindView fields, and nulls them on unbind.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history.goods_by_visit_report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class GoodsByVisitReportActivity_ViewBinding implements Unbinder {
  private GoodsByVisitReportActivity target;

  public GoodsByVisitReportActivity_ViewBinding(GoodsByVisitReportActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsByVisitReportActivity_ViewBinding(GoodsByVisitReportActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes findRequiredViewAsType throw, naming the field.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'searchEditText'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search_text, "field 'clearSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsByVisitReportActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.clearSearch = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
