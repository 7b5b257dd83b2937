/*
 * Attaches the search screen's views to the activity's fields and detaches them again. Each view
 * is looked up by id under a root view and cast to the field's type. Unbind then nulls every field
 * and may run only once.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.search_tp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SearchTP_ViewBinding implements Unbinder {
  private SearchTP target;

  public SearchTP_ViewBinding(SearchTP target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchTP_ViewBinding(SearchTP target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_search_tp, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'editSearch'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search_text, "field 'clearSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchTP target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.editSearch = null;
    target.clearSearch = null;
  }
}
