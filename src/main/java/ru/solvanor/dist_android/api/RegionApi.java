/*
 * Fetches one page of regions by offset and limit, optionally narrowed by a filter string that
 * Retrofit leaves out of the query when it is null.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;

public interface RegionApi {
    @GET("Region/Get")
    Observable<ResponseModel<ResponseModelList<RegionModel>>> getRegionSimple(@Query("offset") int offset, @Query("limit") int limit, @Query("filter") String filter);

}
