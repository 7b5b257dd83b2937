package ru.solvanor.dist_android.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error part of the image upload answers, the same shape as the other answers' errors: code,
 * message and detail.
 */
public class ErrorUpload {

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
