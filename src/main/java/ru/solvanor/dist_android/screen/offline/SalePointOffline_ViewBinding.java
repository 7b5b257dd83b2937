/*
 * Finds the activity's toolbar, title text and list by id with a type check and reads the title
 * string into SalePointOffline's fields. unbind clears only the views, and a second call throws
 * because target is already null.
 */
package ru.solvanor.dist_android.screen.offline;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SalePointOffline_ViewBinding implements Unbinder {
  private SalePointOffline target;

  /**
   * With only the activity given, views are searched in its window's decor view. The content view
   * must therefore be set before binding, as onCreate does.
   */
  public SalePointOffline_ViewBinding(SalePointOffline target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalePointOffline_ViewBinding(SalePointOffline target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_offline_sale_point, "field 'recyclerView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tradepoints = res.getString(R.string.title_trade_points);
  }

  @Override
  public void unbind() {
    SalePointOffline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.recyclerView = null;
  }
}
