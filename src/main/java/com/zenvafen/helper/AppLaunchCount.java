/*
 * Keeps a persistent launch counter and an on/off flag for advertisement updates in shared
 * preferences through Prefs. Both sit behind one static instance that init creates and getInstance
 * returns, which is null until init has run. The counter changes only when a caller invokes
 * increaseLaunchCount or reset.
 */
package com.zenvafen.helper;

import android.content.Context;
import android.util.Log;

import es.dmoral.prefs.Prefs;

public class AppLaunchCount {

    private static final String APP_LAUNCH_COUNT_KEY = "APP_LAUNCH_COUNT";
    private static final String UPDATE_ADVERTISEMENT_KEY = "UPDATE_ADVERTISEMENT";
    private static AppLaunchCount instance;
    private Prefs prefs;

    public static AppLaunchCount getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null)
            instance = new AppLaunchCount(context);
    }

    public AppLaunchCount(Context context) {
        prefs = Prefs.with(context);
        // Seeding 0 only when the key is absent keeps the stored count across launches.
        if (!prefs.contains(APP_LAUNCH_COUNT_KEY)) {
            prefs.writeInt(APP_LAUNCH_COUNT_KEY, 0);
        }
        // Written on every construction, so disableUpdateAdvertisement lasts only until the next
        // instance is built.
        prefs.writeBoolean(UPDATE_ADVERTISEMENT_KEY, true);
    }

    public int getLaunchCount() {
        Log.d(getClass().getSimpleName(), "getLaunchCount: " + prefs.readInt(APP_LAUNCH_COUNT_KEY));
        return prefs.readInt(APP_LAUNCH_COUNT_KEY);
    }

    public void reset() {
        // Stores 1 rather than 0, so an increaseLaunchCount right after this reads 2.
        prefs.writeInt(APP_LAUNCH_COUNT_KEY, 1);
    }

    public void increaseLaunchCount() {
        int count = getLaunchCount();
        prefs.writeInt(APP_LAUNCH_COUNT_KEY, count+1);
    }

    public boolean canUpdateAdvertisement() {
        return prefs.readBoolean(UPDATE_ADVERTISEMENT_KEY);
    }

    public void disableUpdateAdvertisement() {
        prefs.writeBoolean(UPDATE_ADVERTISEMENT_KEY, false);
    }
}
