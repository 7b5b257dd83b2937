/*
 * Feeds a sectioned task list: each SectionHeader supplies a title and its TaskModel children, the
 * library base class shows the title row before its child rows, and this adapter inflates and
 * fills both kinds of row. Header rows use SectionViewHolder and child rows use ChildTaskHolder,
 * whose badge shows whether a task is active.
 */
package ru.solvanor.dist_android.adapter.Section;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.TaskModel;
import ru.solvanor.dist_android.screen.sales_representative.tasks.viewing_my_tasks.ViewingMyTasks;

public class AdapterSectionRecycler extends SectionRecyclerViewAdapter<SectionHeader, TaskModel, SectionViewHolder, RecyclerView.ViewHolder> {

    /**
     * Kept for inflating rows and for launching the task screen from a tapped child.
     */
    private Context context;

    public AdapterSectionRecycler(Context context, List<SectionHeader> sectionItemList) {
        super(context, sectionItemList);
        this.context = context;
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.section_item, sectionViewGroup, false);
        return new SectionViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tasks_list, childViewGroup, false);
        return new ChildTaskHolder(view);
    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int sectionPosition, SectionHeader section) {
        // Text is upper-cased in the default locale, and a null section text would throw here.
        sectionViewHolder.textView.setText(section.getSectionText().toUpperCase());
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder childViewHolder, int sectionPosition, int childPosition, TaskModel child) {
        // The cast holds because onCreateChildViewHolder only ever builds ChildTaskHolder
        // instances.
        ChildTaskHolder holder = (ChildTaskHolder) childViewHolder;
        holder.badgeListTasks.setImageDrawable(child.isActive() ? holder.icActive : holder.icNotActive);
        // Each bind replaces the listener on a recycled view. The started screen gets no extras,
        // so every task row opens the same ViewingMyTasks view.
        holder.itemView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, ViewingMyTasks.class));
        });
    }
}
