/*
 * Binds the task-creation activity's nine views onto CreateNewTasks fields, together with a color,
 * a drawable and ten string resources. Lookups start from the activity's window decor view, and
 * each view must exist with the expected type. The first lookup that fails reports the quoted
 * field description. unbind clears only the view fields and can run once per binding.
 */
package ru.solvanor.dist_android.screen.sales_representative.tasks.new_tasks;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class CreateNewTasks_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which activity to clear; it is null after unbinding.
   */
  private CreateNewTasks target;

  public CreateNewTasks_ViewBinding(CreateNewTasks target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewTasks_ViewBinding(CreateNewTasks target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.iconInToolbar = Utils.findRequiredViewAsType(source, R.id.icon_in_toolbar, "field 'iconInToolbar'", ImageView.class);
    target.editTasksNote = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_note, "field 'editTasksNote'", EditText.class);
    target.deadline = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_deadline, "field 'deadline'", TextView.class);
    target.tradePoint = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_tt, "field 'tradePoint'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_theme, "field 'title'", EditText.class);
    target.createTasks = Utils.findRequiredViewAsType(source, R.id.create_new_tasks, "field 'createTasks'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_name, "field 'name'", TextView.class);

    // Resources come from the source view's context, which is the activity when the one-argument
    // constructor is used.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.black = ContextCompat.getColor(context, R.color.colorDarkGrey);
    target.iconDown = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_black_24dp);
    target.new_tasks = res.getString(R.string.new_tasks);
    target.name_wasnt_declare = res.getString(R.string.name_wasnt_declare);
    target.trade_point_wasnt_declare = res.getString(R.string.trade_point_wasnt_declare);
    target.deadline_wasnt_declare = res.getString(R.string.deadline_wasnt_declare);
    target.title_wasnt_declare = res.getString(R.string.title_wasnt_declare);
    target.fill_name_field = res.getString(R.string.fill_name_field);
    target.fill_description_field = res.getString(R.string.fill_description_field);
    target.success_tasks_create = res.getString(R.string.success_tasks_create);
    target.no_trade_points_in_this_route = res.getString(R.string.no_trade_points_in_this_route);
    target.choose_sp_type = res.getString(R.string.choose_sp_type);
  }

  @Override
  public void unbind() {
    CreateNewTasks target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the activity.
    this.target = null;

    // Only view references are cleared; the color, drawable and strings stay on the activity.
    target.toolbar = null;
    target.titleToolbar = null;
    target.iconInToolbar = null;
    target.editTasksNote = null;
    target.deadline = null;
    target.tradePoint = null;
    target.title = null;
    target.createTasks = null;
    target.name = null;
  }
}
