package ru.solvanor.dist_android.model.mta_rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The mobile agent a rating belongs to; the list shows the name.
 */
public class MtaRating {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("surName")
    private String surName;

    public String getName() {
        return name;
    }

    public String getSurName() {
        return surName;
    }
}
