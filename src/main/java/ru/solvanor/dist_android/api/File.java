/*
 * Single multipart upload endpoint; the MultipartBody.Part carries its own form name and content
 * headers, which is why @Part has no value, and the response lists the stored files.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

public interface File {
    @Multipart
    @POST("File/Upload")
    Observable<ResponseModel<List<FilesModel>>> uploadeFile(@Part MultipartBody.Part file);
}
