/*
 * Wraps the reply to a plan creation as an isSuccess flag, a ResponseCreatePlan body and the same
 * ErrorMtaPlan type used by MtaPlanResponse.
 */
package ru.solvanor.dist_android.model.mta_plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
 * Ответ после ргистрации план-мта
 */

public class PlanCreateResponse {
    /**
     * isSuccess is false and the other fields null whenever their keys are absent, so read
     * response only after checking both.
     */
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @Expose
    @SerializedName("response")
    private ResponseCreatePlan response;
    @Expose
    @SerializedName("error")
    private ErrorMtaPlan error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ResponseCreatePlan getResponse() {
        return response;
    }

    public void setResponse(ResponseCreatePlan response) {
        this.response = response;
    }

    public ErrorMtaPlan getError() {
        return error;
    }

    public void setError(ErrorMtaPlan error) {
        this.error = error;
    }
}
