/*
 * Reads and writes single values in the app's default SharedPreferences; every instance made from
 * any Context reaches the same stored keys.
 */
package ma.smartjar.FriouatoFoot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small wrapper over the app's default SharedPreferences.
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // read right after a put already sees the new value; putString and remove behave the same.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * An unknown key reads as an empty string.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
