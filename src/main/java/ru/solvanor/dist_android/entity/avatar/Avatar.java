package ru.solvanor.dist_android.entity.avatar;

import java.util.Date;

/**
 * A user's avatar picture as sent to the server: the file name, the content as Base64 and when it
 * was taken.
 */
public class Avatar {

    private String name;
    private String base64;
    private Date uploaded;

    public void setName(String name) {
        this.name = name;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setUploaded(Date uploaded) {
        this.uploaded = uploaded;
    }
}
