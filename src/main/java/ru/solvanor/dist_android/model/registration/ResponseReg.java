package ru.solvanor.dist_android.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The join request TeamOrder/Create stored; the screen only checks that it succeeded.
 */
public class ResponseReg {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("date")
    private String date;
}
