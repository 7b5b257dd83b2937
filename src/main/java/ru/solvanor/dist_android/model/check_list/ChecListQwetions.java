package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A check-list question (CheckListQuestion/Get): its id and its text (note), which the rating card
 * shows. The answer options are loaded per question
 * (CheckListQuestionAnswer/GetAnswersByQuestionId) and kept in quetionsResponses.
 */
public class ChecListQwetions {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("note")
    private String note;

    private List<QuetionsResponse> quetionsResponses;

    public List<QuetionsResponse> getQuetionsResponses() {
        return quetionsResponses;
    }

    public void setQuetionsResponses(List<QuetionsResponse> quetionsResponses) {
        this.quetionsResponses = quetionsResponses;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }
}
