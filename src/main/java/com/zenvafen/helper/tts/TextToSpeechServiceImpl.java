/*
 * Chooses how speech audio is produced for a language. Codes listed in a string-array resource
 * always go to microsoftTranslatorServiceV3.speech with the MICROSOFT_SPEECH key; all others go to
 * the on-device Tts wrapper, and if device synthesis reports an error the same request is retried
 * through microsoftTranslatorServiceV3. init must run before speech because it creates the Tts and
 * loads the list that speech reads. shutdown releases the Tts and nulls it, after which speech
 * returns without calling the callback for any device-handled language. Every code is normalized
 * by formatLanguageCode before the list lookup.
 */
package com.zenvafen.helper.tts;

import android.app.Activity;
import android.util.Log;

import com.zenvafen.helper.FilesUtil;
import com.zenvafen.helper.R;
import com.zenvafen.helper.translate.ApisKeys;
import com.zenvafen.helper.translate.LanguageHelper;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TextToSpeechServiceImpl implements TextToSpeechService {

    private List<String> alwaysMicrosoftLanguages;
    private final MicrosoftTranslatorServiceV3 microsoftTranslatorServiceV3;
    private final LanguageHelper languageHelper;
    private Tts tts;
    private Activity activity;

    public TextToSpeechServiceImpl(LanguageHelper languageHelper, MicrosoftTranslatorServiceV3 microsoftTranslatorServiceV3) {
        this.languageHelper = languageHelper;
        this.microsoftTranslatorServiceV3 = microsoftTranslatorServiceV3;
    }

    @Override
    public void init(Activity activity, Tts.OnInitListener onInitListener) {
        this.activity = activity;
        // The engine status is only logged; the caller's listener is told true in both cases, so
        // readiness means the Tts has finished its start-up callbacks, not that an engine works.
        tts = new Tts(activity, status -> {
            if(status)
                Log.d("tts", "success");
            else
                Log.d("tts", "!success");

            onInitListener.onInit(true);
        });

        // The resource entries are compared against formatted codes, so they only match when
        // written in the same "xx" or "xx-YY" form.
        alwaysMicrosoftLanguages = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.always_microsoft_speech_languages)));
    }

    @Override
    public void shutdown() {
        if(tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    @Override
    public void speech(Map<String, String> apiKeys, String text, String languageCode, String rootPathToSave, String filenameToSave, SpeechCallback speechCallback) {
        // For example "pt_br" becomes "pt-BR" and "en" stays "en".
        final String formattedLanguageCode = formatLanguageCode(languageCode);
        if(alwaysMicrosoftLanguages.contains(formattedLanguageCode)) {

            microsoftTranslatorServiceV3.speech(apiKeys.get(ApisKeys.MICROSOFT_SPEECH), formattedLanguageCode, text, rootPathToSave, filenameToSave, new MicrosoftTranslatorServiceV3.SpeechCallback() {
                @Override
                public void onSuccess(File file) {
                    speechCallback.onSuccess(file);
                }

                @Override
                public void onError(Throwable throwable) {
                    speechCallback.onError(throwable);
                }
            });

        } else {
            // TTS

            if(tts == null)
                return;

            // The output location is built from the activity saved by init together with the
            // caller's root path and filename.
            File fileAudio = FilesUtil.getFile(activity, rootPathToSave, filenameToSave);

            tts.saveSoundToFile(text, formattedLanguageCode, fileAudio, new Tts.TtsSpeechCallback() {
                @Override
                public void onSuccess(File file) {
                    speechCallback.onSuccess(file);
                }

                @Override
                public void onError(Throwable e) {
                    // The fallback writes to the same root path and filename the device attempt
                    // used.
                    String languageCodeFail = formattedLanguageCode;

                    // Indonesian has a different code in Microsoft than in the device TTS
                    if(formattedLanguageCode.equals(languageHelper.getIndonesianIn()))
                        languageCodeFail = languageHelper.getIndonesianId();

                    // The device error e is dropped here, so the caller only ever sees the outcome
                    // of the remote attempt.
                    microsoftTranslatorServiceV3.speech(apiKeys.get(ApisKeys.MICROSOFT_SPEECH), languageCodeFail, text, rootPathToSave, filenameToSave, new MicrosoftTranslatorServiceV3.SpeechCallback() {
                        @Override
                        public void onSuccess(File file) {
                            speechCallback.onSuccess(file);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            speechCallback.onError(throwable);
                        }
                    });
                }
            });



        }
    }


    /**
     * Underscores become hyphens and the part after the first hyphen is upper-cased; only the
     * first two parts survive, so "zh_hant_tw" becomes "zh-HANT" and a code without a separator is
     * returned unchanged.
     */
    private String formatLanguageCode(String languageCode) {
        if(languageCode.contains("_"))
            languageCode = languageCode.replace("_", "-");

        if(languageCode.contains("-")) {
            String[] data = languageCode.split("-");
            languageCode = data[0] + "-" + data[1].toUpperCase();
        }

        return languageCode;
    }
}
