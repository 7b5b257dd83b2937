/*
 * One section of the grouped task list: a sale point id shown in the header and the tasks listed
 * under it, which the base adapter reads through getChildItems.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_tasks_adapter;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

import ru.solvanor.dist_android.entity.tasks_model.TasksModel;

public class SectionHeader implements Section<TasksModel> {

    List<TasksModel> tasksModels;
    private String salePointId;

    public SectionHeader(List<TasksModel> tasksModels, String salePointId) {
        this.tasksModels = tasksModels;
        this.salePointId = salePointId;
    }

    public String getSalePointId() {
        return salePointId;
    }

    @Override
    public List<TasksModel> getChildItems() {
        return tasksModels;
    }

}
