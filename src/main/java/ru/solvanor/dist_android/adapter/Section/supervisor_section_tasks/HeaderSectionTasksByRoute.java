/*
 * Holds a route section header's text view, which is public so code outside the package can set
 * it. ButterKnife fills it in when the holder is constructed.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class HeaderSectionTasksByRoute extends RecyclerView.ViewHolder{
    @BindView(R.id.section_header)
    public TextView headerSectionRoute;
    public HeaderSectionTasksByRoute(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
