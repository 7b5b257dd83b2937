/*
 * Pairs a list of TaskModel children with a header title for the task list adapter, which reads
 * getChildItems for the child rows and getSectionText for the header row.
 */
package ru.solvanor.dist_android.adapter.Section;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

import ru.solvanor.dist_android.entity.TaskModel;

public class SectionHeader implements Section<TaskModel> {

    private List<TaskModel> childList;
    private String sectionText;

    public SectionHeader(List<TaskModel> childList, String sectionText) {
        this.childList = childList;
        this.sectionText = sectionText;
    }

    @Override
    public List<TaskModel> getChildItems() {
        return childList;
    }

    public String getSectionText() {
        return sectionText;
    }

}
