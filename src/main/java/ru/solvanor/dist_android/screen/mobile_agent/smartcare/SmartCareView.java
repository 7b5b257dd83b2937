/*
 * Callbacks that SmartCarePresenter uses to drive the screen. Showing and hiding the loading
 * indicator come from LoadingView and are called around each request.
 */
package ru.solvanor.dist_android.screen.mobile_agent.smartcare;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.smartcare_model.SmartCareModel;

interface SmartCareView extends LoadingView {

    void displaySmartCare(ResponseModel<List<SmartCareModel>> responseModel);

    void initView();

    /**
     * Receives the error text of a reply whose isSuccess is false.
     */
    void showErrorMessage(String message);
}
