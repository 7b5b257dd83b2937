/*
 * Fills and clears the fields of a UsersHolderForRoute. The constructor assigns the three text
 * views and the ImageView from required lookups in the row. unbind clears the holder reference and
 * the four fields, and throws if it is called again.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class UsersHolderForRoute_ViewBinding implements Unbinder {
  private UsersHolderForRoute target;

  public UsersHolderForRoute_ViewBinding(UsersHolderForRoute target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_route_fragment_list_supervisor_name, "field 'userName'", TextView.class);
    target.route = Utils.findRequiredViewAsType(source, R.id.tv_user_route_fragment_list_supervisor_route, "field 'route'", TextView.class);
    target.completeGraphic = Utils.findRequiredViewAsType(source, R.id.tv_user_route_fragment_list_supervisor_complete_graphic, "field 'completeGraphic'", TextView.class);
    // Throws if the menu view is absent or is not an ImageView.
    target.moreMenu = Utils.findRequiredViewAsType(source, R.id.iv_user_route_fragment_list_supervisor_menu_more, "field 'moreMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    UsersHolderForRoute target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the check above rejects a later call.
    this.target = null;

    target.userName = null;
    target.route = null;
    target.completeGraphic = null;
    target.moreMenu = null;
  }
}
