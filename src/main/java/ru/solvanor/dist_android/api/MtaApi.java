/*
 * Posts a field work model to MtaPlan/Create and receives the result as a list of simple models;
 * MainApi reaches the same path with different types.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.solvanor.dist_android.entity.FieldWorkModel;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

public interface MtaApi {
    @POST("MtaPlan/Create")
    Observable<ResponseModel<ResponseModelList<SimpleModel>>> createMtaPlane(@Body FieldWorkModel mtaPlane);
}
