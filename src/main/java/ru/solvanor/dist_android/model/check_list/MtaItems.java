package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A check list already made this month (CheckList/Get): the rated mobile agent's id and the date
 * (ISO text). name and surName are not in the answer; the screen fills them from Account/Get.
 */
public class MtaItems {

    @Expose
    @SerializedName("mtaId")
    private long mtaId;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("surName")
    private String surName;

    public long getMtaId() {
        return mtaId;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }
}
