/*
 * Declares the Retrofit endpoint that fetches one page of advertisement types as simple models,
 * paged by the offset and limit query parameters.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

public interface AdvertisementTypeApi {
    @GET("AdvertisementType/Get")
    Observable<ResponseModel<ResponseModelList<SimpleModel>>> getAdvertismentType(@Query("offset") int offset,@Query("limit") int limit);

}
