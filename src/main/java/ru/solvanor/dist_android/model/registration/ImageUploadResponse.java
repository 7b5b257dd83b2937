/*
 * Wraps an image upload reply as an isSuccess flag, a list of ResponseUpload and an ErrorUpload,
 * each mapped by Gson from its JSON key.
 */
package ru.solvanor.dist_android.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageUploadResponse {
    /**
     * Absent keys leave isSuccess false and the list and error null, so test them before iterating
     * the response.
     */
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @Expose
    @SerializedName("response")
    private List<ResponseUpload> response;
    @Expose
    @SerializedName("error")
    private ErrorUpload error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public List<ResponseUpload> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseUpload> response) {
        this.response = response;
    }

    public ErrorUpload getError() {
        return error;
    }

    public void setError(ErrorUpload error) {
        this.error = error;
    }
}
