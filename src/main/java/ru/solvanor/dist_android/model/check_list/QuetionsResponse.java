package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer option of a check-list question: its id, the question it belongs to and the score it
 * gives (result).
 */
public class QuetionsResponse {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("checkListQuestionId")
    private int checkListQuestionId;
    @Expose
    @SerializedName("result")
    private String result;
}
