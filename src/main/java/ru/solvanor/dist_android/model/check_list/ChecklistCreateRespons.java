package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of CheckList/Create; only whether it succeeded is read.
 */
public class ChecklistCreateRespons {

    @Expose
    @SerializedName("isSuccess")
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }
}
