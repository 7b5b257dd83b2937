/*
 * Binds the four views of the goods list screen to the activity's fields by resource id, and
 * clears them again on unbind. A missing view or a view of the wrong type makes the constructor
 * fail with the field name in the error. Calling unbind a second time throws.
 */
package ru.solvanor.dist_android.supervisor_main.tmc.tmc_category_item_list;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TMCCategoryItemList_ViewBinding implements Unbinder {
  private TMCCategoryItemList target;

  public TMCCategoryItemList_ViewBinding(TMCCategoryItemList target) {
    // For an activity, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TMCCategoryItemList_ViewBinding(TMCCategoryItemList target, View source) {
    this.target = target;

    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'searchEditText'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sectionName = Utils.findRequiredViewAsType(source, R.id.category_section_name, "field 'sectionName'", TextView.class);
  }

  @Override
  public void unbind() {
    TMCCategoryItemList target = this.target;
    // target set to null marks an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.searchEditText = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.sectionName = null;
  }
}
