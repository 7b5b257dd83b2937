package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error part of the check-list answer, the same shape as the other answers' errors: code, message
 * and detail.
 */
public class CheckListError {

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
