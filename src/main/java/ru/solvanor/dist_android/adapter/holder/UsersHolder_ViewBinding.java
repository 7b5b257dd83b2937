/*
 * Fills and clears the fields of a UsersHolder. The constructor takes the three text views from
 * the row by id and writes them into the holder. unbind releases the holder and nulls those
 * fields, failing on any call after the first.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class UsersHolder_ViewBinding implements Unbinder {
  private UsersHolder target;

  public UsersHolder_ViewBinding(UsersHolder target, View source) {
    this.target = target;

    // Throws if this id is missing from the row; the string names the field in that error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_tasks_fragment_list_supervisor_name_user, "field 'userName'", TextView.class);
    target.route = Utils.findRequiredViewAsType(source, R.id.item_tasks_fragment_list_supervisor_route, "field 'route'", TextView.class);
    target.taskProgress = Utils.findRequiredViewAsType(source, R.id.item_tasks_fragment_list_supervisor_task_progress, "field 'taskProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    UsersHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.route = null;
    target.taskProgress = null;
  }
}
