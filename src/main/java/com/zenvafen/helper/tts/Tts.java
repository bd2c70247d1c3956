/*
 * Wraps every text-to-speech engine installed on the device so text can be rendered to an audio
 * file by whichever engine supports the requested locale. Construction starts the default engine;
 * its init callback learns how many engines exist and starts each non-default one, and every
 * callback, successful or not, is counted until all have reported, when the listener learns
 * whether at least one engine initialized. Engines that initialized go into ttsList, which
 * saveSoundToFile scans in order, while every started engine goes into startedEngines so shutdown
 * can release them all. saveSoundToFile refuses to run until the count is complete, then
 * synthesizes into the given file and passes it to FilesUtil.convertWavToMp3, deleting that file
 * afterwards.
 */
package com.zenvafen.helper.tts;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.util.Log;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;

import com.zenvafen.helper.FilesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

class Tts {
    private static final String TAG = Tts.class.getCanonicalName();
    private Activity activity;
    private Context mContext;
    private List<TextToSpeech> ttsList = new ArrayList<>();
    /** Every engine started, whether or not it has called back or initialized. */
    private List<TextToSpeech> startedEngines = new ArrayList<>();
    /**
     * -1 means the engine count is not known yet; both counters are volatile because
     * saveSoundToFile reads them without the lock that onInit holds.
     */
    private volatile int totalEngines = -1;
    private volatile int loadedEngines = 0;

    public interface TtsSpeechCallback {
        void onSuccess(File file);
        void onError(Throwable e);
    }

    public interface OnInitListener {
        void onInit(boolean status);
    }

    Tts(Activity activity, OnInitListener onInitListener) {
        this.activity = activity;
        mContext = activity;

        class TtsOnInitListener implements TextToSpeech.OnInitListener {
            private TextToSpeech tts;

            @Override
            public void onInit(int status) {
                // Engines call back independently, so locking the outer object keeps the list
                // additions and counter updates of one callback from interleaving with another's.
                synchronized (Tts.this){
                    if (status == TextToSpeech.SUCCESS) {
                        if (tts != null) {
                            ttsList.add(tts);
                        }
                    }

                    // The first callback learns the engine count and starts every non-default
                    // engine. Each of those calls back once more, maybe before its constructor
                    // returns. With 3 engines, readiness comes at the third callback.
                    if (totalEngines == -1) {
                        if (tts != null) {
                            totalEngines = tts.getEngines().size();
                            Log.d("totalEngines", "" + totalEngines);

                            // Arranca todos los motores que no sean el predeterminado.
                            for (TextToSpeech.EngineInfo engineInfo : tts.getEngines()) {
                                if (!engineInfo.name.equals(tts.getDefaultEngine())) {
                                    TtsOnInitListener ttsOnInitListener = new TtsOnInitListener();
                                    ttsOnInitListener.tts = new TextToSpeech(mContext, ttsOnInitListener, engineInfo.name);
                                    startedEngines.add(ttsOnInitListener.tts);
                                }
                            }
                        } else {
                            // When the default engine calls back before its constructor returns,
                            // tts is still unassigned, so it cannot be listed and no other engine
                            // is started; counting a single engine lets readiness still be
                            // reported at this callback.
                            totalEngines = 1;
                        }
                    }

                    loadedEngines++;
                    // Equality rather than a greater-or-equal test makes the listener fire exactly
                    // once, at the last expected callback.
                    if (loadedEngines == totalEngines) {
                        onInitListener.onInit(!ttsList.isEmpty());
                    }

                    Log.d("loadedEngines", "" + loadedEngines);
                }
            }
        }

        TtsOnInitListener ttsOnInitListener = new TtsOnInitListener();
        ttsOnInitListener.tts = new TextToSpeech(mContext, ttsOnInitListener);
        startedEngines.add(ttsOnInitListener.tts);
    }

    /*Synthesizes the text to a WAV file and converts it to MP3*/
    void saveSoundToFile(final String text, String languageCode, final File file, final TtsSpeechCallback speechCallback) {
        String[] data;
        Locale locale;

        if (languageCode.contains("-")) {
            data = languageCode.split("-");
            // For example "pt-br" becomes Locale("pt", "BR"), while "en" becomes a language-only
            // locale.
            locale = new Locale(data[0], data[1].toUpperCase());
        } else {
            locale = new Locale(languageCode);
        }

        // Until every started engine has called back, the request fails at once instead of
        // waiting.
        if(loadedEngines != totalEngines) {
            speechCallback.onError(new Exception("No coinciden el los engines"));
            return;
        }

        // Stopping every engine cancels any utterance still in progress before a new one starts.
        for (TextToSpeech tts : ttsList) {
            tts.stop();
        }

        TextToSpeech ttsSaveAudio = null;
        // The first engine in ttsList, which is in order of successful initialization, that
        // reports the locale at any supported level (language, country or variant) is used.
        for (TextToSpeech tts : ttsList) {
            int availableLanguage = tts.isLanguageAvailable(locale);
            if(availableLanguage != TextToSpeech.LANG_MISSING_DATA && availableLanguage != TextToSpeech.LANG_NOT_SUPPORTED) {
                ttsSaveAudio = tts;
                break;
            }
        }

        if(ttsSaveAudio == null) {
            speechCallback.onError(new Exception("No se intento crear el audio"));
            return;
        }

        // Markup is stripped so only readable text is spoken, e.g. "a &amp; b" becomes "a & b".
        String ttsText = Html.fromHtml(text).toString();
        ttsSaveAudio.setLanguage(locale);

        final TextToSpeech finalTtsSaveAudio = ttsSaveAudio;
        HashMap<String, String> params = new HashMap<>();
        // The text itself serves as the utterance id, so onError passes the text into the
        // exception it reports.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, ttsText);
        // Setting the listener replaces any earlier one on this engine, so only the newest request
        // on an engine gets its progress events.
        ttsSaveAudio.setOnUtteranceProgressListener(new UtteranceProgressListener() {

            @Override
            public void onStart(String utteranceId) {
                Log.d("save sound: ", " getAccount");
            }

            @Override
            public void onDone(String utteranceId) {

                // The synthesized file is deleted whether the conversion succeeds or fails, and
                // the caller receives only the converted file.
                FilesUtil.convertWavToMp3(activity, file, new IConvertCallback() {
                    @Override
                    public void onSuccess(File convertedFile) {
                        if(file.delete())
                            Log.i(TAG, "Se elimino el archivo temporal WAV");

                        speechCallback.onSuccess(convertedFile);
                    }

                    @Override
                    public void onFailure(Exception error) {
                        if(file.delete())
                            Log.w(TAG, "Se elimino el archivo temporal WAV sin haber creado el MP3");

                        speechCallback.onError(error);
                    }

                });

                // The engine is stopped as soon as conversion starts; the conversion result
                // arrives later through the callback above.
                finalTtsSaveAudio.stop();
            }

            @Override
            public void onError(String utteranceId) {
                Log.d("save sound: ", " error");
                // Any partly written output is removed before the error is reported.
                if(file.delete())
                    Log.i(TAG, "Se elimino el fichero temporal");

                finalTtsSaveAudio.stop();

                speechCallback.onError(new Exception(utteranceId));
            }
        });

        // Synthesis finishes asynchronously, with the outcome delivered through the progress
        // listener set above.
        ttsSaveAudio.synthesizeToFile(
                ttsText,
                params,
                file.getAbsolutePath()
        );
    }

    /**
     * Every started engine is released but the lists are kept, so this object must not be reused
     * afterwards.
     */
    void shutdown() {
        for (TextToSpeech tts : startedEngines) {
            tts.shutdown();
        }
    }
}
