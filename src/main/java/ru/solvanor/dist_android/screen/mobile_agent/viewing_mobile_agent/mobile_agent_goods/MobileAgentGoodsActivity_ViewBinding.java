/*
 * Finds the activity's views by id, stores them in its bound fields, and clears those fields on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches any given root.
 */
package ru.solvanor.dist_android.screen.mobile_agent.viewing_mobile_agent.mobile_agent_goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class MobileAgentGoodsActivity_ViewBinding implements Unbinder {
  private MobileAgentGoodsActivity target;

  public MobileAgentGoodsActivity_ViewBinding(MobileAgentGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileAgentGoodsActivity_ViewBinding(MobileAgentGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout that drops one of these ids fails during onCreate.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'searchText'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search_text, "field 'clearSearch'", ImageView.class);
    target.generalLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'generalLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileAgentGoodsActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing; target is cleared first so
    // this check trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.searchText = null;
    target.clearSearch = null;
    target.generalLayout = null;
  }
}
