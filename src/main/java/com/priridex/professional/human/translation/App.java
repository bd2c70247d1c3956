/*
 * Keeps the running Application as a static instance for getInstance, which returns null until
 * onCreate has run. It starts the analytics helper on creation and builds a single Volley queue on
 * first use, which addToRequestQueue tags and fills.
 */
package com.priridex.professional.human.translation;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenvafen.helper.AnalyticsHelper;

/**
 * Application: sets going the analytics the translation code logs to, and holds the one Volley
 * queue of the backend requests.
 */
public class App extends Application {

    public static final String TAG = App.class.getSimpleName();

    private static App instance;
    private RequestQueue requestQueue;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AnalyticsHelper.init(this);
    }

    private RequestQueue getRequestQueue() {
        // The queue is built with the application context, so it holds on to no activity.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // A null or empty tag falls back to the class's simple name, so every request carries a
        // tag: passing null tags the request "App".
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }
}
