/*
 * Wires the supervisor task activity's toolbar, search box, search and filter icons, task list and
 * new-task button to its fields by looking each view up by id under a root view. The one-argument
 * constructor uses the activity window's decor view as that root. unbind nulls every bound field
 * and may run only once; a second call throws.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.tasks_sale_point_of_list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TasksSupervisor_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity; nulled on unbind to mark the bindings as cleared.
     */
    private TasksSupervisor target;

    public TasksSupervisor_ViewBinding(TasksSupervisor target) {
        this(target, target.getWindow().getDecorView());
    }

    public TasksSupervisor_ViewBinding(TasksSupervisor target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must hold all eleven views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search_visible, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_title, "field 'titleToolbar'", TextView.class);
        target.subtitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_subtitle, "field 'subtitleToolbar'", TextView.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_subtitle_visible, "field 'llToolbar'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_subtitle_visible_for_search, "field 'llSearch'", LinearLayout.class);
        target.searchSalePoint = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_edit, "field 'searchSalePoint'", EditText.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_close, "field 'close'", ImageView.class);
        target.openSearching = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_iv_search, "field 'openSearching'", ImageView.class);
        target.openFilterDialog = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle_visible_iv_filter, "field 'openFilterDialog'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_tasks_fragment_supervisor, "field 'recyclerView'", RecyclerView.class);
        target.newTasks = Utils.findRequiredViewAsType(source, R.id.btn_new_tasks_in_fragment_supervisor, "field 'newTasks'", TextView.class);
    }

    @Override
    public void unbind() {
        TasksSupervisor target = this.target;
        // Guards against a second unbind, which would otherwise silently null fields on a reused
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so that any later call fails the check above.
        this.target = null;

        // Dropping the view references lets the views be collected once the activity's layout is
        // gone.
        target.toolbar = null;
        target.titleToolbar = null;
        target.subtitleToolbar = null;
        target.llToolbar = null;
        target.llSearch = null;
        target.searchSalePoint = null;
        target.close = null;
        target.openSearching = null;
        target.openFilterDialog = null;
        target.recyclerView = null;
        target.newTasks = null;
    }
}
