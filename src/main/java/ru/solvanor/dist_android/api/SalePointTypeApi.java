/*
 * Retrofit interface that fetches one page of sale point types as SimpleModel entries. It is built
 * like the category request, with lowercase offset and limit parameters.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

public interface SalePointTypeApi {

    @GET("SalePointType/Get")
    Observable<ResponseModel<ResponseModelList<SimpleModel>>> getType(@Query("offset")int offset,@Query("limit")int limit);
}
