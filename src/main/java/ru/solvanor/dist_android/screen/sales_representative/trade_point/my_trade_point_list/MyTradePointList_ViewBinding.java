/*
 * Looks up the trade point list screen's toolbar, search, filter, list and create-button views by
 * id and assigns them to its fields. It also wires the create button to createNewSalePoint. unbind
 * reverses this by nulling every field and detaching the click listener. A second unbind throws.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class MyTradePointList_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it and then uses its absence to detect a repeated call.
   */
  private MyTradePointList target;

  /**
   * Keeps the create button so unbind can remove its click listener.
   */
  private View view7f0a0095;

  public MyTradePointList_ViewBinding(MyTradePointList target) {
    // Resolves ids against the window's decor view, so views anywhere in the activity layout are
    // found. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyTradePointList_ViewBinding(final MyTradePointList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search_visible, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_title, "field 'titleToolbar'", TextView.class);
    target.subtitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_subtitle, "field 'subtitleToolbar'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_subtitle_visible, "field 'llToolbar'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_subtitle_visible_for_search, "field 'llSearch'", LinearLayout.class);
    target.searchSalePoint = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_edit, "field 'searchSalePoint'", EditText.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_close, "field 'close'", ImageView.class);
    target.openSearching = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_iv_search, "field 'openSearching'", ImageView.class);
    target.openFilterDialog = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_iv_filter, "field 'openFilterDialog'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_trade_point_list, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btn_new_sale_point_my, "field 'createSalePoint' and method 'createNewSalePoint'");
    target.createSalePoint = Utils.castView(view, R.id.btn_new_sale_point_my, "field 'createSalePoint'", TextView.class);
    view7f0a0095 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not call createNewSalePoint twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createNewSalePoint();
      }
    });
  }

  @Override
  public void unbind() {
    MyTradePointList target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.subtitleToolbar = null;
    target.llToolbar = null;
    target.llSearch = null;
    target.searchSalePoint = null;
    target.close = null;
    target.openSearching = null;
    target.openFilterDialog = null;
    target.recyclerView = null;
    target.createSalePoint = null;

    // Detaching the listener drops the lambda's reference to the screen, so the button no longer
    // keeps it reachable.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
  }
}
