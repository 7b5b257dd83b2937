/*
 * Assigns each annotated view field of SupervisorCreatedTask by view id and later clears them
 * again. ButterKnife.bind(activity) builds it with the activity's decor view as the search root.
 * Each lookup throws at once if its id is missing or the view has a different type. unbind
 * reverses every assignment and may run only once per binding.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SupervisorCreatedTask_ViewBinding implements Unbinder {
    private SupervisorCreatedTask target;

    @UiThread
    public SupervisorCreatedTask_ViewBinding(SupervisorCreatedTask target) {
        // The search covers the whole window, so setContentView must run before binding, and every
        // id below must exist in the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupervisorCreatedTask_ViewBinding(SupervisorCreatedTask target, View source) {
        // target is kept only so that unbind can null the same fields later.
        this.target = target;

        // The quoted text names the field in the exception thrown when the view is absent or of
        // the wrong type. These ids must stay in step with the @BindView annotations on the
        // activity.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search_visible, "field 'toolbar'", Toolbar.class);
        target.titleTask = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_created_task_title, "field 'titleTask'", TextView.class);
        target.nameTask = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_created_task_name, "field 'nameTask'", TextView.class);
        target.salePointTasks = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_created_task_sale_point, "field 'salePointTasks'", TextView.class);
        target.deadlineTask = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_created_task_deadline, "field 'deadlineTask'", TextView.class);
        target.createdRole = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_created_task_created_role, "field 'createdRole'", TextView.class);
        target.responsibleRole = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_created_task_responsible, "field 'responsibleRole'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_created_task_activated, "field 'status'", TextView.class);
        target.dateCreate = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_created_task_date_create, "field 'dateCreate'", TextView.class);
        target.noteTask = Utils.findRequiredViewAsType(source, R.id.tv_supervisor_created_task_note, "field 'noteTask'", TextView.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_title, "field 'titleToolbar'", TextView.class);
        target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_iv_search, "field 'searchToolbar'", ImageView.class);
        target.filterToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_iv_filter, "field 'filterToolbar'", ImageView.class);
        target.editToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_iv_edit, "field 'editToolbar'", ImageView.class);
        target.deleteToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_iv_delete, "field 'deleteToolbar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupervisorCreatedTask target = this.target;
        // A second call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call is caught by the check
        // above.
        this.target = null;

        // Dropping the view references lets the views be collected while the activity object is
        // still alive; the list mirrors the constructor's assignments one field for one field.
        target.toolbar = null;
        target.titleTask = null;
        target.nameTask = null;
        target.salePointTasks = null;
        target.deadlineTask = null;
        target.createdRole = null;
        target.responsibleRole = null;
        target.status = null;
        target.dateCreate = null;
        target.noteTask = null;
        target.titleToolbar = null;
        target.searchToolbar = null;
        target.filterToolbar = null;
        target.editToolbar = null;
        target.deleteToolbar = null;
    }
}
