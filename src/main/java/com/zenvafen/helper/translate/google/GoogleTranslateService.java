/*
 * Sends one text per call to the Translation v2 endpoint and hands the result to a listener.
 * setPackageName and setSignature store the values that translate adds as headers to every
 * request, so they must be called first. The request is a POST carrying key, q, source, target and
 * format as form parameters. The handler reads the first entry of data.translations and calls
 * onSuccess; a JSON parse error or an HTTP failure calls onFailure instead.
 */
package com.zenvafen.helper.translate.google;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Cloud Translation (v2). The package name and signature are sent with each request, for
 * keys restricted to this app.
 */
public class GoogleTranslateService {

    public interface GoogleTranslateListener {
        void onSuccess(String resolvedFromLanguageCode, String translatedText);
        void onFailure();
    }

    private static final String URL = "https://translation.googleapis.com/language/translate/v2";

    private String packageName;
    private String signature;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Google reports the source it detected; without one the requested source is given back.
     */
    public void translate(String apiKey, String fromLanguageCode, String toLanguageCode, String textToTranslate, final GoogleTranslateListener listener) {
        // Underscore codes are turned into the hyphen form the API takes, so "zh_CN" becomes
        // "zh-CN". The converted source is also the fallback value for the detected language.
        String from = fromLanguageCode.replace("_", "-");
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", apiKey);
        requestParams.put("q", textToTranslate);
        requestParams.put("source", from);
        requestParams.put("target", toLanguageCode.replace("_", "-"));
        // The "text" format asks the API not to treat the input as HTML, so markup characters come
        // back as written.
        requestParams.put("format", "text");

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.addHeader("X-Android-Package", packageName);
        // A null signature leaves the certificate header off altogether.
        if (signature != null)
            asyncHttpClient.addHeader("X-Android-Cert", signature);
        asyncHttpClient.post(URL, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject translation = new JSONObject(new String(responseBody)).getJSONObject("data")
                            .getJSONArray("translations").getJSONObject(0);
                    listener.onSuccess(translation.optString("detectedSourceLanguage", from), translation.getString("translatedText"));
                } catch (JSONException e) {
                    Log.e("google", "Respuesta no valida", e);
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("google", "Error " + statusCode, error);
                listener.onFailure();
            }
        });
    }
}
