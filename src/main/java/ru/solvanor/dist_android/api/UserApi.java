/*
 * Retrofit interface for user accounts and their geo data. It covers paged account lists, the
 * agents, supervisors and sale points tied to a supervisor or regional director, location history,
 * profile and password edits, and posting a device location. Each method returns an RxJava
 * Observable that sends its request on subscription and emits the ResponseModel wrapper.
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

import ru.solvanor.dist_android.entity.LocationMta;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.ChangePasswordModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.user_model.UserGeoDataModel;
import ru.solvanor.dist_android.entity.user_model.UserGeoHourModel;

public interface UserApi {

    /**
     * withSalePoint and salePointWithLastVisit are sent as true or false, while role and filter
     * are dropped from the query when null.
     */
    @GET("Account/Get")
    Observable<ResponseModel<ResponseModelList<User>>> getUsers(@Query("Offset")int offset,
                                                                @Query("Limit")int limit,
                                                                @Query("sort")String sort,
                                                                @Query("withSalePoint")boolean withSalePoint,
                                                                @Query("filter")String filter,
                                                                @Query("salePointWithLastVisit")boolean salePointWithLastVisit,
                                                                @Query("role")String role);


    /**
     * Overload without the filter parameter. The other arguments map to the same query names as
     * the method above.
     */
    @GET("Account/Get")
    Observable<ResponseModel<ResponseModelList<User>>> getUsers(@Query("Offset")int offset,
                                                                @Query("Limit")int limit,
                                                                @Query("sort")String sort,
                                                                @Query("withSalePoint")boolean withSalePoint,
                                                                @Query("salePointWithLastVisit")boolean salePointWithLastVisit,
                                                                @Query("role")String role);

    @GET("Account/GetAssignedAgentsByRegionalDirector/{regionalDirectorId}")
    Observable<ResponseModel<List<User>>> getAgentsByRegionalDirector(@Path("regionalDirectorId") long regionalDirectorId);

    /**
     * The supervisor id is an int here, while the regional director lookups take a long.
     */
    @GET("Account/GetAssignedAgents/{supervisorId}")
    Observable<ResponseModel<List<User>>> getUserSuper(@Path("supervisorId") int supervisorId);

    /**
     * Declared in this interface but calls the SalePoint resource, returning the sale points
     * listed for a regional director.
     */
    @GET("SalePoint/GetSalePointsByRegionalDirector/{regionalDirectorId}")
    Observable<ResponseModel<List<SalePointModel>>> getSalePointsByRegionalDirector(@Path("regionalDirectorId") long regionalDirectorId);

    @GET("Account/GetAssignedSupervisors/{regionalDirectorId}")
    Observable<ResponseModel<List<User>>> getSupersByRegionalDirector(@Path("regionalDirectorId") long regionalDirectorId);

    /**
     * The region code is inserted as a path segment, so Retrofit URL-encodes it.
     */
    @GET("GeoHour/GetGeoHourShiftsByRegionCode/{code}")
    Observable<ResponseModel<List<UserGeoHourModel>>> getUsersGeo(@Path("code")String code);

    /**
     * The agent id and date are both query parameters, and the date string is sent exactly as
     * passed in.
     */
    @GET("UserGeoData/GetUsersByAgent")
    Observable<ResponseModel<List<UserGeoDataModel>>> getUsersbyAgent(@Query("agentId")long agentId,
                                                                      @Query("date")String date);

    /**
     * The path id selects the account, and the full User object is sent as the body.
     */
    @PUT("Account/EditByAgent/{id}")
    Observable<ResponseModel<User>> editUser(@Path("id")long id, @Body User user);



    /**
     * The reply is a raw ResponseModel with no typed payload.
     */
    @PUT("Account/ChangePassword/{id}")
    Observable<ResponseModel> changePassword(@Path("id")long id, @Body ChangePasswordModel changePasswordModel);

    /**
     * Posts a LocationMta body and gets the stored UserGeoDataModel back.
     */
    @POST("UserGeoData/Create")
    Observable<ResponseModel<UserGeoDataModel>> sendlocationbyMta(@Body LocationMta locationMta );


}
