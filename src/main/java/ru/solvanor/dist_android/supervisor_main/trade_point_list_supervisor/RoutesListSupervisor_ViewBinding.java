/*
 * Butter Knife binding for RoutesListSupervisor. The constructor looks up each required view by id
 * in the source view and assigns it to the matching field of the screen, and unbind sets every one
 * of those fields back to null. The one-argument constructor uses the window's decor view as the
 * source, so the layout must already be set. findRequiredViewAsType fails when a view is absent or
 * has another type, so each listed id must exist in the layout with the stated class.
 */
package ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.solvanor.dist_android.R;

public class RoutesListSupervisor_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are bound; set to null by unbind, which marks the binding as cleared.
   */
  private RoutesListSupervisor target;

  public RoutesListSupervisor_ViewBinding(RoutesListSupervisor target) {
    // Looks up views from the activity's whole window by starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RoutesListSupervisor_ViewBinding(RoutesListSupervisor target, View source) {
    this.target = target;

    // The string argument names the field and is used only in the message when the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search_visible, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_title, "field 'titleToolbar'", TextView.class);
    target.subtitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_subtitle, "field 'subtitleToolbar'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_subtitle_visible, "field 'llToolbar'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_subtitle_visible_for_search, "field 'llSearch'", LinearLayout.class);
    target.searchSalePoint = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_edit, "field 'searchSalePoint'", EditText.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_close, "field 'close'", ImageView.class);
    target.openSearching = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_iv_search, "field 'openSearching'", ImageView.class);
    target.openFilterDialog = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_iv_filter, "field 'openFilterDialog'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_trade_point_supervisor, "field 'recyclerView'", RecyclerView.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabHostSuper, "field 'tabHost'", TabHost.class);
    target.MobileAgent = Utils.findRequiredViewAsType(source, R.id.mobile_agent_list_super, "field 'MobileAgent'", RecyclerView.class);
    target.showMap = Utils.findRequiredViewAsType(source, R.id.show_in_maps_supervisor_trade_point, "field 'showMap'", FloatingActionButton.class);
    target.showMapMta = Utils.findRequiredViewAsType(source, R.id.show_in_maps_supervisor_mobile_agent, "field 'showMapMta'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    RoutesListSupervisor target = this.target;
    // A second unbind call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so unbind can succeed only once even if a field
    // assignment below fails.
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
    target.tabHost = null;
    target.MobileAgent = null;
    target.showMap = null;
    target.showMapMta = null;
  }
}
