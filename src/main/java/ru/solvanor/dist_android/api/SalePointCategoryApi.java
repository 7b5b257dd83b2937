/*
 * Retrofit interface that fetches one page of sale point categories as SimpleModel entries. Offset
 * and limit go as lowercase query parameters, and the Observable sends the request on
 * subscription.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

public interface SalePointCategoryApi {

    @GET("SalePointCategory/Get")
    Observable<ResponseModel<ResponseModelList<SimpleModel>>> getCategory(@Query("offset")int offset, @Query("limit")int limit);
}
