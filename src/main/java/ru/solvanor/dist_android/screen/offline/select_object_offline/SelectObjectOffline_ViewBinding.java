/*
 * ButterKnife-style binder for SelectObjectOffline. It writes four views into the activity's
 * fields and wires the clear-search and ready buttons to the activity's click methods. unbind
 * clears those fields and detaches both listeners.
 */
package ru.solvanor.dist_android.screen.offline.select_object_offline;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SelectObjectOffline_ViewBinding implements Unbinder {
  private SelectObjectOffline target;

  /**
   * Both button views are kept so that unbind can remove their listeners.
   */
  private View readyListView;

  private View clearSearchTextView;

  @UiThread
  public SelectObjectOffline_ViewBinding(SelectObjectOffline target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectObjectOffline_ViewBinding(final SelectObjectOffline target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_goods_select_offline, "field 'recyclerView'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'search'", EditText.class);
    // One lookup serves both the clearSerched field and the clearSearchedText click handler.
    view = Utils.findRequiredView(source, R.id.clear_search_text, "field 'clearSerched' and method 'clearSearchedText'");
    target.clearSerched = Utils.castView(view, R.id.clear_search_text, "field 'clearSerched'", ImageView.class);
    clearSearchTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchedText();
      }
    });
    // The ready button has no field and gets only a click handler.
    view = Utils.findRequiredView(source, R.id.btn_list_goods_ready_offline, "method 'redyListReady'");
    readyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redyListReady();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectObjectOffline target = this.target;
    // Calling unbind twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.search = null;
    target.clearSerched = null;

    // Removing the listeners ends the views' references to the activity through the click
    // handlers.
    clearSearchTextView.setOnClickListener(null);
    clearSearchTextView = null;
    readyListView.setOnClickListener(null);
    readyListView = null;
  }
}
