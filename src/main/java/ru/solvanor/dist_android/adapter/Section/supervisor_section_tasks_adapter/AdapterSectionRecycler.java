/*
 * Shows supervisor tasks grouped by sale point in a sectioned list. Each SectionHeader becomes a
 * header row showing its sale point id, and each of its TasksModel items becomes a child row. The
 * library base class calls the create and bind methods below with section and child positions.
 * Child binding formats the creation and deadline dates through DateParser and looks the section
 * up again in sectionList. Tapping a child row opens SupervisorCreatedTask with that task passed
 * as the "taskModel" extra.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_tasks_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task.SupervisorCreatedTask;

public class AdapterSectionRecycler
        extends SectionRecyclerViewAdapter<SectionHeader, TasksModel, SectionViewHolder, ChildViewHolder> {

    private Context context;
    private DateParser dateParser;
    /**
     * This is set on every header bind. Child rows read the name from their own section instead.
     */
    private String salePointName;
    /**
     * Same list handed to the base class; child binding indexes it by sectionPosition, so it must
     * stay in step with the sections the base class shows.
     */
    private List<SectionHeader> sectionList;

    public AdapterSectionRecycler(Context context, List<SectionHeader> sectionList) {
        super(context, sectionList);
        this.context = context;
        this.sectionList = sectionList;
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_tasks_supervisor_section_header, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_tasks_list, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int sectionPosition, SectionHeader section) {
        salePointName = section.getSalePointId();
        sectionViewHolder.sectionHeaderName.setText(salePointName);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int sectionPosition, int childPosition, final TasksModel tasksModel) {

        dateParser = new DateParser();

        holder.tasksName.setText(tasksModel.getName());
        // An empty creation string shows "-"; otherwise DateParser turns it into a past-time
        // count. The deadline is also checked for null before the same empty test, then
        // reformatted.
        holder.createDate.setText(tasksModel.getCreated().equals("") ? "-" :
                dateParser.getPastDateCount(tasksModel.getCreated()));
        holder.deadLine.setText(tasksModel.getDeadline() == null || tasksModel.getDeadline().equals("") ? "-" : dateParser.reformatDate(tasksModel.getDeadline()));
        holder.salePointName.setText(sectionList.get(sectionPosition).getSalePointId());

        // The listener captures this bind's tasksModel, so a recycled holder opens the task it was
        // most recently bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SupervisorCreatedTask.class);
                intent.putExtra("taskModel", tasksModel);
                context.startActivity(intent);
            }
        });
    }
}
