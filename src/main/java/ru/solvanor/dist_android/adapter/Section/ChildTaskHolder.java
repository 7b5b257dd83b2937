/*
 * View holder for a task row that exposes the status badge and the two badge drawables, which
 * ButterKnife.bind fills through ChildTaskHolder_ViewBinding during construction.
 */
package ru.solvanor.dist_android.adapter.Section;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

class ChildTaskHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are not private because the binding class assigns them directly.
     */
    @BindView(R.id.badge_list_tasks) public ImageView badgeListTasks;
    @BindDrawable(R.drawable.ic_circle_active) public Drawable icActive;
    @BindDrawable(R.drawable.ic_circle_not_active) public Drawable icNotActive;

    ChildTaskHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
