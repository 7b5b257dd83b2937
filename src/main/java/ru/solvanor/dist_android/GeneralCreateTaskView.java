/*
 * Callbacks through which the task-creation presenter hands a saved task, a server task, a chosen
 * date string or coordinates to its screen, on top of LoadingView.
 */
package ru.solvanor.dist_android;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;

public interface GeneralCreateTaskView extends LoadingView {

    void createdTasks();
    void setTaskResponse(TasksModel tasksModel);
    void responseDate(String date);
    void locationResult(double lat, double lon);

}
