/*
 * Authentication endpoints: exchange login credentials for a token, and request a new password.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import ru.solvanor.dist_android.entity.LogInBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.user_model.ChangePasswordRemote;
import ru.solvanor.dist_android.entity.user_model.TokenUser;

public interface LogInApi {
    @POST("Account/GenerateToken")
    Observable<ResponseModel<TokenUser>> getToken(@Body LogInBody logInBody);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL path.
     */
    @PUT("/api/Account/RequestNewPassword")
    Observable<ResponseModel> sendLogintoChange(@Body ChangePasswordRemote changePasswordRemote);

}
