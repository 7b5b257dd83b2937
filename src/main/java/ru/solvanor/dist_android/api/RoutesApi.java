/*
 * Route endpoints: page through routes, create, edit and delete a route, attach sale points to it,
 * and list the routes for one agent or one supervisor. The create body type is also used for
 * edits, with the target id placed in the path.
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

import ru.solvanor.dist_android.entity.AssignRoutesModel;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.routes_model.ResponseRouteModel;
import ru.solvanor.dist_android.entity.routes_model.RouteEditModel;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;

public interface RoutesApi {
    @GET("Routes/Get")
    Observable<ResponseModel<ResponseModelList<RoutesModel>>> getSimpleRoutes(@Query("offset") int offset, @Query("limit") int limit);

    @POST("Routes/Create")
    Observable<ResponseModel<ResponseRouteModel>> createRoute(@Body RouteEditModel route);

    @PUT("Routes/Edit/{id}")
    Observable<ResponseModel<RoutesModel>> editRoute(@Path("id") long id, @Body RouteEditModel route);

    @PUT("Routes/AssignSalePoints")
    Observable<ResponseModel<Boolean>> assignSalePoints(@Body AssignRoutesModel route);

    /**
     * The argument named docType is sent as filter, and the one named filter is sent as sort; null
     * values are dropped from the query.
     */
    @GET("Routes/GetRouteByAgent/{agentId}")
    Observable<ResponseModel<List<RoutesModel>>> getRouteByAgent(@Path("agentId") int sublerId, @Query("filter") String docType, @Query("sort") String filter);

    @GET("Routes/GetRoutesBySupervisor/{supervisorId}")
    Observable<ResponseModel<List<RoutesModel>>> getRoutesBySuper(@Path("supervisorId") long supervisorId, @Query("filter") String docType, @Query("sort") String filter);

    /**
     * The leading slash resolves from the host root; deletion is a PUT with no body.
     */
    @PUT("/api/Routes/Delete/{id}")
    Observable<ResponseModel> deleteRoute(@Path("id") long routId);

}
