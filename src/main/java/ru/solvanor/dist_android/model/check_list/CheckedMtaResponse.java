/*
 * Wraps a server reply as an isSuccess flag, a CheCkedMtaResponseList body and an MtaCheckedError,
 * each filled by Gson from its own JSON key.
 */
package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckedMtaResponse {
    /**
     * A missing isSuccess key reads as false, and a missing response or error key leaves that
     * field null.
     */
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @Expose
    @SerializedName("response")
    private CheCkedMtaResponseList response;
    @Expose
    @SerializedName("error")
    private MtaCheckedError error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public CheCkedMtaResponseList getResponse() {
        return response;
    }

    public void setResponse(CheCkedMtaResponseList response) {
        this.response = response;
    }

    public MtaCheckedError getError() {
        return error;
    }

    public void setError(MtaCheckedError error) {
        this.error = error;
    }
}
