package ru.solvanor.dist_android.entity;

import java.util.Date;

/**
 * A file (photo) as the server describes it: id, name and note from SimpleModel, the content as
 * Base64, its length and content type, and when it was uploaded. imageBytes, filePath and
 * synchronize are the device's own copy of it and whether it has reached the server.
 */
public class FilesModel extends SimpleModel {

    private String base64;
    private int length;
    private String contentType;
    private Date uploaded;
    private boolean isDeleted;
    private byte[] imageBytes;
    private boolean synchronize;
    private String filePath;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Date getUploaded() {
        return uploaded;
    }

    public void setUploaded(Date uploaded) {
        this.uploaded = uploaded;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        this.isDeleted = deleted;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setSynchronize(boolean synchronize) {
        this.synchronize = synchronize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
