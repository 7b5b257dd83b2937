/*
 * Wraps a reply whose body is a single int, alongside an isSuccess flag and an ErrorReg, mapped by
 * Gson like ResponseParentAllowFileId.
 */
package ru.solvanor.dist_android.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentAllowFile {
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    /**
     * Reads 0 when the key is absent, which cannot be told apart from a real 0, so check isSuccess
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
