/*
 * Holds the three text views of one user row (user name, route and task progress), bound by id
 * through ButterKnife in the constructor so an adapter can fill the public fields directly.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

// Holder для списка пользователей
public class UsersHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.item_tasks_fragment_list_supervisor_name_user)
    public TextView userName;
    @BindView(R.id.item_tasks_fragment_list_supervisor_route)
    public TextView route;
    @BindView(R.id.item_tasks_fragment_list_supervisor_task_progress)
    public TextView taskProgress;

    public UsersHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
