/*
 * Posts a phone-number request to the SmartCare API and reports the outcome to a SmartCareView.
 * postSmartCare subscribes immediately: it shows the loading dialog on subscribe and hides it when
 * the stream ends either way. A reply goes to displaySmartCare, and a thrown error's message goes
 * to errorResponse.
 */
package ru.solvanor.dist_android.screen.mobile_agent.smartcare;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.smartcare_model.PostSmartCareModel;
import ru.solvanor.dist_android.entity.smartcare_model.SmartCareModel;

class SmartCarePresenter {

    private SmartCareView smartCareView;

    public SmartCarePresenter(SmartCareView smartCareView) {
        this.smartCareView = smartCareView;
    }
    public void postSmartCare(PostSmartCareModel postSmartCareModel) {
        App.getSmartCareApi()
                .postSmartCare(postSmartCareModel)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> {
                    smartCareView.showLoading();
                })
                .doOnTerminate(() -> smartCareView.hideLoading())
                .subscribe(responseModel -> reportResponse(responseModel), throwable -> error(throwable));
    }

    private void reportResponse(ResponseModel<List<SmartCareModel>> response){
        smartCareView.displaySmartCare(response);
    }

    private void error(Throwable throwable) {
        // getMessage may return null for some throwables, and that value is passed on unchanged.
        smartCareView.errorResponse(throwable.getMessage());
    }

}
