/*
 * Fills a ChildTaskHolder's fields from its row view and that view's context; unbind later clears
 * the view reference, and it can do so only once.
 */
package ru.solvanor.dist_android.adapter.Section;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ChildTaskHolder_ViewBinding implements Unbinder {
    private ChildTaskHolder target;

    public ChildTaskHolder_ViewBinding(ChildTaskHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks badge_list_tasks or that view is not an ImageView, and the
        // quoted field name goes into the error message.
        target.badgeListTasks = Utils.findRequiredViewAsType(source, R.id.badge_list_tasks, "field 'badgeListTasks'", ImageView.class);
        Context context = source.getContext();
        target.icActive = ContextCompat.getDrawable(context, R.drawable.ic_circle_active);
        target.icNotActive = ContextCompat.getDrawable(context, R.drawable.ic_circle_not_active);
    }

    @Override
    public void unbind() {
        ChildTaskHolder target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.badgeListTasks = null;
    }
}
