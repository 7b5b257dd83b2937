/*
 * Field-work (region visit) endpoints offered in two styles: Observable methods that wrap results
 * in ResponseModel, and Call methods that return dedicated response classes for the same paths.
 * Both list methods take the same paging and filter arguments, and both create methods post to
 * RegionVisit/Create with different body types.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.model_field_work.ModelFieldWork;
import ru.solvanor.dist_android.entity.model_field_work.ResponseCreateFieldWork;
import ru.solvanor.dist_android.entity.model_field_work.ResponseGetFieldWork;
import ru.solvanor.dist_android.entity.model_field_work.SendModelFieldWork;
import ru.solvanor.dist_android.model.CreateFieldWorkBody;

public interface FieldWorkApi {
    @GET("RegionVisit/Get")
    Observable<ResponseModel<ResponseModelList<ModelFieldWork>>> getFieldWorksList(@Query("Offset") int offset, @Query("Limit") int limit, @Query("filter") String filter);

    /**
     * Same request as getFieldWorksList, but run through a Retrofit Call instead of an Observable.
     */
    @GET("RegionVisit/Get")
    Call<ResponseGetFieldWork> getFieldWorksList1(@Query("Offset") int offset, @Query("Limit") int limit, @Query("filter") String filter);

    @POST("RegionVisit/Create")
    Observable<ResponseModel<ModelFieldWork>> sendFieldWork(@Body SendModelFieldWork modelFieldWork);

    @POST("RegionVisit/Create")
    Call<ResponseCreateFieldWork> createFieldWork(@Body CreateFieldWorkBody modelFieldWork);
}
