/*
 * Binds the create-task screen's toolbar views, sale point and deadline fields, text inputs and
 * create button into the activity's fields, and loads an arrow icon and two strings from
 * resources. unbind clears the view fields afterwards.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.create_task;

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

public class SupervisiorCreateTask_ViewBinding implements Unbinder {
    private SupervisiorCreateTask target;

    public SupervisiorCreateTask_ViewBinding(SupervisiorCreateTask target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public SupervisiorCreateTask_ViewBinding(SupervisiorCreateTask target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
        // missing from the layout or belongs to a view of another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.iconInToolbar = Utils.findRequiredViewAsType(source, R.id.icon_in_toolbar, "field 'iconInToolbar'", ImageView.class);
        target.salePoint = Utils.findRequiredViewAsType(source, R.id.tv_super_create_new_tasks_choose_sale_point, "field 'salePoint'", TextView.class);
        target.deadline = Utils.findRequiredViewAsType(source, R.id.tv_super_create_new_tasks_choose_deadline, "field 'deadline'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_super_create_new_tasks_enter_title, "field 'title'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.et_super_create_new_tasks_enter_name, "field 'name'", EditText.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.tv_super_create_new_tasks_enter_note, "field 'note'", EditText.class);
        target.btnCreate = Utils.findRequiredViewAsType(source, R.id.tv_super_create_new_tasks, "field 'btnCreate'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // These come from resources rather than the layout, and unbind leaves them in place.
        target.iconDown = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_black_24dp);
        target.success_tasks_create = res.getString(R.string.success_tasks_create);
        target.no_trade_points_in_this_route = res.getString(R.string.no_trade_points_in_this_route);
    }

    @Override
    public void unbind() {
        SupervisiorCreateTask target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleToolbar = null;
        target.iconInToolbar = null;
        target.salePoint = null;
        target.deadline = null;
        target.title = null;
        target.name = null;
        target.note = null;
        target.btnCreate = null;
    }
}
