/*
 * Retrofit service interface for sale points. Each method maps to one HTTP call on the server's
 * SalePoint resource and returns an RxJava Observable that sends the request when subscribed and
 * emits the parsed ResponseModel wrapper. Reads come in per-route, per-user and paged forms, where
 * Offset and Limit page through a ResponseModelList. Writes send a SalePointEditModel body and get
 * a SalePointModel back. Several methods share one path and differ only in the query parameters
 * they add or in the type the reply is parsed into.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointEditModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public interface SalePointApi {


    /**
     * The route id fills the {id} path segment. Sort goes as a query parameter and, like other
     * query values here, Retrofit leaves it out of the URL when it is null.
     */
    @GET("SalePoint/GetByRouteWithLasVisit/{id}")
    Observable<ResponseModel<List<SalePointModel>>> getSalePointByRoutes(@Path("id")long routeId, @Query("sort")String sort);

    /**
     * Same path as getSalePointByRoutes with an extra filter parameter, so a null filter produces
     * the same request as that method.
     */
    @GET("SalePoint/GetByRouteWithLasVisit/{id}")
    Observable<ResponseModel<List<SalePointModel>>> getSalePointByRoutesFilter(@Path("id")long routeId,@Query("filter")String filter, @Query("sort")String sort);

    /**
     * Paged list from SalePoint/Get rather than the last-visit endpoint. Offset and Limit are sent
     * with capitalised names.
     */
    @GET("SalePoint/Get")
    Observable<ResponseModel<ResponseModelList<SalePointModel>>> getFilteredListSalePoint(@Query("Offset")int offset,
                                                                                          @Query("Limit")int limit,
                                                                                          @Query("filter")String filter);

    @GET("SalePoint/GetWithLasVisit")
    Observable<ResponseModel<ResponseModelList<SalePointModel>>> getSalePoint(@Query("Offset")int offset,
                                                                              @Query("Limit")int limit,
                                                                              @Query("filter")String filter,
                                                                              @Query("sort")String sort);


    /**
     * Overload of getSalePoint that also sends the two boolean flags, which Retrofit writes as
     * true or false.
     */
    @GET("SalePoint/GetWithLasVisit")
    Observable<ResponseModel<ResponseModelList<SalePointModel>>> getSalePoint(@Query("Offset")int offset,
                                                                              @Query("Limit")int limit,
                                                                              @Query("filter")String filter,
                                                                              @Query("sort")String sort,
                                                                              @Query("withLastMerchandising")boolean withLastMerchandising,
                                                                              @Query("withLastCompetitor")boolean withLastCompetitor);


    /**
     * The user id is an int in the path, and withLastVisit is sent as true or false next to sort
     * and filter.
     */
    @GET("SalePoint/GetByUser/{id}")
    Observable<ResponseModel<List<SalePointModel>>> getSalePointByUser(@Path("id")int userId,
                                                                        @Query("withLastVisit")boolean withLastVisit,
                                                                        @Query("sort")String sort,
                                                                        @Query("filter")String filter);


    /**
     * Takes only the user id and sends no query parameters.
     */
    @GET("SalePoint/GetSalePointsByUser/{id}")
    Observable<ResponseModel<List<SalePointModel>>> getSalePointByUserPP(@Path("id")long userId);



    /**
     * Hits the same path as getSalePointByRoutes but parses each element into the smaller
     * SimpleModel type.
     */
    @GET("SalePoint/GetByRouteWithLasVisit/{id}")
    Observable<ResponseModel<List<SimpleModel>>> getSalePointByRoute(@Path("id")long routeId,@Query("sort")String sort);


    /**
     * The path id picks the sale point to update, and the body carries the new values.
     */
    @PUT("SalePoint/Edit/{id}")
    Observable<ResponseModel<SalePointModel>> editSalePoint(@Path("id")long salePointId, @Body SalePointEditModel salePointModel);

    /**
     * Create uses the same edit model as editSalePoint but puts no id in the path.
     */
    @POST("SalePoint/Create")
    Observable<ResponseModel<SalePointModel>> createSalePoint(@Body SalePointEditModel salePointEditModel);




}
