/*
 * Connects a routes fragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up eight views by resource id inside the given root and writes each
 * into a package-visible field of the target. unbind drops the target and nulls the same eight
 * fields, so the fragment keeps no views afterwards.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_routes_supervisor;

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

public class FragmentRoutesSupervisor_ViewBinding implements Unbinder {
  private FragmentRoutesSupervisor target;

  /**
   * Each lookup throws if the id is absent from source or the view has another type. The quoted
   * field name goes into that error message, so a layout change shows up here at bind time.
   */
  public FragmentRoutesSupervisor_ViewBinding(FragmentRoutesSupervisor target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search_with_title, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_search_with_title_title, "field 'titleToolbar'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_search_with_title_subtitle, "field 'subTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_supervisor_routes_fragment, "field 'recyclerView'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_search_with_title_to_searching, "field 'llSearch'", LinearLayout.class);
    target.etSerachObject = Utils.findRequiredViewAsType(source, R.id.ed_toolbar_search_with_title_search, "field 'etSerachObject'", EditText.class);
    target.searchIV = Utils.findRequiredViewAsType(source, R.id.iv_search_with_title_btn_to_search, "field 'searchIV'", ImageView.class);
    target.colseSerchET = Utils.findRequiredViewAsType(source, R.id.iv_search_with_title_close_search, "field 'colseSerchET'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentRoutesSupervisor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the target is cleared before the fields, a second unbind call stops at the check
    // above.
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.subTitle = null;
    target.recyclerView = null;
    target.llSearch = null;
    target.etSerachObject = null;
    target.searchIV = null;
    target.colseSerchET = null;
  }
}
