/*
 * Binds the two text views of a UsersHolderSupervisor by resource id and clears them on unbind.
 * Each lookup throws if the view is absent or is not a TextView, and the quoted field name appears
 * in that error.
 */
package ru.solvanor.dist_android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class UsersHolderSupervisor_ViewBinding implements Unbinder {
    private UsersHolderSupervisor target;

    public UsersHolderSupervisor_ViewBinding(UsersHolderSupervisor target, View source) {
        this.target = target;

        target.nameUsers = Utils.findRequiredViewAsType(source, R.id.name_users, "field 'nameUsers'", TextView.class);
        target.countTasks = Utils.findRequiredViewAsType(source, R.id.count_tasks, "field 'countTasks'", TextView.class);
    }

    @Override
    public void unbind() {
        UsersHolderSupervisor target = this.target;
        // The first unbind nulls the target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameUsers = null;
        target.countTasks = null;
    }
}
