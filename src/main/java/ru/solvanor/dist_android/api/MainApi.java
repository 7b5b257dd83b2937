/*
 * Call-based endpoints for reading competitors, creating a census record, and paging through and
 * creating MTA plans; each returned Call runs only when the caller executes or enqueues it.
 */
package ru.solvanor.dist_android.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.solvanor.dist_android.model.mta_plan.MtaPlanBody;
import ru.solvanor.dist_android.model.mta_plan.MtaPlanResponse;
import ru.solvanor.dist_android.model.mta_plan.PlanCreateResponse;
import ru.solvanor.dist_android.model.sensur.Competitors;
import ru.solvanor.dist_android.model.sensur.SensusBody;
import ru.solvanor.dist_android.model.sensur.SensusResponse;

public interface MainApi {
    @GET("Competitor/Get")
    Call<Competitors> getCompetitors();

    @POST("Sensus/Create")
    Call<SensusResponse> creatSensus(@Body SensusBody sensusResponse);

    /**
     * A null filter is dropped from the query; Offset and Limit are sent with capitals, exactly as
     * written.
     */
    @GET("MtaPlan/Get")
    Call<MtaPlanResponse> getMtaPlan(@Query("filter") String filter, @Query("Offset") int offset, @Query("Limit") int limit);

    @POST("MtaPlan/Create")
    Call<PlanCreateResponse> creatMtaPlan(@Body MtaPlanBody mtaPlanBody);

}
