package ru.solvanor.dist_android.model.mta_plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of MtaPlan/Create: the plan count a supervisor (userId) sets for a mobile agent (mtaId) on a
 * day, with a comment.
 */
public class MtaPlanBody {

    @Expose
    @SerializedName("userId")
    private int userId;
    @Expose
    @SerializedName("mtaId")
    private long mtaId;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("plan")
    private Integer plan;
    @Expose
    @SerializedName("note")
    private String note;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMtaId(long mtaId) {
        this.mtaId = mtaId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPlan(Integer plan) {
        this.plan = plan;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
