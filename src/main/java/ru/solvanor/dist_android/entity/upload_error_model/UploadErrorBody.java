package ru.solvanor.dist_android.entity.upload_error_model;

import java.util.Date;

/**
 * One failed step of a sync: which object (id, type, name) failed, with which app version and when,
 * and the server's message and detail. Collected into the error report mail.
 */
public class UploadErrorBody {

    private long objectId;
    private String appVerison;
    private String objectType;
    private String objectName;
    private Date date;
    private String message;
    private String detail;
    private String note;

    public UploadErrorBody(long objectId, String appVerison, String objectType, String objectName,
                           Date date, String message, String detail) {
        this.objectId = objectId;
        this.appVerison = appVerison;
        this.objectType = objectType;
        this.objectName = objectName;
        this.date = date;
        this.message = message;
        this.detail = detail;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getAppVerison() {
        return appVerison;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getObjectName() {
        return objectName;
    }

    public Date getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetail() {
        return detail;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
