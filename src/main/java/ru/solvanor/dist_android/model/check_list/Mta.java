package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A mobile agent as Account/Get lists it; only the name is read.
 */
public class Mta {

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
