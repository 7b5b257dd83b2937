/*
 * Holds a JSON reply envelope for competitor data. Gson fills it by the serialized key names: a
 * success flag, a CompetitorsResponse payload and a CompetitorsError. Each part is read and
 * written through plain getters and setters.
 */
package ru.solvanor.dist_android.model.sensur;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Competitors {

    @SerializedName("isSuccess")
    @Expose
    private boolean isSuccess;
    @SerializedName("response")
    @Expose
    private CompetitorsResponse response;
    @SerializedName("error")
    @Expose
    private CompetitorsError error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public CompetitorsResponse getResponse() {
        return response;
    }

    public void setResponse(CompetitorsResponse response) {
        this.response = response;
    }

    public CompetitorsError getError() {
        return error;
    }

    public void setError(CompetitorsError error) {
        this.error = error;
    }
}
