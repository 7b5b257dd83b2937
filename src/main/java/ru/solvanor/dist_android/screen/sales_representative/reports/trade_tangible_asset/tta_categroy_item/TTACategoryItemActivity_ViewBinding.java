/*
 * Connects the activity's annotated fields to its views and string resources. The one-argument
 * constructor looks views up in the window's decor view, and each id must resolve to a view of the
 * stated class. unbind releases the view fields and can run only once, because a second call finds
 * no target and throws.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.trade_tangible_asset.tta_categroy_item;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TTACategoryItemActivity_ViewBinding implements Unbinder {
  private TTACategoryItemActivity target;

  public TTACategoryItemActivity_ViewBinding(TTACategoryItemActivity target) {
    // Binding through the decor view means setContentView must already have run, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TTACategoryItemActivity_ViewBinding(TTACategoryItemActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tta_category_items, "field 'recyclerView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_edit, "field 'searchEditText'", EditText.class);
    target.closeSearchViewButton = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_close, "field 'closeSearchViewButton'", ImageView.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_subtitle_visible_for_search, "field 'searchToolbar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search_visible, "field 'toolbar'", Toolbar.class);
    target.sectionName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'sectionName'", TextView.class);

    // The strings come from the source view's context resources, so they follow that context's
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.all = res.getString(R.string.all);
    target.in_stock = res.getString(R.string.in_stock);
  }

  @Override
  public void unbind() {
    TTACategoryItemActivity target = this.target;
    // target is cleared before the fields are reset, which turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchEditText = null;
    target.closeSearchViewButton = null;
    target.searchToolbar = null;
    target.toolbar = null;
    // The string fields are left as they are; only the view references are dropped.
    target.sectionName = null;
  }
}
