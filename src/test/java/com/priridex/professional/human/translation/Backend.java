package com.priridex.professional.human.translation;

import com.priridex.professional.human.translation.sessionpref.SessionPrefs;
import com.priridex.professional.human.translation.webservicesvolley.RequestFactory;
import com.priridex.professional.human.translation.webservicesvolley.sendpojo.SendSignUp;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The stand-in backend as the app reaches it: requests through App's queue.
 */
public final class Backend {

    /**
     * The answer's body, or "error " and the status.
     */
    public static String send(RequestFactory request) {
        String[] answer = new String[1];
        App.getInstance().addToRequestQueue(request.getRequest(body -> answer[0] = body,
                error -> answer[0] = "error " + (error.networkResponse == null ? error : error.networkResponse.statusCode)), "test");
        Wait.until(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * A new user signed up through SendSignUp, whose token is stored as sign-in stores it.
     */
    public static String signUp(String name) throws JSONException {
        String token = new JSONObject(send(new SendSignUp(name, "Tester", name + "@example.com", "secret", name.toLowerCase())::getRequest)).getString("token");
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionPrefs.PREFS_NAME, 0).edit()
                .putString(SessionPrefs.PREF_TOKEN, token).commit();
        return token;
    }
}
