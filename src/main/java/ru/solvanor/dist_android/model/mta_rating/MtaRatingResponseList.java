/*
 * Wraps a rating reply whose body is a list of ResponseMtaRating, unlike MtaRatingResponse, which
 * holds one; the flag and error keys match.
 */
package ru.solvanor.dist_android.model.mta_rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * Ответ на запрос рейтинга
 */

public class MtaRatingResponseList {

    /**
     * When keys are absent, isSuccess is false and the list and error are null, so an empty reply
     * yields a null list, not an empty one.
     */
    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @Expose
    @SerializedName("response")
    private List<ResponseMtaRating> response;
    @Expose
    @SerializedName("error")
    private ErrorMtaRating error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public List<ResponseMtaRating> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseMtaRating> response) {
        this.response = response;
    }

    public ErrorMtaRating getError() {
        return error;
    }

    public void setError(ErrorMtaRating error) {
        this.error = error;
    }
}
