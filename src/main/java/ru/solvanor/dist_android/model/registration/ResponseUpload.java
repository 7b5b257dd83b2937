package ru.solvanor.dist_android.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file stored by File/Upload: its id, name, content type and length.
 */
public class ResponseUpload {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    @Expose
    @SerializedName("length")
    private int length;
}
