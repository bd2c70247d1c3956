/*
 * Asynchronous translation contract: the outcome is reported through the listener's onSuccess or
 * onFailure rather than returned.
 */
package com.zenvafen.helper.translate;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import java.util.Map;

public interface Translator {
    void translate(Map<String, String> apisKeys, boolean autoDetect, @NonNull String fromLanguageCode,
                   @NonNull String toLanguageCode, @NonNull @Size(min = 1) String textToTranslate,
                   @NonNull TranslatorListener listener);


    interface TranslatorListener {
        void onSuccess(@NonNull Translation translation);
        void onFailure();
    }
}
