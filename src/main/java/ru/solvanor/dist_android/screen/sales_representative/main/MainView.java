/*
 * Callbacks MainPresenter calls with its results; showLoading, hideLoading and errorResponse come
 * from the extended LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.main;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;
import ru.solvanor.dist_android.entity.user_model.User;

public interface MainView extends LoadingView {
    void showInfo(String tag, boolean isTask);
    void changePassword(String oldPass, String newPass);
    void passwordIsChanged();
    /**
     * Receives the statistics only when the response reports success.
     */
    void getCountOfNotViewedTasks(TasksStatistic tasksStatistic);
    void regionAffiliationLack();
    /**
     * Receives the fixed list built by showRegionList.
     */
    void showRegionRadioDialog(List<SimpleModel> regions);
    void successAffiliationToRegion(User user);
    void unSuccessAffiliationToRegion(String error);
}
