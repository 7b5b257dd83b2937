/*
 * Retrofit interface for field visits. It covers paged visit history, creating and editing visits,
 * logging geo hours, and reading or writing merchandising records for a sale point. Each create
 * and edit pair shares one body model, and the edit variant adds the record id in the path.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.GeoHourModel;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingCreateModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.entity.visit_model.CreateVisitModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public interface VisitApi {

    /**
     * Unlike the sale point and task lists, offset and limit use lowercase names here.
     */
    @GET("Visit/Get")
    Observable<ResponseModel<ResponseModelList<VisitMode>>> getVisitForHistory(@Query("offset")int offset,
                                                                               @Query("limit")int limit,
                                                                               @Query("filter")String filter,
                                                                               @Query("sort")String sort);

    /**
     * The response payload is only a Boolean result, not the saved record.
     */
    @POST("GeoHour/CreateGeoHour")
    Observable<ResponseModel<Boolean>> createGeoHour(@Body GeoHourModel geoHourModel);


    /**
     * The path id is a sale point id, and the reply holds one MerchandisingModel for it.
     */
    @GET("Merchandising/GetLastBySalePoint/{id}")
    Observable<ResponseModel<MerchandisingModel>> getLastMerchandising(@Path("id")long id);


    //この@Bodyを使う事で、POSTする時にJavaインスタンスをJSON形式に変換してくれます。
    @POST("Visit/Create")
    Observable<ResponseModel<VisitMode>> createVisit(@Body CreateVisitModel createVisitModel);

    /**
     * The id selects the visit to update, and the body is the same CreateVisitModel used by
     * createVisit.
     */
    @PUT("Visit/Edit/{id}")
    Observable<ResponseModel<VisitMode>> editVisit(@Path("id")long id, @Body CreateVisitModel createVisitModel);

    @POST("Merchandising/Create")
    Observable<ResponseModel<MerchandisingModel>> createMerchandising(@Body MerchandisingCreateModel merchandisingCreateModel);

    /**
     * Same pattern as editVisit: the path id selects the merchandising record, and the body reuses
     * the create model.
     */
    @PUT("Merchandising/Edit/{id}")
    Observable<ResponseModel<MerchandisingModel>> editMerchandising(@Path("id")long id, @Body MerchandisingCreateModel merchandisingCreateModel);




}
