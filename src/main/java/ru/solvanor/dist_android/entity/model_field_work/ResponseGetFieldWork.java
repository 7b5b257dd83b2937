/*
 * Maps the server's JSON envelope for a field-work request through Gson: a success flag, a
 * FieldWorkResponse payload and an ErrorBody.
 */
package ru.solvanor.dist_android.entity.model_field_work;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.solvanor.dist_android.entity.api_model.ErrorBody;

public class ResponseGetFieldWork {

    @SerializedName("isSuccess")
    @Expose
    private boolean isSuccess;
    @SerializedName("response")
    @Expose
    private FieldWorkResponse response;
    @SerializedName("error")
    @Expose
    private ErrorBody error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public FieldWorkResponse getResponse() {
        return response;
    }

    public void setResponse(FieldWorkResponse response) {
        this.response = response;
    }

    public ErrorBody getError() {
        return error;
    }

    public void setError(ErrorBody error) {
        this.error = error;
    }
}
