package ru.solvanor.dist_android.model.mta_rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error part of the MTA rating answers, the same shape as the other answers' errors: code, message
 * and detail.
 */
public class ErrorMtaRating {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("detail")
    private String detail;
}
