/*
 * Builds the Volley POST that updates the user's name, last name and username, authorized with a
 * bearer token. The constructor fixes the values and the endpoint. getRequest puts them into a
 * three-key JSON body, which Volley encodes when it sends the request.
 */
package com.priridex.professional.human.translation.webservicesvolley.sendpojo;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.priridex.professional.human.translation.webservicesvolley.LongTimeoutAndTryRetryPolicy;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class SendProfile {


    private String name, lastName,userName,token;
    private String url;

    /**
     * Note the argument order: token comes third and userName last, unlike the order of the field
     * declaration.
     */
    public SendProfile(String name, String lastName, String token, String userName){

        this.name=name;
        this.lastName=lastName;
        this.token=token;

        this.url="https://service.example/api/auth/change-profile";

        this.userName = userName;
    }

    public StringRequest getRequest(Response.Listener<String> onSucess,
                                    Response.ErrorListener onError) {


        // Body keys are lowercase: lastname and username, not lastName or userName.
        final HashMap<String, String> body_parms = new HashMap<String, String>();

        body_parms.put("name", this.name);
        body_parms.put("lastname",this.lastName);
        body_parms.put("username",this.userName);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, this.url, onSucess, onError)

        {
            @Override
            public String getBodyContentType(){
                return String.format("application/json; charset=%s",getParamsEncoding());
            }


            /** Passing some request headers
             *
             * */
            @Override
            public HashMap<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                // token is expected bare; the lowercase bearer prefix is added here.
                headers.put("Authorization", "bearer "+token);

                return headers;
            }


            @Override
            public byte[] getBody(){

                try {
                    // Serializes the map, e.g. {"name":"a","lastname":"b","username":"c"}, in the
                    // encoding named by getBodyContentType.
                    return new JSONObject(body_parms).toString()
                            .getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException ignored) {
                    return null;
                }

            }

        };

        // Allows up to three retries, each with a 30 s timeout.
        stringRequest.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(LongTimeoutAndTryRetryPolicy.RETRIES_PHONE_ISP));

        return stringRequest;

    }
}
