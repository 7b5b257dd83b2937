/*
 * Holds the header row's single text view, bound by id in the constructor so the adapter can set
 * the sale point id on it.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_tasks_adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tasks_supervisor_section_header_name)
    TextView sectionHeaderName;

    public SectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }
}
