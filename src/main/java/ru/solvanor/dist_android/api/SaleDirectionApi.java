/*
 * Fetches one page of sale directions as simple models, using lowercase offset and limit query
 * parameters, through an Observable that sends the request on subscription.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

public interface SaleDirectionApi {
    @GET("SaleDirection/Get")
    Observable<ResponseModel<ResponseModelList<SimpleModel>>> getDirection(@Query("offset") int offset, @Query("limit") int limit);

}
