/*
 * Wraps the answer's response object, which Gson reads into a ResponseModelList of questions.
 * getResponse returns it unchanged, or null if the answer has no response.
 */
package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.solvanor.dist_android.entity.ResponseModelList;

/**
 * Answer of CheckListQuestion/Get: the page of check-list questions.
 */
public class MobileAgentRating {

    @Expose
    @SerializedName("response")
    private ResponseModelList<ChecListQwetions> response;

    public ResponseModelList<ChecListQwetions> getResponse() {
        return response;
    }
}
