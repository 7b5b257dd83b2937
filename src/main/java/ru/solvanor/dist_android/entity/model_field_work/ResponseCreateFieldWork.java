package ru.solvanor.dist_android.entity.model_field_work;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.solvanor.dist_android.entity.api_model.ErrorBody;

/**
 * Answer of the field-work creation; only whether it succeeded is read.
 */
public class ResponseCreateFieldWork {

    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @Expose
    @SerializedName("response")
    private ModelFieldWork response;
    @Expose
    @SerializedName("error")
    private ErrorBody error;

    public boolean isSuccess() {
        return isSuccess;
    }
}
