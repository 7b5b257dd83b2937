/*
 * Adds three task counts to SimpleModel: tasks not yet viewed, all tasks, and completed tasks.
 * Each count starts at 0. The three ints are independent, and nothing here keeps the viewed or
 * completed counts at or below allCount.
 */
package ru.solvanor.dist_android.entity.tasks_model;

import ru.solvanor.dist_android.entity.SimpleModel;

public class TasksStatistic extends SimpleModel {

    private int notViewedCount;
    private int allCount;
    private int completedCount;

    public int getNotViewedCount() {
        return notViewedCount;
    }

    public void setNotViewedCount(int notViewedCount) {
        this.notViewedCount = notViewedCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }
}
