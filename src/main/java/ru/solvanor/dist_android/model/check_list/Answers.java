/*
 * Holds one checklist answer that Gson maps to and from JSON, with a note, a result string and the
 * ids of the checklist and question it belongs to.
 */
package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answers {
    /**
     * checkListId is not set here and stays 0 until setCheckListId is called, so JSON written
     * straight after construction carries 0 for it.
     */
    public Answers(String note, int checkListQuestionId, String result) {
        this.note = note;
        this.checkListQuestionId = checkListQuestionId;
        this.result = result;
    }

    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("checkListId")
    private int checkListId;
    @Expose
    @SerializedName("checkListQuestionId")
    private int checkListQuestionId;
    @Expose
    @SerializedName("result")
    private String result;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(int checkListId) {
        this.checkListId = checkListId;
    }

    public int getCheckListQuestionId() {
        return checkListQuestionId;
    }

    public void setCheckListQuestionId(int checkListQuestionId) {
        this.checkListQuestionId = checkListQuestionId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
