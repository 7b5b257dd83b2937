/*
 * Holds the views of one task row in a sales-representative task list, plus two circle drawables
 * for the badge states, all filled in by ButterKnife when the holder is built.
 */
package ru.solvanor.dist_android.adapter.holder.tasks_sales_representative_holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class TasksSalesRepresentativeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.badge_sale_representative_list_tasks)
    public ImageView bande;

    @BindView(R.id.tv_sale_representative_list_tasks_deadline)
    public TextView deadline;

    @BindView(R.id.tv_sale_representative_list_tasks_name)
    public TextView nameTask;

    @BindView(R.id.tv_sale_representative_list_tasks_name_sale_point)
    public TextView nameSP;

    @BindView(R.id.tv_sale_representative_list_tasks_create_date)
    public TextView daysleft;

    @BindView(R.id.tv_sale_representative_list_tasks_badge)
    public TextView badge;

    @BindDrawable(R.drawable.ic_circle_active)
    public Drawable activeBadge;

    @BindDrawable(R.drawable.ic_circle_not_active)
    public Drawable notActiveBadge;

    public TasksSalesRepresentativeHolder(@NonNull View itemView) {
        super(itemView);
        // Binding here in the constructor sets every public field before the adapter reads it; a
        // missing or mistyped view id throws at this point.
        ButterKnife.bind(this, itemView);
    }
}
