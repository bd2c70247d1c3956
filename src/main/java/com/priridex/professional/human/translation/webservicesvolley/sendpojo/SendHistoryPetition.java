/*
 * Builds a signed-in POST to the backend with Volley. The body is a JSON object holding the access
 * value under the key Constant.access, and the token goes in an Authorization bearer header. The
 * public constructor targets the invoice-history endpoint, while the protected one lets subclasses
 * send the same request to another endpoint and access value.
 */
package com.priridex.professional.human.translation.webservicesvolley.sendpojo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.priridex.professional.human.translation.utils.Constant;
import com.priridex.professional.human.translation.webservicesvolley.LongTimeoutAndTryRetryPolicy;
import com.priridex.professional.human.translation.webservicesvolley.RequestFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Asks the backend for the signed-in user's payments; the answer is a HistoryPojo.
 */
public class SendHistoryPetition implements RequestFactory {

    private String url, access, token;

    public SendHistoryPetition(String token) {
        this(Constant.urlInvoiceHistory, Constant.accessGetHistory, token);
    }

    /**
     * The same signed-in petition to another endpoint.
     */
    protected SendHistoryPetition(String url, String access, String token) {
        this.url = url;
        this.access = access;
        this.token = token;
    }

    @Override
    public StringRequest getRequest(Response.Listener<String> onSuccess, Response.ErrorListener onError) {

        // The body carries only the access value. The user is identified by the token in the
        // header.
        final HashMap<String, String> body_parms = new HashMap<String, String>();
        body_parms.put(Constant.access, access);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, onSuccess, onError) {
            @Override
            public String getBodyContentType() {
                // getParamsEncoding is Volley's parameter encoding, UTF-8 unless overridden, and
                // the same encoding turns the body into bytes.
                return String.format("application/json; charset=%s", getParamsEncoding());
            }

            @Override
            public HashMap<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "bearer " + token);
                return headers;
            }

            @Override
            public byte[] getBody() {
                try {
                    // If the encoding is not supported, the request goes out with a null body.
                    return new JSONObject(body_parms).toString().getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException ignored) {
                    return null;
                }
            }
        };

        stringRequest.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(LongTimeoutAndTryRetryPolicy.RETRIES_PHONE_ISP));
        return stringRequest;
    }
}
