/*
 * Retrofit interface that loads the offer plan and posts a selected plan as a service task. Both
 * paths start with a slash, so Retrofit resolves them from the host root and drops any path part
 * of the base URL.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.SelectedTarrifPlan;
import ru.solvanor.dist_android.entity.goods_model.TarifPlanChangeResponse;
import ru.solvanor.dist_android.entity.goods_model.TarrifPlanModel;

public interface TarrifPlanApi {

    @POST("/api/ServiceTask/Create")
    Observable<ResponseModel<TarifPlanChangeResponse>> postChangeTarrifPlan(@Body SelectedTarrifPlan selectedGoods);

    @GET("/api/OfferPlan/Get")
    Observable<ResponseModel<TarrifPlanModel>> fetchOfferPlan();
}
