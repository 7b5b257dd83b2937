/*
 * Fills and clears the fields of a SupervisorTasksHolder. The constructor finds five views in the
 * row by id and loads the isActive and isNotActive drawables through the row's context. unbind
 * nulls the holder reference and then the five view fields.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SupervisorTasksHolder_ViewBinding implements Unbinder {
  private SupervisorTasksHolder target;

  public SupervisorTasksHolder_ViewBinding(SupervisorTasksHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not in the row or the view class does not match the
    // field.
    target.tasksName = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_list_tasks_name, "field 'tasksName'", TextView.class);
    target.dateCreate = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_list_tasks_create_date, "field 'dateCreate'", TextView.class);
    target.deadline = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_list_tasks_deadline, "field 'deadline'", TextView.class);
    target.nameSalePoint = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_list_tasks_name_sale_point, "field 'nameSalePoint'", TextView.class);
    target.statusTaskBage = Utils.findRequiredViewAsType(source, R.id.badge_list_tasks, "field 'statusTaskBage'", ImageView.class);

    Context context = source.getContext();
    target.isActive = ContextCompat.getDrawable(context, R.drawable.ic_circle_active);
    target.isNotActive = ContextCompat.getDrawable(context, R.drawable.ic_circle_not_active);
  }

  @Override
  public void unbind() {
    SupervisorTasksHolder target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // isActive and isNotActive are left as they are; only views are cleared.
    target.tasksName = null;
    target.dateCreate = null;
    target.deadline = null;
    target.nameSalePoint = null;
    target.statusTaskBage = null;
  }
}
