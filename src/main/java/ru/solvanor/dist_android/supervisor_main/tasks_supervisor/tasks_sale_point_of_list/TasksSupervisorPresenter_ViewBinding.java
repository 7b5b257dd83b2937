/*
 * Fills the presenter's message strings from the context's resources, so no views are looked up.
 * The deprecated constructor only takes the context from a view and delegates here. Unbinding has
 * nothing to release, since the fields hold plain strings.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.tasks_sale_point_of_list;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class TasksSupervisorPresenter_ViewBinding implements Unbinder {

    @Deprecated
    public TasksSupervisorPresenter_ViewBinding(TasksSupervisorPresenter target, View source) {
        this(target, source.getContext());
    }

    public TasksSupervisorPresenter_ViewBinding(TasksSupervisorPresenter target, Context context) {
        Resources res = context.getResources();

        target.noTradePoint = res.getString(R.string.no_trade_points);
        target.chooseSpStatus = res.getString(R.string.choose_sp_status);
        target.chooseSpType = res.getString(R.string.choose_sp_type);
        target.problems_with_internet = res.getString(R.string.problems_with_internet);
        target.list_empty = res.getString(R.string.list_empty);
    }

    /**
     * Left empty because the string fields reference no views or listeners.
     */
    @Override public void unbind() { }
}
