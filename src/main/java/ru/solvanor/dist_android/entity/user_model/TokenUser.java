/*
 * Stores a login result, a token string plus its User, as one JSON string in the private
 * preferences file tokenUser under the key token. saveToken serialises the whole object with Gson,
 * getToken parses it back, and deletToken removes the key. All three depend on the same file and
 * key names.
 */
package ru.solvanor.dist_android.entity.user_model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TokenUser {

    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static void saveToken(Context context, TokenUser tokenUser) {
        android.content.SharedPreferences settings = context.getSharedPreferences("tokenUser", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        Gson gson = new GsonBuilder().create();
        String json;

        // Serialises the token together with the nested User, so every User field that Gson can
        // reach is stored as well.
        json = gson.toJson(tokenUser);

        editor.putString("token", json);
        editor.apply();
    }

    public static TokenUser getToken(Context context){
        android.content.SharedPreferences preferences = context.getSharedPreferences("tokenUser", Context.MODE_PRIVATE);
        String json;
        Gson gson = new GsonBuilder().create();
        // With nothing saved, the default is an empty string, for which Gson's fromJson returns
        // null. Callers must therefore check for null before the first save and after deletToken.
        json = preferences.getString("token", "");
        // The anonymous TypeToken subclass captures TokenUser as the target type; for this
        // non-generic class that is the same as passing TokenUser.class.
        Type type = new TypeToken<TokenUser>() {
        }.getType();

        return gson.fromJson(json, type);//Получение объекта из json
    }

    public static void deletToken(Context context){
        android.content.SharedPreferences settings = context.getSharedPreferences("tokenUser", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();

        editor.remove("token");
        editor.apply();
    }

}
