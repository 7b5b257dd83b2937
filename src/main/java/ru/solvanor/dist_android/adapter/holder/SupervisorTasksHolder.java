/*
 * Holds the views of one task row: name, creation date, deadline, sale-point name and a status
 * badge image. ButterKnife fills them in the constructor together with two circle drawables that
 * an adapter can place in statusTaskBage.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

// Holder для списка задач
public class SupervisorTasksHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_supervisor_list_tasks_name)
    public TextView tasksName;
    @BindView(R.id.tv_supervisor_list_tasks_create_date)
    public TextView dateCreate;
    @BindView(R.id.tv_supervisor_list_tasks_deadline)
    public TextView deadline;
    @BindView(R.id.tv_supervisor_list_tasks_name_sale_point)
    public TextView nameSalePoint;
    @BindView(R.id.badge_list_tasks)
    public ImageView statusTaskBage;
    /**
     * Resource drawables, set regardless of which views the row layout contains.
     */
    @BindDrawable(R.drawable.ic_circle_active)
    public Drawable isActive;
    @BindDrawable(R.drawable.ic_circle_not_active)
    public Drawable isNotActive;

    public SupervisorTasksHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
