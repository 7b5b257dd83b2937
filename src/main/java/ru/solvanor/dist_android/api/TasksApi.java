/*
 * Retrofit interface for distribution tasks. It covers a paged, filtered and sorted list, create
 * and edit calls that send a body and get the saved TasksModel back, delete by id, and per-user
 * statistics.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModelEdit;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;

public interface TasksApi {

    /**
     * Offset and Limit are sent with capitalised names, and a null filter or sort is left out of
     * the URL.
     */
    @GET("DistributionTask/Get")
    Observable<ResponseModel<ResponseModelList<TasksModel>>> getTasks(@Query("Offset")int offset,
                                                                      @Query("Limit")int limit,
                                                                      @Query("filter")String filter,
                                                                      @Query("sort")String sort);



    /**
     * The same CreateTasksModel body type is reused by editTask below.
     */
    @POST("DistributionTask/Create")
    Observable<ResponseModel<TasksModel>> createTasks(@Body CreateTasksModel createTasksModel);

    @PUT("DistributionTask/Edit/{id}")
    Observable<ResponseModel<TasksModel>> editTask(@Path("id")long taskId, @Body CreateTasksModel createTasksModel);

    /**
     * Same endpoint as editTask, but the body is a TasksModelEdit instead of a CreateTasksModel,
     * so the JSON sent follows that class's fields.
     */
    @PUT("DistributionTask/Edit/{id}")
    Observable<ResponseModel<TasksModel>> editTaskEditOffline(@Path("id")long taskId, @Body TasksModelEdit taskId1);

    /**
     * Delete is sent with PUT, and the reply is a raw ResponseModel whose payload type is not
     * declared.
     */
    @PUT("DistributionTask/Delete/{id}")
    Observable<ResponseModel> deleteTasks(@Path("id") long id);

    /**
     * The user id fills the {userId} path segment, and the reply is parsed into one TasksStatistic
     * object.
     */
    @GET("DistributionTask/GetStatisticsByUser/{userId}")
    Observable<ResponseModel<TasksStatistic>> getTasksStatistic(@Path("userId")long userId);


}
