/*
 * Builds the Volley POST that creates a new account from name, last name, email, password and
 * username. The constructor fixes the endpoint, and getRequest copies the five values into a JSON
 * body. No Authorization header is added, since getHeaders is not overridden.
 */
package com.priridex.professional.human.translation.webservicesvolley.sendpojo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.priridex.professional.human.translation.webservicesvolley.LongTimeoutAndTryRetryPolicy;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class SendSignUp {

    private String name, lastName, email, password, userName;
    private String url;

    /**
     * Arguments are stored as given; nothing is checked for null or empty here.
     */
    public SendSignUp(String name, String lastName, String email, String password, String userName) {

        this.name = name;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.userName = userName;

        this.url = "https://service.example/api/auth/signup";
    }

    public StringRequest getRequest(Response.Listener<String> onSucess,
            Response.ErrorListener onError) {


        // Body keys are lowercase: lastname and username rather than the field names.
        final HashMap<String, String> body_parms = new HashMap<String, String>();

        body_parms.put("name", this.name);
        body_parms.put("lastname", this.lastName);
        body_parms.put("email", this.email);
        body_parms.put("password", this.password);
        body_parms.put("username", this.userName);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, this.url, onSucess, onError)

        {
            @Override
            public String getBodyContentType() {
                return String.format("application/json; charset=%s", getParamsEncoding());
            }


            @Override
            public byte[] getBody() {

                try {
                    // Serializes the five-key map in the encoding that getBodyContentType names.
                    return new JSONObject(body_parms).toString()
                            .getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException ignored) {
                    return null;
                }

            }


        };
        // Allows up to three retries after the first attempt, each with a 30 s timeout.
        stringRequest.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(LongTimeoutAndTryRetryPolicy.RETRIES_PHONE_ISP));


        return stringRequest;

    }
}
