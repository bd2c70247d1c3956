/*
 * Wraps three Azure endpoints behind callbacks: language detection, translation and
 * text-to-speech. detectLanguage and translate both go through post, which sends the text as a
 * one-element JSON array with the subscription key header; their handlers parse a JSON array
 * answer. speech builds an SSML document instead and streams the returned audio into a file. Each
 * request uses a new AsyncHttpClient and the Context given at construction, and each handler path
 * calls exactly one callback method.
 */
package com.zenvafen.helper.translate.microsoft;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.zenvafen.helper.FilesUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Microsoft Translator v3 (detect and translate) and Azure speech. Files spoken are saved under
 * the app's external files folder, in rootPathToSave/filenameToSave.
 */
public class MicrosoftTranslatorServiceV3 {

    public interface DetectLanguageCallback {
        void onSuccess(String language);
        void onFailed();
    }

    public interface TranslationCallback {
        void onSuccess(String detectedLanguageCode, String fromText, String resolvedToLanguageCode, String translatedText, String transliteration);
        void onFailed();
    }

    public interface SpeechCallback {
        void onSuccess(File file);
        void onError(Throwable throwable);
    }

    private static final String TAG = MicrosoftTranslatorServiceV3.class.getSimpleName();
    private static final String TRANSLATOR_URL = "https://api.cognitive.microsofttranslator.com";
    private static final String SPEECH_URL = "https://eastus.tts.speech.microsoft.com/cognitiveservices/v1";

    private final Context context;

    public MicrosoftTranslatorServiceV3(Context context) {
        this.context = context;
    }

    public void detectLanguage(String apiKey, String text, DetectLanguageCallback callback) {
        post(apiKey, TRANSLATOR_URL + "/detect?api-version=3.0", text, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The answer holds one entry per text sent, and post always sends exactly one.
                    // Detection therefore takes the language of the first entry.
                    callback.onSuccess(new JSONArray(new String(responseBody)).getJSONObject(0).getString("language"));
                } catch (JSONException e) {
                    Log.e(TAG, "Respuesta no valida", e);
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e(TAG, "detect: " + statusCode, error);
                callback.onFailed();
            }
        });
    }

    /**
     * The detected code is the one Microsoft reports when it detects, else the requested source.
     */
    public void translate(String apiKey, String text, String fromLanguageCode, String toLanguageCode, TranslationCallback callback) {
        // Codes are converted from underscore to hyphen form, so "pt_BR" becomes "pt-BR", and then
        // placed in the query string. The converted from value doubles as the fallback detected
        // code.
        String from = fromLanguageCode.replace("_", "-");
        String to = toLanguageCode.replace("_", "-");
        post(apiKey, TRANSLATOR_URL + "/translate?api-version=3.0&from=" + from + "&to=" + to, text, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject result = new JSONArray(new String(responseBody)).getJSONObject(0);
                    JSONObject translation = result.getJSONArray("translations").getJSONObject(0);
                    // detectedLanguage and transliteration may be absent from the answer, hence
                    // opt. A missing transliteration is passed on as an empty string, and a
                    // missing target code falls back to the requested one.
                    JSONObject detected = result.optJSONObject("detectedLanguage");
                    JSONObject transliteration = translation.optJSONObject("transliteration");
                    // fromText is the caller's own text, passed back as given rather than read
                    // from the response.
                    callback.onSuccess(detected != null ? detected.getString("language") : from, text,
                            translation.optString("to", to), translation.getString("text"),
                            transliteration != null ? transliteration.getString("text") : "");
                } catch (JSONException e) {
                    Log.e(TAG, "Respuesta no valida", e);
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e(TAG, "translate: " + statusCode, error);
                callback.onFailed();
            }
        });
    }

    public void speech(String apiKey, String languageCode, String text, String rootPathToSave, String filenameToSave, SpeechCallback callback) {
        // Only &, < and > are escaped in the text. & is replaced first so that the & inside the
        // other two entities is not escaped again. For example, "a<b & c" becomes "a&lt;b &amp;
        // c".
        String ssml = "<speak version='1.0' xml:lang='" + languageCode + "'><voice xml:lang='" + languageCode + "'>"
                + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</voice></speak>";
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.addHeader("Ocp-Apim-Subscription-Key", apiKey);
        // Output is requested as 16 kHz mono MP3 at 32 kbit/s, so the saved file holds MP3 data
        // whatever extension filenameToSave carries.
        asyncHttpClient.addHeader("X-Microsoft-OutputFormat", "audio-16khz-32kbitrate-mono-mp3");
        // The target file is resolved before the request is sent, and the handler writes the
        // downloaded audio straight into it.
        File file = FilesUtil.getFile(context, rootPathToSave, filenameToSave);
        asyncHttpClient.post(context, SPEECH_URL, new StringEntity(ssml, StandardCharsets.UTF_8), "application/ssml+xml", new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
                // On failure the file the handler was writing is deleted, so no partial or error
                // body is left under that name.
                response.delete();
                callback.onError(throwable);
            }
        });
    }

    private void post(String apiKey, String url, String text, AsyncHttpResponseHandler handler) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.addHeader("Ocp-Apim-Subscription-Key", apiKey);
        // The body is [{"Text": text}]. JSONObject escapes the text, so a quote inside it is sent
        // as \".
        JSONArray body = new JSONArray().put(new JSONObject(java.util.Collections.singletonMap("Text", text)));
        asyncHttpClient.post(context, url, new StringEntity(body.toString(), StandardCharsets.UTF_8), "application/json", handler);
    }
}
