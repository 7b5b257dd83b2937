/*
 * Binds the views of a FragmentRoutes instance to its fields from an inflated layout and later
 * clears them. The constructor looks up each required view by id and writes it, plus one resource
 * string, straight onto the target's fields. unbind() nulls the same view fields and the stored
 * target, so each binding can be unbound only once.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_routes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.solvanor.dist_android.R;

public class FragmentRoutes_ViewBinding implements Unbinder {
  private FragmentRoutes target;

  public FragmentRoutes_ViewBinding(FragmentRoutes target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws, naming the field, if the id is absent from source or
    // the view is not of the requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
    target.showInMaps = Utils.findRequiredViewAsType(source, R.id.btn_show_in_maps, "field 'showInMaps'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sales_representative_routes, "field 'recyclerView'", RecyclerView.class);
    target.searching = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'searching'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear_search_text, "field 'clear'", ImageView.class);
    target.new_route = Utils.findRequiredViewAsType(source, R.id.btn_new_routes_agent, "field 'new_route'", FloatingActionButton.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // noDate is a plain string rather than a view, so unbind leaves it untouched.
    target.noDate = source.getContext().getResources().getString(R.string.no_date);
  }

  @Override
  public void unbind() {
    FragmentRoutes target = this.target;
    // The target reference is cleared on the first call, so a second unbind fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.showInMaps = null;
    target.recyclerView = null;
    target.searching = null;
    target.clear = null;
    target.new_route = null;
    target.swipeRefreshLayout = null;
  }
}
