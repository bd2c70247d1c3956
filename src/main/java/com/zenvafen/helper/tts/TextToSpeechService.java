/*
 * Contract for rendering text to a saved audio file: init prepares engines and reports readiness,
 * speech calls back with the file or error, shutdown releases them.
 */
package com.zenvafen.helper.tts;

import android.app.Activity;

import java.io.File;
import java.util.Map;

public interface TextToSpeechService {
    void init(Activity activity, Tts.OnInitListener onInitListener);
    void shutdown();
    void speech(Map<String, String> apiKeys, String text, String languageCode, String rootPathToSave, String filenameToSave, SpeechCallback speechCallback);

    interface SpeechCallback {
        void onSuccess(File file);
        void onError(Throwable throwable);
    }
}
