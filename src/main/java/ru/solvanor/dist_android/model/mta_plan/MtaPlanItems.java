package ru.solvanor.dist_android.model.mta_plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One plan of a mobile agent (MtaPlan/Get): the day and the planned count.
 */
public class MtaPlanItems {

    @Expose
    @SerializedName("date")
    private Date date;
    @Expose
    @SerializedName("plan")
    private int plan;

    public Date getDate() {
        return date;
    }

    public int getPlan() {
        return plan;
    }
}
