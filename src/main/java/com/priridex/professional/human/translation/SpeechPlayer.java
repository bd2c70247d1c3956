/*
 * Speaks text in two stages: the speech service writes the text to an audio file, then the speaker
 * plays that file on the activity's UI thread, and a failure in either stage shows a toast. The
 * speech service is initialised in the constructor, and release must be called when the owning
 * screen or view goes away.
 */
package com.priridex.professional.human.translation;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.priridex.professional.human.translation.utils.Utils;
import com.zenvafen.helper.FilesUtil;
import com.zenvafen.helper.speaker.Speaker;
import com.zenvafen.helper.speaker.SpeakerImpl;
import com.zenvafen.helper.translate.LanguageHelper;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;
import com.zenvafen.helper.tts.TextToSpeechService;
import com.zenvafen.helper.tts.TextToSpeechServiceImpl;

import java.io.File;
import java.util.Map;

/**
 * Speaks a screen's texts: the helper's speech service makes the audio file (device engine, else
 * the remote voice) and the speaker plays it. Created with the screen, released with it.
 */
public class SpeechPlayer {

    private static final String TAG = SpeechPlayer.class.getSimpleName();

    private final Activity activity;
    /**
     * Read once when the player is built, so key changes made later are not seen by this instance.
     */
    private final Map<String, String> apisKeys;
    private final TextToSpeechService textToSpeechService;
    /**
     * One speaker is reused for every speak call, so each new playback goes through the same
     * MediaPlayer.
     */
    final Speaker speaker;

    public SpeechPlayer(Activity activity, LanguageHelper languageHelper, MicrosoftTranslatorServiceV3 microsoftTranslatorServiceV3) {
        this.activity = activity;
        this.apisKeys = Utils.getApisKeys(activity);
        this.textToSpeechService = new TextToSpeechServiceImpl(languageHelper, microsoftTranslatorServiceV3);
        this.speaker = new SpeakerImpl(new MediaPlayer());
        // Readiness is only logged; speak does not wait for it.
        textToSpeechService.init(activity, status -> Log.d(TAG, "tts ready: " + status));
    }

    /**
     * An empty text speaks nothing.
     */
    public void speak(String text, String languageCode) {
        if (text.trim().isEmpty())
            return;
        // The name combines the current time with the absolute hash of the text, so the same text
        // spoken twice gets two time-stamped files.
        String fileName = FilesUtil.getFileName(System.currentTimeMillis(), String.valueOf(Math.abs(text.hashCode())), true);
        textToSpeechService.speech(apisKeys, text, languageCode, FilesUtil.DIR_SOUNDS, fileName, new TextToSpeechService.SpeechCallback() {
            @Override
            public void onSuccess(File file) {
                // Playback is posted to the UI thread; a finished playback is only logged, while a
                // failed one shows a toast.
                activity.runOnUiThread(() -> speaker.play(file.getAbsolutePath(), new Speaker.SpeakerListener() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "played " + file.getName());
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                }));
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "speech", throwable);
                activity.runOnUiThread(() -> Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show());
            }
        });
    }

    public void release() {
        textToSpeechService.shutdown();
        // Shuts down the speech service and then frees the speaker; the player must not be used
        // after this.
        speaker.release();
    }
}
