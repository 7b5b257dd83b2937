/*
 * Lists the callbacks through which SupervisorMainPresenter reports results. It also extends the
 * loading contract and both offline sync view contracts, so one screen object can be passed to the
 * presenter and to both sync presenters it builds.
 */
package ru.solvanor.dist_android.supervisor_main.main;

import java.util.List;

import ru.solvanor.dist_android.api.synchronize_offline_date.supervisor.DownloadOfflineDatesSupervisorView;
import ru.solvanor.dist_android.api.synchronize_offline_date.supervisor.UploadOfflineDatesSupervisorView;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public interface SupervisorMainView extends LoadingView, DownloadOfflineDatesSupervisorView ,UploadOfflineDatesSupervisorView{
    void usersList(List<User> userList);
    void getWhereIsMyUsers(List<VisitMode> visits);
    void responseCreateTask(TasksModel model);
    void getActiveTasksForOffline(List<TasksModel> data);
    void resultOfflineTasksEdit(TasksModel tasksModel);
    void deletedTask();
    /**
     * Called once the dialog's new password passes validation, with the old password and the
     * confirmed new one.
     */
    void changePassword(String oldPassword,String newPassword);
    void passwordIsChanged();

}
