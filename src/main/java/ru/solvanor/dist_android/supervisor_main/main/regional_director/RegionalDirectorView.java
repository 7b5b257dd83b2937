/*
 * Callbacks the regional director screen provides to RegionalDirectorPresenter: results of the
 * local supervisor read and of each download step, the progress, password and connection dialogs,
 * and info messages. Loading and error display come from LoadingView.
 */
package ru.solvanor.dist_android.supervisor_main.main.regional_director;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.User;

public interface RegionalDirectorView extends LoadingView {
    void resultSupers(List<User>supers);
    void iniView();
    void downloadHasFinished();
    void showDownloadProgressDialog();
    void resultDownloadSuper(List<User> users);
    void resultDownloadAgent(List<User> users);
    void resultDownloadSalePoints(List<SalePointModel> salePoints);
    void showInfo(String info, boolean error);
    void showPasswordChangePassword();
    void passwordHasChanged();
    void showInternetСonnectionAvailableDialog();
}
