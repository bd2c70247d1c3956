package com.priridex.professional.human.translation.sessionpref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session: the backend token that sign-in stored under PREF_TOKEN.
 */
public class SessionPrefs {

    public static final String PREFS_NAME = "SESSION_PREFS";
    public static final String PREF_TOKEN = "PREF_TOKEN";

    private final SharedPreferences prefs;

    private SessionPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SessionPrefs get(Context context) {
        return new SessionPrefs(context);
    }

    /**
     * Null while nobody is signed in.
     */
    public String getPrefToken() {
        return prefs.getString(PREF_TOKEN, null);
    }
}
