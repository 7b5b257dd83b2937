/*
 * Registration endpoints that each take the access token explicitly as the Authorization header:
 * upload a file, create a team join order, get the id of the parent allow file, and download a
 * file by id. Only the upload returns an Observable; the rest return Calls that the caller must
 * execute or enqueue.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.model.registration.ParentAllowFile;
import ru.solvanor.dist_android.model.registration.RegistrationBody;
import ru.solvanor.dist_android.model.registration.RegistrationResponse;

public interface RegistrationApi {

    @Multipart
    @POST("File/Upload")
    Observable<ResponseModel<List<FilesModel>>> uploadFile(@Header("Authorization") String accessToken, @Part MultipartBody.Part file);

    @POST("TeamOrder/Create")
    Call<RegistrationResponse> createJoinCommand(@Header("Authorization") String accessToken, @Body RegistrationBody registrationBody);

    @GET("File/GetParentAllowFile")
    Call<ParentAllowFile> getParentAllowFileId(@Header("Authorization") String accessToken);

    /**
     * ResponseBody returns the raw bytes without conversion, and the caller must read it and close
     * it.
     */
    @GET("File/Download/{id}")
    Call<ResponseBody> downloadParentAllowFile(@Header("Authorization") String accessToken, @Path("id") int id);

}
