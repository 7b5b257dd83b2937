/*
 * Holds the four text views of one task row; the constructor binds the annotated fields to views
 * inside itemView by id, so they can be used as soon as the holder exists.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_tasks_adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_supervisor_list_tasks_name)
    TextView tasksName;
    @BindView(R.id.tv_supervisor_list_tasks_create_date)
    TextView createDate;
    @BindView(R.id.tv_supervisor_list_tasks_deadline)
    TextView deadLine;
    @BindView(R.id.tv_supervisor_list_tasks_name_sale_point)
    TextView salePointName;

    public ChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
