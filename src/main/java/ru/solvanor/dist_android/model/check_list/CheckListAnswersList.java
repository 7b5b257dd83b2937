/*
 * Wraps a server reply as an isSuccess flag, a list of QuetionsResponse and a CheckListError, each
 * filled by Gson from its own JSON key.
 */
package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckListAnswersList {

    /**
     * Absent keys leave isSuccess false and the other two fields null, so callers should test
     * isSuccess and null before reading response or error.
     */
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @Expose
    @SerializedName("response")
    private List<QuetionsResponse> response;
    @Expose
    @SerializedName("error")
    private CheckListError error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public List<QuetionsResponse> getResponse() {
        return response;
    }

    public void setResponse(List<QuetionsResponse> response) {
        this.response = response;
    }

    public CheckListError getError() {
        return error;
    }

    public void setError(CheckListError error) {
        this.error = error;
    }
}
