/*
 * Routes one translation request to a Microsoft, Google or Naver client and hands the result to
 * the caller's listener as a Translation. translate can first detect the source language and logs
 * analytics. It then picks Naver when either side is Korean, Google for Spanish to English,
 * Microsoft for a Microsoft pair, and Google otherwise. Each provider call is callback driven and
 * falls back to one other provider on failure, passing a false failover flag so the retry does not
 * bounce back. Korean pairs Naver does not accept directly go through English in two steps, one
 * provider per step.
 */
package com.zenvafen.helper.translate;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zenvafen.helper.AnalyticsHelper;
import com.zenvafen.helper.Helper;
import com.zenvafen.helper.R;
import com.zenvafen.helper.translate.google.GoogleTranslateService;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;
import com.zenvafen.helper.translate.naver.NaverTranslateService;

import java.util.Map;

public class TranslatorService implements Translator {

    /**
     * Provider clients shared by every request; translate checks the Naver and Microsoft ones for
     * null before routing to them.
     */
    private MicrosoftTranslatorServiceV3 microsoftTranslatorService;
    private GoogleTranslateService googleTranslateService;
    private NaverTranslateService naverTranslateService;
    /**
     * Source of resource strings for event names and the English code, and of the package name and
     * signature sent with Google calls.
     */
    private Context context;
    private LanguageHelper languageHelper;

    public TranslatorService(Context context, LanguageHelper languageHelper, MicrosoftTranslatorServiceV3 microsoftTranslatorServiceV3, GoogleTranslateService googleTranslateService, NaverTranslateService naverService) {
        this.context = context;
        this.languageHelper = languageHelper;
        this.microsoftTranslatorService = microsoftTranslatorServiceV3;
        this.googleTranslateService = googleTranslateService;
        this.naverTranslateService = naverService;
    }

    @Override
    public void translate(Map<String, String> apisKeys, boolean autoDetect, @NonNull String fromLanguageCode,
                          @NonNull String toLanguageCode, @NonNull String textToTranslate,
                          @NonNull TranslatorListener translatorListener) {
        // Auto-detect path: the source code passed in is ignored and replaced by the language the
        // Microsoft client detects. translate then runs again with autoDetect false, so analytics
        // and routing happen once, for the detected code.
        if (autoDetect) {
            AnalyticsHelper.getInstance().logEvent(context.getString(R.string.firebase_events_click_autodetect), null);
            microsoftTranslatorService.detectLanguage(apisKeys.get(ApisKeys.MICROSOFT), textToTranslate, new MicrosoftTranslatorServiceV3.DetectLanguageCallback() {
                @Override
                public void onSuccess(String language) {
                    translate(apisKeys, false, language, toLanguageCode, textToTranslate, translatorListener);
                }

                @Override
                public void onFailed() {
                    // A detection failure ends the request; no provider is tried with the original
                    // source code.
                    translatorListener.onFailure();
                }
            });
        } else {
            sendAnalytics(fromLanguageCode, toLanguageCode, textToTranslate);

            // Korean on either side wins over every other rule, so a pair with a code isKorean
            // accepts goes to Naver even if isMicrosoftPair would also accept it.
            if (naverTranslateService != null
                    &&
                    (languageHelper.isKorean(context, fromLanguageCode)
                    || languageHelper.isKorean(context, toLanguageCode))) {
                translateNaver(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener);
            } else if (googleTranslateService != null
                    && (languageHelper.isSpanish(context, fromLanguageCode)
                    && languageHelper.isEnglish(context, toLanguageCode))) {
                // Spanish to English goes to Google first even when Microsoft supports the pair; a
                // Google failure then falls back to Microsoft.
                translateGoogle(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener, true);
            } else if (microsoftTranslatorService != null
                    && languageHelper.isMicrosoftPair(fromLanguageCode, toLanguageCode)) {
                // Microsoft goes first, with Google as its failover.
                translateMicrosoft(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener, true);
            } else {
                // Everything else starts with Google, falling back to Microsoft when that client
                // exists.
                translateGoogle(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener, true);
            }

        }

        // Runs after either branch has started its work; on the auto-detect path, the inner
        // translate call logs the same text again.
        Log.d("translate", textToTranslate);
    }

    /**
     * Logs four events, each with a one-entry bundle: source code, target code, the combined pair
     * and the text length. For example, "es", "en" and "hola" give lang_comb "es-en" and
     * num_of_caracters "4".
     */
    private void sendAnalytics(String fromLanguageCode, String toLanguageCode, String textToTranslate) {
        Bundle bundleLangOrig = new Bundle();
        bundleLangOrig.putString("lang_orig", fromLanguageCode);
        AnalyticsHelper.getInstance().logEvent(context.getString(R.string.firebase_events_translate_orig_lang), bundleLangOrig);

        Bundle bundleLangDest = new Bundle();
        bundleLangDest.putString("lang_dest", toLanguageCode);
        AnalyticsHelper.getInstance().logEvent(context.getString(R.string.firebase_events_translate_dest_lang), bundleLangDest);

        Bundle bundleLangComb = new Bundle();
        bundleLangComb.putString("lang_comb", fromLanguageCode + "-" + toLanguageCode);
        AnalyticsHelper.getInstance().logEvent(context.getString(R.string.firebase_events_translate_combination), bundleLangComb);

        Bundle bundleCharLenght = new Bundle();
        // Length counts UTF-16 chars, so a character outside the Basic Multilingual Plane, such as
        // an emoji, adds 2.
        bundleCharLenght.putString("num_of_caracters", String.valueOf(textToTranslate.length()));
        AnalyticsHelper.getInstance().logEvent(context.getString(R.string.firebase_events_translate_charlenght), bundleCharLenght);
    }

    /**
     * Calls the Microsoft client with the MICROSOFT key. On success, the Translation takes the
     * detected and resolved codes and the transliteration from the callback, but keeps the
     * caller's original text rather than the callback's fromText.
     */
    private void translateMicrosoft(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String textToTranslate, TranslatorListener translatorListener, boolean withGoogleFailover) {
        microsoftTranslatorService.translate(apisKeys.get(ApisKeys.MICROSOFT), textToTranslate, fromLanguageCode, toLanguageCode, new MicrosoftTranslatorServiceV3.TranslationCallback() {
            @Override
            public void onSuccess(String detectedLanguageCode, String fromText, String resolvedToLanguageCode, String translatedText, String transliteration) {

                Translation translation = finishTranslate(detectedLanguageCode, resolvedToLanguageCode, textToTranslate, translatedText, transliteration);
                translatorListener.onSuccess(translation);
            }

            @Override
            public void onFailed() {
                // The Google retry is passed false, so a Google failure there ends the request
                // instead of calling Microsoft again.
                if (withGoogleFailover) {
                    translateGoogle(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener, false);
                } else {
                    translatorListener.onFailure();
                }
            }
        });
    }

    /**
     * Calls the Google client with the GOOGLE key; the result carries the source code Google
     * resolved, the requested target code, and an empty transliteration.
     */
    private void translateGoogle(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String textToTranslate,
                                 @NonNull TranslatorListener translatorListener, boolean withMicrosoftFailover) {
        // Set on the shared client before every Google request made here, including the pivot
        // steps.
        googleTranslateService.setPackageName(context.getPackageName());
        googleTranslateService.setSignature(Helper.getSignature(context));
        googleTranslateService.translate(apisKeys.get(ApisKeys.GOOGLE), fromLanguageCode, toLanguageCode, textToTranslate, new GoogleTranslateService.GoogleTranslateListener() {
            @Override
            public void onSuccess(String resolvedFromLanguageCode, String translatedText) {
                Translation translation = finishTranslate(resolvedFromLanguageCode, toLanguageCode, textToTranslate, translatedText);
                translatorListener.onSuccess(translation);
            }

            @Override
            public void onFailure() {
                // Microsoft is tried only when failover was requested and its client exists; it is
                // passed false, so it cannot come back to Google.
                if (withMicrosoftFailover) {
                    if (microsoftTranslatorService != null) {
                        translateMicrosoft(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener, false);
                    } else {
                        translatorListener.onFailure();
                    }
                } else {
                    translatorListener.onFailure();
                }
            }
        });
    }

    /**
     * Two-step pivot for pairs Naver does not accept directly: Korean sources go Korean to English
     * to target, and any other source goes source to English to Korean.
     */
    private void translateNaverFirstStep(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String textToTranslate,
                                         @NonNull TranslatorListener translatorListener) {
        if (languageHelper.isKorean(context, fromLanguageCode)) {
            translateNaverFirstStepFromKorean(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener);
        } else {
            translateNaverFirstStepToKorean(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener);
        }
    }

    /**
     * Uses the listener-typed overload of translateNaver, which skips the pair check, so this step
     * cannot re-enter the pivot. If Naver fails, that overload tries Google before reporting
     * failure.
     */
    private void translateNaverFirstStepFromKorean(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String textToTranslate, TranslatorListener translatorListener) {
        // Naver a inglés, Microsoft o Google a cualquier otro
        translateNaver(apisKeys, fromLanguageCode, context.getString(R.string.language_code_english_default), textToTranslate, new NaverTranslateService.NaverTranslateServiceListener() {
            @Override
            public void onSuccess(String resolvedFromLanguageCode, String resolvedToLanguageCode, String translatedText) {
                // Only the third argument, the English text, is passed on; the codes reported by
                // the first step are not used.
                Log.d("firstStep", translatedText);

                translateNaverSecondStepFromKorean(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatedText, translatorListener);
            }

            @Override
            public void onFailure() {
                // Reached only after both Naver and the Google fallback inside translateNaver have
                // failed.
                translatorListener.onFailure();
            }
        });
    }

    /**
     * Chooses the second-step provider by whether isMicrosoftLanguage accepts the target code.
     */
    private void translateNaverSecondStepFromKorean(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String textToTranslate, String translatedText, TranslatorListener translatorListener) {
        if (languageHelper.isMicrosoftLanguage(toLanguageCode)) {
            translateNaverSecondStepFromKoreanWithMicrosoft(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatedText, translatorListener);
        } else {
            translateNaverSecondStepFromKoreanWithGoogle(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatedText, translatorListener);
        }
    }

    /**
     * Translates the English intermediate text, not the Korean original, from the default English
     * code to the target.
     */
    private void translateNaverSecondStepFromKoreanWithMicrosoft(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String originalText, String translatedText, @NonNull TranslatorListener translatorListener) {
        microsoftTranslatorService.translate(apisKeys.get(ApisKeys.MICROSOFT), translatedText,
                context.getString(R.string.language_code_english_default) , toLanguageCode, new MicrosoftTranslatorServiceV3.TranslationCallback() {
            @Override
            public void onSuccess(String detectedLanguageCode, String fromText, String resolvedToLanguageCode, String translatedText, String transliteration) {
                // Inside this callback, translatedText is the callback's own parameter, the final
                // text, shadowing the English text passed to the method; originalText keeps the
                // Korean input for the Translation.
                Translation translation = finishTranslate(detectedLanguageCode, resolvedToLanguageCode, originalText, translatedText, transliteration);
                translatorListener.onSuccess(translation);
            }

            @Override
            public void onFailed() {
                // Here translatedText is again the method's English text, so Google retries the
                // same second step; a Google failure then ends the request.
                translateNaverSecondStepFromKoreanWithGoogle(apisKeys, fromLanguageCode, toLanguageCode, originalText, translatedText, translatorListener);
            }
        });
    }

    private void translateNaverSecondStepFromKoreanWithGoogle(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String originalText, String translatedText, @NonNull TranslatorListener translatorListener) {
        googleTranslateService.setPackageName(context.getPackageName());
        googleTranslateService.setSignature(Helper.getSignature(context));
        // The source code is the default English code, since the input here is the first step's
        // English text.
        googleTranslateService.translate(apisKeys.get(ApisKeys.GOOGLE), context.getString(R.string.language_code_english_default), toLanguageCode, translatedText, new GoogleTranslateService.GoogleTranslateListener() {
            @Override
            public void onSuccess(String resolvedFromLanguageCode, String translatedText) {
                // Reports the caller's original codes and Korean text with Google's output; the
                // code Google resolved for the English input is discarded.
                Translation translation = finishTranslate(fromLanguageCode, toLanguageCode, originalText, translatedText);
                translatorListener.onSuccess(translation);
            }

            @Override
            public void onFailure() {
                translatorListener.onFailure();
            }
        });
    }

    /**
     * Picks the provider for the source-to-English step by whether isMicrosoftLanguage accepts the
     * source code.
     */
    private void translateNaverFirstStepToKorean(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String textToTranslate, TranslatorListener translatorListener) {
        // Microsoft o Google a inglés, Naver a coreano
        if (languageHelper.isMicrosoftLanguage(fromLanguageCode)) {
            translateNaverFirstStepToKoreanWithMicrosoft(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener);
        } else {
            translateNaverFirstStepToKoreanWithGoogle(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener);
        }
    }

    private void translateNaverFirstStepToKoreanWithMicrosoft(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String textToTranslate, TranslatorListener translatorListener) {
        // Passed false, so translateMicrosoft reports failure straight to this listener, whose
        // onFailure runs the Google version of the same first step.
        translateMicrosoft(apisKeys, fromLanguageCode, context.getString(R.string.language_code_english_default), textToTranslate, new TranslatorListener() {
            @Override
            public void onSuccess(@NonNull Translation translation) {
                // Only the English text of the intermediate Translation is carried forward; its
                // codes are dropped.
                translateNaverSecondStepToKorean(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translation.getToText(), translatorListener);
            }

            @Override
            public void onFailure() {
                translateNaverFirstStepToKoreanWithGoogle(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener);
            }
        }, false);
    }

    /**
     * Google takes the source to English with failover off, so a Google failure ends the request
     * without trying Microsoft.
     */
    private void translateNaverFirstStepToKoreanWithGoogle(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String textToTranslate, TranslatorListener translatorListener) {
        translateGoogle(apisKeys, fromLanguageCode, context.getString(R.string.language_code_english_default) , textToTranslate, new TranslatorListener() {
            @Override
            public void onSuccess(@NonNull Translation translation) {
                translateNaverSecondStepToKorean(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translation.getToText(), translatorListener);
            }

            @Override
            public void onFailure() {
                translatorListener.onFailure();
            }
        }, false);
    }

    /**
     * Final step: Naver, through the TranslatorListener overload, takes the English text to the
     * target, and that overload still checks isNaverPair for English and the target.
     */
    private void translateNaverSecondStepToKorean(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String originalText, String translatedText, TranslatorListener translatorListener) {
        translateNaver(apisKeys, context.getString(R.string.language_code_english_default), toLanguageCode, translatedText, new TranslatorListener() {
            @Override
            public void onSuccess(@NonNull Translation translation) {
                // The result reports the caller's original codes and text, not the English
                // intermediate, with an empty transliteration.
                translatorListener.onSuccess(finishTranslate(fromLanguageCode, toLanguageCode, originalText, translation.getToText()));
            }

            @Override
            public void onFailure() {
                translatorListener.onFailure();
            }
        });
    }

    /**
     * Makes a single Naver call when isNaverPair accepts the codes, and uses the English pivot
     * otherwise; the TranslatorListener argument type is what selects this overload over the one
     * below.
     */
    private void translateNaver(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String textToTranslate,
                                @NonNull TranslatorListener translatorListener) {
        if (!languageHelper.isNaverPair(fromLanguageCode, toLanguageCode)) {
            translateNaverFirstStep(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener);
        } else {
            // Credentials are read from the map and set on the shared Naver client before every
            // call, so each request uses the keys passed with it.
            naverTranslateService.setClientId(apisKeys.get(ApisKeys.NAVER_CLIENT_ID));
            naverTranslateService.setClientSecret(apisKeys.get(ApisKeys.NAVER_SECRET_KEY));

            naverTranslateService.translate(fromLanguageCode, toLanguageCode, textToTranslate, new NaverTranslateService.NaverTranslateServiceListener() {
                @Override
                public void onSuccess(String detectedLanguageCode, String fromText, String translatedText) {
                    // Success reports the requested codes, not the code Naver detected.
                    translatorListener.onSuccess(finishTranslate(fromLanguageCode, toLanguageCode, textToTranslate, translatedText));
                }

                @Override
                public void onFailure() {
                    // A Naver failure falls back to Google with failover off, so this call tries
                    // at most two providers.
                    translateGoogle(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, translatorListener, false);
                }
            });
        }
    }

    /**
     * Raw-callback overload used by the Korean-source first step. It has no isNaverPair check, and
     * a Naver failure is retried with Google, whose result is reshaped into the Naver listener's
     * three-argument form.
     */
    private void translateNaver(Map<String, String> apisKeys, String fromLanguageCode, String toLanguageCode, String textToTranslate,
                                NaverTranslateService.NaverTranslateServiceListener naverTranslateServiceListener) {
        naverTranslateService.setClientId(apisKeys.get(ApisKeys.NAVER_CLIENT_ID));
        naverTranslateService.setClientSecret(apisKeys.get(ApisKeys.NAVER_SECRET_KEY));

        naverTranslateService.translate(fromLanguageCode, toLanguageCode, textToTranslate, new NaverTranslateService.NaverTranslateServiceListener() {
            @Override
            public void onSuccess(String detectedLanguageCode, String fromText, String translatedText) {
                naverTranslateServiceListener.onSuccess(detectedLanguageCode, fromText, translatedText);
            }

            @Override
            public void onFailure() {
                translateGoogle(apisKeys, fromLanguageCode, toLanguageCode, textToTranslate, new TranslatorListener() {
                    @Override
                    public void onSuccess(@NonNull Translation translation) {
                        // On this fallback path, the first two arguments are the requested from
                        // and to codes rather than a detected code and source text.
                        naverTranslateServiceListener.onSuccess(fromLanguageCode, toLanguageCode, translation.getToText());
                    }

                    @Override
                    public void onFailure() {
                        naverTranslateServiceListener.onFailure();
                    }
                }, false);
            }
        });
    }

    /**
     * Shortcut for providers that return no transliteration; it stores an empty string, so the
     * field is never null on these paths.
     */
    private Translation finishTranslate(String fromLanguageCode, String toLanguageCode, String fromText, String toText) {
        return finishTranslate(fromLanguageCode, toLanguageCode, fromText, toText, "");
    }

    /**
     * The single place where results are packed into a Translation, so every provider path returns
     * the same shape.
     */
    private Translation finishTranslate(String fromLanguageCode, String toLanguageCode, String fromText, String toText, String transliteration) {
        return new Translation(fromLanguageCode, toLanguageCode, fromText, toText, transliteration);
    }

}
