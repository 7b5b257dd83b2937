/*
 * Callbacks for the user report screen: today's tasks to display, or notice that there are none.
 */
package ru.solvanor.dist_android.supervisor_main.report_user;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;

public interface UserReportView extends LoadingView {
    void getCurrentTasksForToday(List<TasksModel> tasks);
    void currentTaskEpsent();

}
