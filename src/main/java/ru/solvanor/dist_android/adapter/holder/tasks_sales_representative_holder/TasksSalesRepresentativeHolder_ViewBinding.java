/*
 * Connects a TasksSalesRepresentativeHolder to its row view. The constructor looks up six views by
 * id, casts each to its field's type, and then loads the two badge drawables from the row's
 * context. ButterKnife.bind in the holder's constructor creates this object. unbind reverses the
 * view lookups once and drops the holder reference, so a second call is refused.
 */
package ru.solvanor.dist_android.adapter.holder.tasks_sales_representative_holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TasksSalesRepresentativeHolder_ViewBinding implements Unbinder {
  private TasksSalesRepresentativeHolder target;

  @UiThread
  public TasksSalesRepresentativeHolder_ViewBinding(TasksSalesRepresentativeHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field given in the quoted text, if the id is absent or the
    // view has another type, so the layout and the holder must stay in step.
    target.bande = Utils.findRequiredViewAsType(source, R.id.badge_sale_representative_list_tasks, "field 'bande'", ImageView.class);
    target.deadline = Utils.findRequiredViewAsType(source, R.id.tv_sale_representative_list_tasks_deadline, "field 'deadline'", TextView.class);
    target.nameTask = Utils.findRequiredViewAsType(source, R.id.tv_sale_representative_list_tasks_name, "field 'nameTask'", TextView.class);
    target.nameSP = Utils.findRequiredViewAsType(source, R.id.tv_sale_representative_list_tasks_name_sale_point, "field 'nameSP'", TextView.class);
    target.daysleft = Utils.findRequiredViewAsType(source, R.id.tv_sale_representative_list_tasks_create_date, "field 'daysleft'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.tv_sale_representative_list_tasks_badge, "field 'badge'", TextView.class);

    Context context = source.getContext();
    target.activeBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_active);
    target.notActiveBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_not_active);
  }

  @Override
  @CallSuper
  public void unbind() {
    TasksSalesRepresentativeHolder target = this.target;
    // Only one unbind is allowed; a null target marks a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bande = null;
    target.deadline = null;
    target.nameTask = null;
    target.nameSP = null;
    target.daysleft = null;
    target.badge = null;
  }
}
