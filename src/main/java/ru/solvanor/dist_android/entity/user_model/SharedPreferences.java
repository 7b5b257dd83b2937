/*
 * Keeps a login and password pair, both as a value object and in the app's private Android
 * preferences file LoginAndPassword. saveUserLoginPass writes both keys, getLoginAndPassword reads
 * them back into a new instance, and deleteLoginAndPassword removes them. All three methods must
 * use the same file and key names to see each other's data. The class shares its simple name with
 * the platform's SharedPreferences, so the platform type is written fully qualified here.
 */
package ru.solvanor.dist_android.entity.user_model;

import android.content.Context;

public class SharedPreferences {
    private String login;
    private String pass;

    public SharedPreferences() {
    }
    public SharedPreferences(String login, String pass) {
        this.login = login;
        this.pass = pass;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public static void saveUserLoginPass(Context context, String login, String pass) {
        android.content.SharedPreferences settings = context.getSharedPreferences("LoginAndPassword", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.putString("userLogin", login);
        editor.putString("userPassword", pass);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read straight after this sees the new values.
        editor.apply();
    }

    public static SharedPreferences getLoginAndPassword(Context context){
        android.content.SharedPreferences preferences = context.getSharedPreferences("LoginAndPassword", Context.MODE_PRIVATE);
        // Missing keys fall back to empty strings, so before any save or after a delete both
        // fields of the result are empty strings rather than null.
        String login = preferences.getString("userLogin", "");
        String password = preferences.getString("userPassword", "");

        return new SharedPreferences(login,password);
    }

    public static void deleteLoginAndPassword(Context context){
        android.content.SharedPreferences settings = context.getSharedPreferences("LoginAndPassword", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.remove("userLogin");
        editor.remove("userPassword");
        editor.apply();
    }

}
