/*
 * Wraps a rating reply that carries a single ResponseMtaRating, alongside an isSuccess flag and an
 * ErrorMtaRating, all mapped by Gson.
 */
package ru.solvanor.dist_android.model.mta_rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
 * Ответ на запрос рейтинга
 */

public class MtaRatingResponse {
    /**
     * Absent keys give false for isSuccess and null for response and error, so a caller should
     * check them before use.
     */
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @Expose
    @SerializedName("response")
    private ResponseMtaRating response;
    @Expose
    @SerializedName("error")
    private ErrorMtaRating error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ResponseMtaRating getResponse() {
        return response;
    }

    public void setResponse(ResponseMtaRating response) {
        this.response = response;
    }

    public ErrorMtaRating getError() {
        return error;
    }

    public void setError(ErrorMtaRating error) {
        this.error = error;
    }
}
