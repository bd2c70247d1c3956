/*
 * Stand-in for es.dmoral:prefs, which no registry here serves: the members AppRating and
 * AppLaunchCount call, over the app's default SharedPreferences.
 */
package es.dmoral.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void writeInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int readInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void writeBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean readBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void writeLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long readLong(String key) {
        return preferences.getLong(key, 0L);
    }
}
