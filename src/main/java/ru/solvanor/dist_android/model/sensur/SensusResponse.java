/*
 * Mirrors the competitor envelope for another reply. Gson maps the isSuccess, response and error
 * keys onto these fields by their serialized names.
 */
package ru.solvanor.dist_android.model.sensur;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SensusResponse {

    @SerializedName("isSuccess")
    @Expose
    private boolean isSuccess;
    /**
     * ResponseSensus declares no fields, so Gson keeps none of the response object's contents. A
     * JSON object yields an empty instance, and a missing or null key leaves this field null.
     */
    @SerializedName("response")
    @Expose
    private ResponseSensus response;
    @SerializedName("error")
    @Expose
    private ErrorSensus error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ResponseSensus getResponse() {
        return response;
    }

    public void setResponse(ResponseSensus response) {
        this.response = response;
    }

    public ErrorSensus getError() {
        return error;
    }

    public void setError(ErrorSensus error) {
        this.error = error;
    }
}
