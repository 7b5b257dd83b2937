/*
 * Competitor endpoints returning Observables: create and edit a competitor detail from the same
 * create body, and list competitors from the same Competitor/Get path either as simple models or
 * as competition models. Further methods page through details with a filter and sort, and fetch
 * the details tied to a visit or a sale point.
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
import ru.solvanor.dist_android.entity.competitor.CompetitionModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetailCreate;

public interface CompetitorApi {
    /**
     * The id goes into the path and selects the record; the body carries the new values.
     */
    @PUT("CompetitorDetail/Edit/{id}")
    Observable<ResponseModel<CompetitorDetail>> editCompetitorDetail(@Path("id") long id, @Body CompetitorDetailCreate competitorDetail);


    @POST("CompetitorDetail/Create")
    Observable<ResponseModel<CompetitorDetail>> createCompetitor(@Body CompetitorDetailCreate competitorDetail);

    @GET("Competitor/Get")
    Observable<ResponseModel<ResponseModelList<SimpleModel>>> getCompetitors(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Retrofit omits a null filter or sort from the query.
     */
    @GET("CompetitorDetail/Get")
    Observable<ResponseModel<ResponseModelList<CompetitorDetail>>> getListCompetitor(@Query("offset") int offset, @Query("limit") int limit, @Query("filter") String filter, @Query("sort") String sort);

    @GET("Competitor/Get")
    Observable<ResponseModel<ResponseModelList<CompetitionModel>>> listCompetitor(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * The visit id is sent as the visitId query parameter, while the path itself is fixed text.
     */
    @GET("CompetitorDetail/GetCompetitorDetailsByVisit/visitId")
    Observable<ResponseModel<List<CompetitorDetail>>> getLastCompetitor(@Query("visitId") int id);

    /**
     * Same shape as the visit lookup, but keyed by the pointId query parameter.
     */
    @GET("CompetitorDetail/GetCompetitorDetailsByPoint/pointId")
    Observable<ResponseModel<List<CompetitorDetail>>> getLastCompetitors(@Query("pointId") int id);

}
