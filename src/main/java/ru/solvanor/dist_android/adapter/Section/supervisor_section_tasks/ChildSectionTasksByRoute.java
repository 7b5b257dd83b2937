/*
 * Wraps a route task row view as a RecyclerView holder without binding any of its child views.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildSectionTasksByRoute extends RecyclerView.ViewHolder{
    public ChildSectionTasksByRoute(View itemView) {
        super(itemView);
    }
}
