/*
 * Wraps a reply carrying one int id with an isSuccess flag and an ErrorReg, using the same keys
 * and types as ParentAllowFile.
 */
package ru.solvanor.dist_android.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseParentAllowFileId {
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    /**
     * A missing response key reads as 0, the same as a returned 0, so isSuccess must be checked
     * first.
     */
    @Expose
    @SerializedName("response")
    private int response;
    @Expose
    @SerializedName("error")
    private ErrorReg error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public ErrorReg getError() {
        return error;
    }

    public void setError(ErrorReg error) {
        this.error = error;
    }
}
