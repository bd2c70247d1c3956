/*
 * Builds the Volley POST that asks the backend to refresh an authentication token. The one token
 * given to the constructor is sent twice: as the bearer Authorization header and as the token
 * field of the JSON body. The endpoint is fixed, so getRequest needs no other input.
 */
package com.priridex.professional.human.translation.webservicesvolley.sendpojo;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.priridex.professional.human.translation.webservicesvolley.LongTimeoutAndTryRetryPolicy;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class SendRefresh {

    private String url;

    private String token;


    public SendRefresh(String instance_token) {

        // Stored bare; getHeaders adds the bearer prefix and getBody sends the token unchanged.
        this.token = instance_token;

        Log.d("SendRefresh token: ", "refresh requested");

        this.url = "https://service.example/api/auth/refresh";

    }

    public StringRequest getRequest(Response.Listener<String> onSucess,
            Response.ErrorListener onError) {


        final HashMap<String, String> body_parms = new HashMap<String, String>();

        // Copied into the map when getRequest runs, giving a body such as {"token":"abc"}.
        body_parms.put("token", this.token);


        StringRequest stringRequest = new StringRequest(Request.Method.POST, this.url, onSucess, onError)

        {
            @Override
            public String getBodyContentType() {
                return String.format("application/json; charset=%s", getParamsEncoding());
            }

            /** Passing some request headers
             *
             * */
            @Override
            public HashMap<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "bearer " + token);
                // Logs only that the header was set, not the token itself.
                Log.d("SendRefresh token: ", "authorization header set");

                return headers;
            }

            @Override
            public byte[] getBody() {

                try {
                    return new JSONObject(body_parms).toString()
                            .getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException ignored) {
                    ignored.printStackTrace();
                    return null;
                }

            }

        };

        // Allows up to three retries at a 30 s timeout each, as for the other senders.
        stringRequest.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(LongTimeoutAndTryRetryPolicy.RETRIES_PHONE_ISP));

        return stringRequest;

    }
}
