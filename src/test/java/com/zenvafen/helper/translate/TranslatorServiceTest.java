/*
 * Checks how TranslatorService picks a provider for each language pair and falls back when one
 * fails, using anonymous subclasses of the Microsoft, Google and Naver services that answer
 * synchronously instead of calling the network. Each fake logs "provider from>to" into the shared
 * calls list and wraps the text in its own marker, ms(...), g(...) or n(...), so the result shows
 * which providers produced it and in what order. Because the answer arrives before translate
 * returns, a test can assert right after the call. The result and failed fields hold what the
 * listener last received, and the microsoftFails and googleFails flags make a fake report failure.
 */
package com.zenvafen.helper.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zenvafen.helper.AnalyticsHelper;
import com.zenvafen.helper.translate.google.GoogleTranslateService;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;
import com.zenvafen.helper.translate.naver.NaverTranslateService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Routing and failover of TranslatorService, with providers that answer at once and record calls.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslatorServiceTest {

    private final List<String> calls = new ArrayList<>();
    private boolean microsoftFails, googleFails;
    private TranslatorService service;
    private Translation result;
    private boolean failed;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AnalyticsHelper.init(context);
        // The three fakes keep each service's own argument order: Microsoft takes text before the
        // languages, Google takes it after them, and Naver has no key argument at all.
        MicrosoftTranslatorServiceV3 microsoft = new MicrosoftTranslatorServiceV3(context) {
            @Override
            public void translate(String apiKey, String text, String from, String to, TranslationCallback callback) {
                calls.add("microsoft " + from + ">" + to);
                if (microsoftFails) callback.onFailed();
                else callback.onSuccess(from, text, to, "ms(" + text + ")", "");
            }
        };
        GoogleTranslateService google = new GoogleTranslateService() {
            @Override
            public void translate(String apiKey, String from, String to, String text, GoogleTranslateListener listener) {
                calls.add("google " + from + ">" + to);
                if (googleFails) listener.onFailure();
                else listener.onSuccess(from, "g(" + text + ")");
            }
        };
        NaverTranslateService naver = new NaverTranslateService(new Gson()) {
            @Override
            public void translate(String from, String to, String text, NaverTranslateServiceListener listener) {
                calls.add("naver " + from + ">" + to);
                listener.onSuccess(from, to, "n(" + text + ")");
            }
        };
        service = new TranslatorService(context, new LanguageHelperImpl(context, true), microsoft, google, naver);
    }

    private void translate(String from, String to) {
        // The fakes ignore the key argument, so the empty key map has no effect on which provider
        // is chosen here.
        service.translate(Collections.emptyMap(), false, from, to, "text", new Translator.TranslatorListener() {
            @Override
            public void onSuccess(@NonNull Translation translation) {
                result = translation;
            }

            @Override
            public void onFailure() {
                failed = true;
            }
        });
    }

    @Test
    public void routesByLanguagePair() {
        translate("en", "fr");
        translate("es", "en");
        translate("en", "la");
        translate("en", "ko");
        // The expected log is the routing table under test: en>fr goes to Microsoft, es>en and
        // en>la go to Google, and a pair with Korean on one side goes to Naver.
        assertEquals(List.of("microsoft en>fr", "google es>en", "google en>la", "naver en>ko"), calls);
    }

    @Test
    public void microsoftFailureGoesToGoogle() {
        microsoftFails = true;
        translate("en", "fr");
        // Microsoft is tried first, and its failure leads to exactly one Google call, whose g(...)
        // text becomes the result.
        assertEquals(List.of("microsoft en>fr", "google en>fr"), calls);
        assertEquals("g(text)", result.getToText());
    }

    @Test
    public void googleFailureGoesToMicrosoftOnce() {
        googleFails = true;
        translate("es", "en");
        // With Google failing, the fallback to Microsoft succeeds, so the result carries the
        // ms(...) marker.
        assertEquals("ms(text)", result.getToText());

        microsoftFails = true;
        calls.clear();
        translate("es", "en");
        // With both failing, the chain stops after one Microsoft attempt rather than returning to
        // Google, and the listener gets onFailure; calls was cleared first, so only this run's
        // calls are compared.
        assertEquals(List.of("google es>en", "microsoft es>en"), calls);
        assertTrue(failed);
    }

    @Test
    public void koreanPairsPivotThroughEnglish() {
        translate("ko", "pt");
        // Korean to Portuguese goes Naver ko>en, then Microsoft en>pt, so the markers nest as
        // ms(n(text)) while the source text stays the original input.
        assertEquals(List.of("naver ko>en", "microsoft en>pt"), calls);
        assertEquals("ms(n(text))", result.getToText());
        assertEquals("text", result.getFromText());

        calls.clear();
        translate("la", "ko");
        // Latin to Korean goes Google la>en, then Naver en>ko, and the result still names la as
        // its source language rather than the English used in between.
        assertEquals(List.of("google la>en", "naver en>ko"), calls);
        assertEquals("n(g(text))", result.getToText());
        assertEquals("la", result.getFromLanguageCode());
    }
}
