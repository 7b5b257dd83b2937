package ru.solvanor.dist_android.entity;

/**
 * Body of Account/GenerateToken: the login (phone number), the password and the device's IMEI.
 */
public class LogInBody {

    private String login;
    private String password;
    private String imei;

    public LogInBody(String login, String password, String imei) {
        this.login = login;
        this.password = password;
        this.imei = imei;
    }
}
