package ru.solvanor.dist_android.entity.model_field_work;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the field-work creation; only whether it succeeded is read.
 */
public class ResponseCreateFieldWork {

    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }
}
