/*
 * Fills the presenter's five @BindString fields from the context's resources when ButterKnife
 * binds the presenter. The View constructor delegates to the Context one using the view's context.
 * unbind has nothing to release, since only strings are bound and no views or listeners are held.
 */
package ru.solvanor.dist_android.screen.sales_representative.tasks.viewing_my_tasks;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class ViewingMyTasksPresenter_ViewBinding implements Unbinder {
    @Deprecated
    public ViewingMyTasksPresenter_ViewBinding(ViewingMyTasksPresenter target, View source) {
        this(target, source.getContext());
    }

    public ViewingMyTasksPresenter_ViewBinding(ViewingMyTasksPresenter target, Context context) {
        Resources res = context.getResources();
        target.error_cant_perform_an_operation = res.getString(R.string.error_cant_perform_an_operation);
        target.tasks_completed = res.getString(R.string.tasks_completed);
        target.tasks_active = res.getString(R.string.tasks_active);
        target.transfer_to_next_visit = res.getString(R.string.transfer_to_next_visit);
        target.fill_comment_field = res.getString(R.string.fill_comment_field);
    }

    @Override
    public void unbind() {
    }
}
