/*
 * Three overloads of the same BonusType/Get request, each adding one more query parameter, so
 * callers pick the signature that matches the paging, sorting and filtering they need.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

public interface BonusApi {
    @GET("BonusType/Get")
    Observable<ResponseModel<ResponseModelList<SimpleModel>>> getBonusType(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null sort gives the same
     * request as the two-argument overload.
     */
    @GET("BonusType/Get")
    Observable<ResponseModel<ResponseModelList<SimpleModel>>> getBonusType(@Query("offset") int offset, @Query("limit") int limit, @Query("sort") String sort);

    /**
     * A null filter or sort is likewise dropped from the URL.
     */
    @GET("BonusType/Get")
    Observable<ResponseModel<ResponseModelList<SimpleModel>>> getBonusType(@Query("offset") int offset, @Query("limit") int limit, @Query("sort") String sort, @Query("filter") String filter);


}
