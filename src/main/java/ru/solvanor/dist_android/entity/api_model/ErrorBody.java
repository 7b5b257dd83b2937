package ru.solvanor.dist_android.entity.api_model;

/**
 * Error part of a server answer. code is a string ("1" wrong login or password, "2" device not
 * registered, as LoginPresenter reads it), message is shown to the user, detail explains it.
 */
public class ErrorBody {

    private String code;
    private String message;
    private String detail;

    public String getCode() {
        return code;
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
}
