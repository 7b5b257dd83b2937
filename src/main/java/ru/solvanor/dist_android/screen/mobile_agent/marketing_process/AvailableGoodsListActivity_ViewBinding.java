/*
 * ButterKnife view binding that looks up the activity's five annotated views by id and assigns
 * them to its fields, then clears them on unbind. The one-argument constructor searches the
 * window's decor view. Each required lookup throws if the id is absent, and the typed ones also
 * throw if the view is of another class. unbind can run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class AvailableGoodsListActivity_ViewBinding implements Unbinder {
  private AvailableGoodsListActivity target;

  public AvailableGoodsListActivity_ViewBinding(AvailableGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AvailableGoodsListActivity_ViewBinding(AvailableGoodsListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'searchToolbar'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search_text, "field 'clearSearch'", ImageView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    // generalLayout is bound as a plain View, so no type check is made.
    target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
  }

  @Override
  public void unbind() {
    AvailableGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchToolbar = null;
    target.clearSearch = null;
    target.rvGoods = null;
    target.generalLayout = null;
  }
}
