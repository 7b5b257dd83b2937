/*
 * Retrofit endpoints that read an agent's schedule by user id: one returns the current day's route
 * as a simple model, and the other returns the full schedule model.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.schedule_model.ScheduleModel;

public interface AgentSchedule {

    /**
     * The id fills the {id} path segment.
     */
    @GET("AgentSchedule/GetCurrentDayRouteForUser/{id}")
    Observable<ResponseModel<SimpleModel>> getCurrentDayRouteForUser(@Path("id") long id);

    @GET("AgentSchedule/GetForUser/{id}")
    Observable<ResponseModel<ScheduleModel>> getCurrentRouteForUser(@Path("id") long id);

}
