/*
 * Exercises reading text aloud from MainActivity, checking which file lands in the sounds
 * directory and which data source reaches the media player. The setup records every data source
 * prepared by the shadowed MediaPlayer, starts MainActivity and reports engine initialisation as
 * successful by hand. With the device engine the test writes the engine's WAV itself and signals
 * completion, after which the app leaves an MP3; other cases expect a remotely fetched file to be
 * played.
 */
package com.priridex.professional.human.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.zenvafen.helper.FilesUtil;
import com.zenvafen.helper.tts.TtsTest;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/**
 * Listening: the device engine (Robolectric's TextToSpeech shadow, one engine installed) makes a
 * WAV that becomes an MP3; the always-remote languages and the device's failures get the
 * stand-in's voice.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    /**
     * Filled by the media info provider in setUp, in the order the player prepares sources, so
     * played.get(0) is the first sound played.
     */
    private final List<DataSource> played = new ArrayList<>();
    private MainActivity activity;
    private ShadowTextToSpeech engine;

    @Before
    public void setUp() {
        // Every prepared source is reported as lasting 1000 ms with no preparation delay, so
        // playback can start right away.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        TtsTest.installEngine("com.example.tts");
        // Sets the policy flag in the apprater preferences before MainActivity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putBoolean("policy", true).commit();
        activity = Robolectric.setupActivity(MainActivity.class);
        engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow never calls the init listener itself, so the test reports success to make the
        // engine usable.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private File sounds() {
        return activity.getExternalFilesDir(FilesUtil.DIR_SOUNDS);
    }

    /**
     * Waits until a source has been handed to the player and the app's speaker reports it is
     * playing.
     */
    private void waitForPlayer() {
        Wait.until(() -> !played.isEmpty() && activity.speechPlayer.speaker.isPlaying());
    }

    @Test
    public void deviceEngineSpeaksAnMp3() throws Exception {
        // English is marked available and synthesis to file returns SUCCESS, so the app takes the
        // device path instead of the remote one.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        engine.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        // the shadow writes no audio: the test plays the engine, writing a WAV and reporting done
        System.setProperty("robolectric.enableShadowTtsSynthesisToFileCallbackSuppression", "true");
        try {
            activity.mEditText.setText("hello world");
            activity.tts.performClick();
        } finally {
            // The property is cleared in finally so the suppression cannot leak into other tests
            // even if the click throws.
            System.clearProperty("robolectric.enableShadowTtsSynthesisToFileCallbackSuppression");
        }
        File wav = engine.getLastSynthesizeToFile();
        assertEquals("hello world", engine.getLastSynthesizeToFileText());
        // The app gave the engine a WAV path; the test fills it with one second of audio, 8000
        // samples, then fires onDone with the text as utterance id to let the app convert it.
        Files.write(wav.toPath(), tone(8000));
        engine.getUtteranceProgressListener().onDone("hello world");
        waitForPlayer();

        // Only one non-empty file remains, ending in the MP3 extension, and it is the first source
        // played.
        File[] files = sounds().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(FilesUtil.MP3));
        assertTrue(files[0].length() > 0);
        assertEquals(DataSource.toDataSource(files[0].getAbsolutePath()), played.get(0));
    }

    /** A 16-bit mono 8 kHz WAV of the given number of samples. */
    static byte[] tone(int samples) {
        // 44 header bytes plus two bytes per sample; tone(8000) gives 16044 bytes. The header
        // follows the RIFF layout: chunk size 36 plus data bytes, a 16-byte fmt block with format
        // 1, one channel, 8000 samples per second, 16000 bytes per second, 2-byte frames of 16
        // bits, then the data length.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        // Each sample is a sine with amplitude 8000, well inside the 16-bit range of plus or minus
        // 32767.
        for (int i = 0; i < samples; i++)
            wav.putShort((short) (Math.sin(i / 3.0) * 8000));
        return wav.array();
    }

    @Test
    public void alwaysRemoteLanguageGetsTheStandInsVoice() {
        LanguageAdapter adapter = (LanguageAdapter) activity.toSpinner.getAdapter();
        // fr-CA is selected as target and spoken via the translated-text button, which must fetch
        // the voice remotely.
        activity.toSpinner.setSelection(adapter.getPosition("fr-CA"));
        activity.mMessage.setText("bonjour mon ami");
        activity.ttsTraduced.performClick();
        waitForPlayer();

        File[] files = sounds().listFiles();
        assertEquals(1, files.length);
        // For the 15 characters of the text this works out as 44 + 1920 * 15 - 1 = 28843, so the
        // file must be at least 28844 bytes long.
        assertTrue(files[0].length() > 44 + 16000 * 2 * 60 / 1000 * "bonjour mon ami".length() - 1);
        assertEquals(DataSource.toDataSource(files[0].getAbsolutePath()), played.get(0));
    }

    @Test
    public void deviceFailureFallsBackToTheRemoteVoiceAndEmptyTextSpeaksNothing() {
        activity.mEditText.setText("");
        activity.tts.performClick();
        // listFiles returns null while the directory does not exist, which counts here as zero
        // files.
        assertEquals(0, sounds().listFiles() == null ? 0 : sounds().listFiles().length);

        // no engine has English: the remote voice speaks instead
        activity.mEditText.setText("hello");
        // No language availability was added in this test, so the device engine cannot speak
        // English and the remote voice must produce the one file.
        activity.tts.performClick();
        waitForPlayer();
        assertEquals(1, sounds().listFiles().length);
    }
}
