/*
 * Declares what the home screen must offer its presenter: loading and offline sync callbacks
 * through the inherited interfaces, plus results for task counts, today's tasks, password change,
 * the data integrity check and a forced visit close.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_home;

import java.util.List;

import ru.solvanor.dist_android.DownloadOfflineDatesView;
import ru.solvanor.dist_android.UploadOfflineDatesView;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;

interface FragmentHomeView extends LoadingView, DownloadOfflineDatesView, UploadOfflineDatesView {

    void setTasksStatistic(TasksStatistic tasksStatistic);

    void getCurrentTasksForToday(List<TasksModel> tasks);

    void passwordIsChanged();
    /**
     * Called by the presenter's onClick once the new password has passed every local rule.
     */
    void changePassword(String oldPassword, String newPassword);

    void setCheckDateIntegrityResult(List<UploadErrorBody> errorBodies);
    /**
     * Called when checkDateIntegrity produced no error bodies.
     */
    void goodRealmResultIsEmpty();

    void forceCloseVisit(String s, boolean alreadyVisited);
}
