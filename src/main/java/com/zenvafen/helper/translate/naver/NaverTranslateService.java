/*
 * Sends text to a remote machine-translation endpoint by asynchronous HTTP POST and reports the
 * translated text, or a bare failure, to a listener. The client id and secret are mutable fields
 * set through their setters and sent as request headers on every call, so both setters must run
 * before translate. translate first reduces both language codes to the form the endpoint receives,
 * posts them with the text as form parameters, then parses the reply with the injected Gson into a
 * model whose message.result holds the languages and the translation.
 */
package com.zenvafen.helper.translate.naver;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zenvafen.helper.translate.naver.model.NaverTranslateModel;
import com.zenvafen.helper.translate.naver.model.Result;

import cz.msebera.android.httpclient.Header;

public class NaverTranslateService {

    public interface NaverTranslateServiceListener {
        /**
         * The language types passed here come from the parsed response, not from the codes the
         * caller gave to translate.
         */
        void onSuccess(String srcLangType, String targetLabType, String translatedText);
        void onFailure();
    }

    private String clientId;
    private String clientSecret;

    private Gson gson;

    public NaverTranslateService(Gson gson) {
        this.gson = gson;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void translate(String sourceLang, String targetLang, String sourceText, final NaverTranslateServiceListener listener) {
        // Only the base language code is sent, except plain Chinese which becomes zh-CN

        sourceLang = sourceLang.replace("_", "-");
        if(sourceLang.equals("zh"))
            sourceLang = "zh-CN";
        else if(sourceLang.contains("-"))
            sourceLang = sourceLang.split("-")[0];


        // The target code gets the same reduction as the source, so "zh_TW" becomes "zh" and only
        // bare "zh" or "zh-CN"-free input like "zh" maps to "zh-CN".
        targetLang = targetLang.replace("_", "-");
        if(targetLang.equals("zh"))
            targetLang = "zh-CN";
        else if(targetLang.contains("-"))
            targetLang = targetLang.split("-")[0];


        RequestParams requestParams = new RequestParams();
        requestParams.put("source", sourceLang);
        requestParams.put("target", targetLang);
        requestParams.put("text", sourceText);

        AsyncHttpClient requestHttpClient = new AsyncHttpClient();
        // Both values are read at call time, so setClientId and setClientSecret have to be called
        // first for the request to carry credentials.
        requestHttpClient.addHeader("X-NCP-APIGW-API-KEY-ID", clientId);
        requestHttpClient.addHeader("X-NCP-APIGW-API-KEY", clientSecret);
        requestHttpClient.post("https://naveropenapi.apigw.ntruss.com/nmt/v1/translation", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(responseBody != null) {
                    // The bytes are decoded with the platform default charset, which is UTF-8 on
                    // Android.
                    String respuestaJSON = new String(responseBody);

                    Log.d("naver", respuestaJSON);

                    // The JSON is expected to hold message.result; an empty, malformed or
                    // incomplete body is a failure.
                    Result result = null;
                    try {
                        NaverTranslateModel translateModel = gson.fromJson(respuestaJSON, NaverTranslateModel.class);
                        // A null model or a missing message object throws NullPointerException
                        // here, which the catch below absorbs so that result stays null and the
                        // listener gets onFailure.
                        result = translateModel.getMessage().getResult();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    if (result == null) {
                        listener.onFailure();
                        return;
                    }

                    listener.onSuccess(
                            result.getSrclangtype(),
                            result.getTarlangtype(),
                            result.getTranslatedtext()
                    );

                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network errors and non-success HTTP statuses both end here, so the listener
                // cannot tell them apart.
                error.printStackTrace();
                listener.onFailure();
            }
        });

    }


}
