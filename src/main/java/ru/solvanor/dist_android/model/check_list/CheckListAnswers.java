/*
 * Built through setters only and sent whole, with the answers list nested under the answers key.
 */
package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of CheckList/Create: the supervisor's rating of a mobile agent (mtaId) of an agent, with the
 * answers to each question, a comment, where and when it was made.
 */
public class CheckListAnswers {

    /**
     * agentId is an int while supervisorId and mtaId are long. All three read 0 when never set and
     * are still sent, because primitives can't be null.
     */
    @Expose
    @SerializedName("supervisorId")
    private long supervisorId;
    @Expose
    @SerializedName("agentId")
    private int agentId;
    @Expose
    @SerializedName("mtaId")
    private long mtaId;
    /**
     * date is text, so the caller formats it before setting it, and date and note stay null when
     * unset.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;
    /**
     * The list is stored as given, not copied, so any change made to it before sending changes the
     * body.
     */
    @Expose
    @SerializedName("answers")
    private List<Answers> answers;

    public void setSupervisorId(long supervisorId) {
        this.supervisorId = supervisorId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setMtaId(long mtaId) {
        this.mtaId = mtaId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAnswers(List<Answers> answers) {
        this.answers = answers;
    }
}
