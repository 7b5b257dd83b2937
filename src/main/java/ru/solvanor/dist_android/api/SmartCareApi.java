/*
 * Retrofit interface with a single POST that sends a PostSmartCareModel body to the
 * offers-by-SIM-card endpoint and emits the list of SmartCareModel offers from the response
 * wrapper.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.smartcare_model.PostSmartCareModel;
import ru.solvanor.dist_android.entity.smartcare_model.SmartCareModel;

public interface SmartCareApi {

    @POST("Good/GetOffersBySimCard")
    Observable<ResponseModel<List<SmartCareModel>>> postSmartCare(@Body PostSmartCareModel postSmartCareModel);

}
