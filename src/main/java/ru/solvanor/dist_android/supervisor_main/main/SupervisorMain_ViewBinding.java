/*
 * Binds SupervisorMain's toolbar, search field, clear button, user list, table title and version
 * label to the views with the matching ids. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches whatever root it is given. unbind
 * clears the same six fields and drops the target, so all bindings are released together.
 */
package ru.solvanor.dist_android.supervisor_main.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SupervisorMain_ViewBinding implements Unbinder {
  private SupervisorMain target;

  public SupervisorMain_ViewBinding(SupervisorMain target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupervisorMain_ViewBinding(SupervisorMain target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, and names
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'searchToolbar'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search_text, "field 'clearSearch'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_users_supervisor_main, "field 'recyclerView'", RecyclerView.class);
    target.tvNameTable = Utils.findRequiredViewAsType(source, R.id.tv_name_table, "field 'tvNameTable'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SupervisorMain target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchToolbar = null;
    target.clearSearch = null;
    target.recyclerView = null;
    target.tvNameTable = null;
    target.versionCode = null;
  }
}
