/*
 * Binds three views of a ShowShippedHistory screen into its toolbar, recyclerView and titleToolbar
 * fields in ButterKnife style, and clears them on unbind.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ShowShippedHistory_ViewBinding implements Unbinder {
  private ShowShippedHistory target;

  public ShowShippedHistory_ViewBinding(ShowShippedHistory target) {
    // Looks the views up under the window's decor view, which covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  public ShowShippedHistory_ViewBinding(ShowShippedHistory target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_show_shipped_history, "field 'recyclerView'", RecyclerView.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowShippedHistory target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.titleToolbar = null;
  }
}
