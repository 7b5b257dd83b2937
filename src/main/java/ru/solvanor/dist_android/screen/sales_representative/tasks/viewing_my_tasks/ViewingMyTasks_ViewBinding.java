/*
 * Wires the ViewingMyTasks screen's views and string resources into its fields. Each view is
 * looked up by id in a given root, and binding fails at once if one is missing or has the wrong
 * type. The activity constructor uses the window's decor view as that root. unbind clears the view
 * fields once and rejects a second call.
 */
package ru.solvanor.dist_android.screen.sales_representative.tasks.viewing_my_tasks;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ViewingMyTasks_ViewBinding implements Unbinder {
  private ViewingMyTasks target;

  public ViewingMyTasks_ViewBinding(ViewingMyTasks target) {
    // Binding against the decor view means setContentView must already have run, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ViewingMyTasks_ViewBinding(ViewingMyTasks target, View source) {
    this.target = target;

    // Each required lookup throws, with the field name in the message, if the id is absent or the
    // type differs, so removing one of these ids from the layout breaks the screen at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolBar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_viewing_my_tasks_complete_title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_viewing_my_tasks_complete_name, "field 'name'", TextView.class);
    target.salePointName = Utils.findRequiredViewAsType(source, R.id.tv_viewing_my_tasks_complete_sale_point_name, "field 'salePointName'", TextView.class);
    target.deadline = Utils.findRequiredViewAsType(source, R.id.tv_viewing_my_tasks_complete_deadline, "field 'deadline'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.tv_viewing_my_tasks_complete_sale_point_author, "field 'author'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_viewing_my_tasks_complete_sale_point_status, "field 'status'", TextView.class);
    target.btnCompleteTask = Utils.findRequiredViewAsType(source, R.id.tv_viewing_my_tasks_complete_btn_complete_task, "field 'btnCompleteTask'", TextView.class);
    target.fieldComentary = Utils.findRequiredViewAsType(source, R.id.tv_viewing_my_tasks_complete_comentary, "field 'fieldComentary'", TextView.class);
    target.dateFinish = Utils.findRequiredViewAsType(source, R.id.tv_viewing_my_tasks_complete_create_date, "field 'dateFinish'", TextView.class);
    target.btnAboutSP = Utils.findRequiredViewAsType(source, R.id.tv_viewing_my_tasks_complete_about_sale_point, "field 'btnAboutSP'", TextView.class);

    // Strings are read once here from the root's context, so they reflect the resources active at
    // bind time, and unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.success_tasks_completed = res.getString(R.string.success_tasks_completed);
    target.success_tasks_transfered = res.getString(R.string.success_tasks_transfered);
    target.tasks_completed = res.getString(R.string.tasks_completed);
    target.tasks_active = res.getString(R.string.tasks_active);
  }

  @Override
  public void unbind() {
    ViewingMyTasks target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared, so the activity stops holding the view hierarchy; the four
    // string fields stay set.
    target.toolbar = null;
    target.titleToolBar = null;
    target.title = null;
    target.name = null;
    target.salePointName = null;
    target.deadline = null;
    target.author = null;
    target.status = null;
    target.btnCompleteTask = null;
    target.fieldComentary = null;
    target.dateFinish = null;
    target.btnAboutSP = null;
  }
}
