/*
 * Fills a ChildViewHolder's four TextView fields from a row view and clears them again on unbind.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_tasks_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ChildViewHolder_ViewBinding implements Unbinder {
  private ChildViewHolder target;

  public ChildViewHolder_ViewBinding(ChildViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView; the quoted field name goes
    // into that error message.
    target.tasksName = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_list_tasks_name, "field 'tasksName'", TextView.class);
    target.createDate = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_list_tasks_create_date, "field 'createDate'", TextView.class);
    target.deadLine = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_list_tasks_deadline, "field 'deadLine'", TextView.class);
    target.salePointName = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_list_tasks_name_sale_point, "field 'salePointName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of passing silently.
    this.target = null;

    target.tasksName = null;
    target.createDate = null;
    target.deadLine = null;
    target.salePointName = null;
  }
}
