package ru.solvanor.dist_android.model.mta_plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The plan MtaPlan/Create stored; the screen reloads the list instead of reading it.
 */
public class ResponseCreatePlan {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("mtaId")
    private long mtaId;
    @Expose
    @SerializedName("date")
    private Date date;
    @Expose
    @SerializedName("plan")
    private int plan;
    @Expose
    @SerializedName("note")
    private String note;
}
