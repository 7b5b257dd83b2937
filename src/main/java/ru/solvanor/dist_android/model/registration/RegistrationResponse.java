/*
 * Wraps the registration reply as an isSuccess flag, a ResponseReg body and an ErrorReg, each
 * filled by Gson from its own JSON key.
 */
package ru.solvanor.dist_android.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
 * Обьект ответа регистрации
 */

public class RegistrationResponse {
    /**
     * A missing isSuccess key reads as false, and a missing response or error key leaves that
     * field null.
     */
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @Expose
    @SerializedName("response")
    private ResponseReg response;
    @Expose
    @SerializedName("error")
    private ErrorReg error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ResponseReg getResponse() {
        return response;
    }

    public void setResponse(ResponseReg response) {
        this.response = response;
    }

    public ErrorReg getError() {
        return error;
    }

    public void setError(ErrorReg error) {
        this.error = error;
    }


}
