/*
 * Wraps a plan reply as an isSuccess flag, a ResponseMtaPlan body and an ErrorMtaPlan, each mapped
 * by Gson from its JSON key.
 */
package ru.solvanor.dist_android.model.mta_plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
 * Ответ после ргистрации план-мта
 */

public class MtaPlanResponse {
    /**
     * A reply without the isSuccess key reads as false; a missing response or error key leaves
     * that field null.
     */
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @Expose
    @SerializedName("response")
    private ResponseMtaPlan response;
    @Expose
    @SerializedName("error")
    private ErrorMtaPlan error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ResponseMtaPlan getResponse() {
        return response;
    }

    public void setResponse(ResponseMtaPlan response) {
        this.response = response;
    }

    public ErrorMtaPlan getError() {
        return error;
    }

    public void setError(ErrorMtaPlan error) {
        this.error = error;
    }
}
