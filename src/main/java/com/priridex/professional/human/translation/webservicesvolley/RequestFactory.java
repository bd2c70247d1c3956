package com.priridex.professional.human.translation.webservicesvolley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Builds a request that reports to the given callbacks.
 */
public interface RequestFactory {

    /**
     * onSuccess receives the raw response body as a string, and onError receives the Volley error.
     */
    StringRequest getRequest(Response.Listener<String> onSuccess,
                             Response.ErrorListener onError);

}
