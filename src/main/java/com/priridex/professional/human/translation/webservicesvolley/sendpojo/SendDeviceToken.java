/*
 * Builds the Volley POST that registers or unregisters this device's Firebase token with the
 * backend. The two-argument constructor reads the current token and picks the endpoint. getRequest
 * then puts that token into a one-key JSON body and sends the caller's user token as the
 * Authorization header. As a FirebaseInstanceIdService, onTokenRefresh overwrites the stored
 * device token.
 */
package com.priridex.professional.human.translation.webservicesvolley.sendpojo;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.priridex.professional.human.translation.webservicesvolley.LongTimeoutAndTryRetryPolicy;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class SendDeviceToken extends FirebaseInstanceIdService {


    private String userToken;
    private String deviceToken;

    private String url;

    /**
     * Android creates services through a no-argument constructor; an instance made this way leaves
     * url and userToken null.
     */
    public SendDeviceToken(){

    }

    public SendDeviceToken(String userToken, int option){

        // The Bearer prefix is added here, so callers pass the bare token and getHeaders sends
        // this string unchanged.
        this.userToken="Bearer "+userToken;
        this.deviceToken = FirebaseInstanceId.getInstance().getToken();

        Log.d("MPM","device token obtained");
        // Option 0 picks the unregister endpoint; any other value, including a negative one, picks
        // register.
        if(option==0) {
            this.url = "https://service.example/api/token/unregister";
        }else {
            this.url = "https://service.example/api/token/register";
        }

    }

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        this.deviceToken = FirebaseInstanceId.getInstance().getToken();

        Log.d("MPM","device token refreshed");

    }



    public StringRequest getRequest(Response.Listener<String> onSuccess, Response.ErrorListener onError) {


        final HashMap<String, String> credential = new HashMap<String, String>();

        // The token is copied into the map now, so a later refresh does not alter a request that
        // is already built.
        credential.put("token",deviceToken);

        StringRequest request = new StringRequest(Request.Method.POST, url, onSuccess, onError) {
            @Override
            public String getBodyContentType() {
                return String.format("application/json; charset=%s", getParamsEncoding());
            }

            /** Passing some request headers
             * */
            @Override
            public HashMap<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", userToken);
                headers.put("Content-Type", "application/json");
                return headers;
            }

            @Override
            public byte[] getBody() {

                try {
                    // Serializes the map, e.g. {"token":"abc"}, in the same params encoding that
                    // getBodyContentType names.
                    return new JSONObject(credential).toString().getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException uee) {
                    Log.e("MPM", uee.getMessage());
                    return null;
                }

            }

        };

        // Allows up to three retries after the first try, each waiting the full 30 s.
        request.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(LongTimeoutAndTryRetryPolicy.RETRIES_PHONE_ISP));

        return request;

    }
}
