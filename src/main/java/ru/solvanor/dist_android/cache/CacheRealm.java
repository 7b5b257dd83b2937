/*
 * Keeps a user id and a flag in the private "userIdAccessoryRealm" preferences file. Both setters
 * write the shared "existDate" key through apply, so the flag can be changed on its own without
 * touching the stored id.
 */
package ru.solvanor.dist_android.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

public class CacheRealm {


    /**
     * Yields (flag, id), or (false, 0) when nothing has been stored yet, so callers should check
     * the flag before treating the id as real.
     */
    public Pair<Boolean, Long> getUserIdForRealmAccessory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("userIdAccessoryRealm", Context.MODE_PRIVATE);

        long userId = sharedPreferences.getLong("userId", 0);
        boolean existItem = sharedPreferences.getBoolean("existDate", false);

        return new Pair<>(existItem, userId);
    }

    public void setUserIdForRealmAccessory(Context context, long userId, boolean existItem) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userIdAccessoryRealm", Context.MODE_PRIVATE).edit();
        editor.putLong("userId", userId);
        editor.putBoolean("existDate", existItem);
        editor.apply();
    }

    /**
     * Changes only the flag; the stored id keeps its value.
     */
    public void setExistDateForRealmAccessory(Context context, boolean date) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userIdAccessoryRealm", Context.MODE_PRIVATE).edit();
        editor.putBoolean("existDate", date);
        editor.apply();
    }

}
