/*
 * Wraps one process-wide FirebaseAnalytics instance and forwards events to it, logging each event
 * name at debug level. init must run before getInstance, which throws otherwise. Later init calls
 * keep the first instance.
 */
package com.zenvafen.helper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the helper's events to Firebase Analytics. The host calls init once, at start.
 */
public class AnalyticsHelper {

    private static final String TAG = AnalyticsHelper.class.getSimpleName();
    private static AnalyticsHelper instance;

    private final FirebaseAnalytics firebaseAnalytics;

    private AnalyticsHelper(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void init(Context context) {
        if (instance == null)
            instance = new AnalyticsHelper(context.getApplicationContext());
    }

    public static boolean isInitiated() {
        return instance != null;
    }

    /**
     * Throws RuntimeException if init has not run, so callers that may run before init can check
     * isInitiated first.
     */
    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("Did you forget to call AnalyticsHelper.init() in App class?");
        }
        return instance;
    }

    /**
     * Logs the event name, then passes the name and parameters to FirebaseAnalytics unchanged.
     */
    public void logEvent(String event, Bundle params) {
        Log.d(TAG, "logEvent: " + event);
        firebaseAnalytics.logEvent(event, params);
    }
}
