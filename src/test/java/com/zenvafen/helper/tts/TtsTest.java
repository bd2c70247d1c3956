/*
 * Exercises Tts.saveSoundToFile under Robolectric, where ShadowTextToSpeech plays the speech
 * engine. setUp registers one engine package with the shadow package manager, builds Tts on an
 * activity, and records each readiness report in ready and each callback error in errors.
 * initEngine completes the engine's asynchronous setup by calling its OnInitListener with SUCCESS,
 * so a test that needs a ready engine calls it before saving. Locales are made speakable through
 * ShadowTextToSpeech.addLanguageAvailability, and wav is a fixed file in the cache directory that
 * the tests check for leftovers.
 */
package com.zenvafen.helper.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device path's refusals: engines still loading, no engine for the locale, and an utterance
 * error, which also drops the WAV; an engine that can't be bound leaves the others ready.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsTest {

    private final List<Throwable> errors = new ArrayList<>();
    private final List<Boolean> ready = new ArrayList<>();
    private Tts tts;
    private File wav;

    /**
     * One TTS engine installed on the device, as Robolectric's package manager lists it.
     */
    public static void installEngine(String packageName) {
        // Registered under the TTS service intent action, so a query for that action lists this
        // package as an installed engine; each call adds one more engine.
        ResolveInfo installed = new ResolveInfo();
        installed.serviceInfo = new ServiceInfo();
        installed.serviceInfo.packageName = packageName;
        installed.serviceInfo.name = packageName + ".Engine";
        installed.serviceInfo.applicationInfo = new ApplicationInfo();
        installed.serviceInfo.nonLocalizedLabel = "Engine";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), installed);
    }

    @Before
    public void setUp() {
        installEngine("com.example.tts");
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Tts reports readiness as a boolean, collected in order so a test can check both how many
        // reports arrived and their values.
        tts = new Tts(activity, ready::add);
        wav = new File(activity.getCacheDir(), "speech.wav");
    }

    private void save(String text, String languageCode) {
        tts.saveSoundToFile(text, languageCode, wav, new Tts.TtsSpeechCallback() {
            @Override
            public void onSuccess(File file) {
            }

            @Override
            public void onError(Throwable e) {
                errors.add(e);
            }
        });
    }

    private ShadowTextToSpeech initEngine() {
        // This acts on the most recently created TextToSpeech, so with several engines it
        // initialises only the last one built.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    @Test
    public void refusesWhileEnginesLoadAndWithoutAnEngineForTheLocale() {
        // No engine has finished init yet, so the save is refused with one error.
        save("hello", "en");
        assertEquals(1, errors.size());

        initEngine();
        assertEquals(List.of(true), ready);
        // No locale was declared available, so no engine covers es-ES: the save fails with a
        // second error and no WAV is written.
        save("hola", "es-ES");
        assertEquals(2, errors.size());
        assertFalse(wav.exists());
    }

    /**
     * As on a device, an engine that can't be bound reports ERROR before its constructor returns.
     */
    @Implements(TextToSpeech.class)
    public static class ShadowUnboundEngine extends ShadowTextToSpeech {
        @Implementation
        protected int initTts() {
            // Reads private fields of the shadow and of TextToSpeech by reflection, so this shadow
            // depends on those field names in the SDK that Robolectric runs.
            TextToSpeech realTts = ReflectionHelpers.getField(this, "tts");
            if (!"com.example.broken".equals(ReflectionHelpers.getField(realTts, "mRequestedEngine")))
                return super.initTts();
            // For the broken package, the listener gets ERROR synchronously, inside the
            // constructor, and ERROR is returned; any other package gets the normal shadow init.
            ReflectionHelpers.<TextToSpeech.OnInitListener>getField(realTts, "mInitListener").onInit(TextToSpeech.ERROR);
            return TextToSpeech.ERROR;
        }
    }

    @Test
    @Config(shadows = ShadowUnboundEngine.class)
    public void anEngineThatFailsToBindLeavesTheOthersReady() {
        installEngine("com.example.broken");
        ShadowTextToSpeech engine = initEngine();
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        save("hello", "en");

        // The broken engine's ERROR adds no false report and no error, and the save still reaches
        // the working engine.
        assertEquals(List.of(true), ready);
        assertEquals(List.of(), errors);
        assertEquals("hello", engine.getLastSynthesizeToFileText());
    }

    @Test
    public void utteranceErrorDeletesTheWav() {
        ShadowTextToSpeech engine = initEngine();
        ShadowTextToSpeech.addLanguageAvailability(new Locale("pt", "BR"));
        engine.simulateSynthesizeToFileResult(TextToSpeech.ERROR);
        // The simulated ERROR result makes the synthesis fail after the text was handed over, so
        // this save drives the failure path.
        save("<b>olá</b> mundo", "pt-br");

        // The HTML tags are stripped before synthesis, and pt-br resolves to the pt_BR locale
        // despite its lower-case region.
        assertEquals("olá mundo", engine.getLastSynthesizeToFileText());
        assertEquals(new Locale("pt", "BR"), engine.getCurrentLanguage());
        // The error message carries the cleaned text, the partly written WAV is deleted, and the
        // engine is stopped.
        assertEquals("olá mundo", errors.get(0).getMessage());
        assertFalse(wav.exists());
        assertTrue(engine.isStopped());
    }
}
