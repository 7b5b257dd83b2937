/*
 * Wraps the reply to a request for one MTA by id as an isSuccess flag, a ResponseMtaById body and
 * a CheckListError, mapped by Gson.
 */
package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
 * оответ на мту ид
 */

public class MtaByIdResponse {
    /**
     * When a key is missing, isSuccess stays false and response or error stays null, so test both
     * before reading the body.
     */
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @Expose
    @SerializedName("response")
    private ResponseMtaById response;
    @Expose
    @SerializedName("error")
    private CheckListError error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ResponseMtaById getResponse() {
        return response;
    }

    public void setResponse(ResponseMtaById response) {
        this.response = response;
    }

    public CheckListError getError() {
        return error;
    }

    public void setError(CheckListError error) {
        this.error = error;
    }
}
