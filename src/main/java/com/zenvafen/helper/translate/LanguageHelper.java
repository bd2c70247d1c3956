/*
 * Declares the language queries TranslatorService uses to route a translation. These are
 * single-language tests such as isKorean, isSpanish and isEnglish, and pair tests for Microsoft
 * and Naver. It also declares locale lookup, search and default-language accessors that return
 * ExtendedLocale data.
 */
package com.zenvafen.helper.translate;

import android.content.Context;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;

public interface LanguageHelper {

    /**
     * Pair test that picks Microsoft as the provider once the Korean and Spanish-to-English cases
     * are ruled out.
     */
    boolean isMicrosoftPair(@Nonnull String fromLanguageCode, @Nonnull String toLanguageCode);
    boolean isMicrosoftLanguage(@Nonnull String languageCode);
    boolean isGoogleCloudChinese(String languageCode);
    boolean isKorean(Context context, @Nonnull String languageCode);
    boolean isEnglish(Context context, @Nonnull String languageCode);
    boolean isSpanish(Context context, @Nonnull String languageCode);
    boolean isTTSLanguage(@Nonnull String languageCode);
    List<ExtendedLocale> getAllLocales();
    ArrayList<ExtendedLocale> getAllLocales(boolean staticList);
    ExtendedLocale getAutoExtendedLocale();
    Locale getDefaultLocale();
    String getFirstDefaultLanguage();
    String getSecondDefaultLanguage();
    ArrayList<ExtendedLocale> searchLocales(String phrase, boolean staticList);
    /**
     * Reactive form of searchLocales, delivering the matching list through an RxJava Observable.
     */
    Observable<List<ExtendedLocale>> searchLocalesObservable(String phrase, boolean staticList);
    ExtendedLocale getExtendedLocale(String locale);
    Integer getFlagId(String locale);
    String getEnglish();
    String getSpanish();
    String getChinese();
    String getIndonesianIn();
    String getIndonesianId();
    List<ExtendedLocale> getFromLocales();
    List<ExtendedLocale> getToLocales();

    String getSpeechToTextDefaultLanguageCode(String languageCode);

    /**
     * When this is false, TranslatorService translates through English in two steps instead of
     * making one Naver call.
     */
    boolean isNaverPair(@Nonnull String fromLanguageCode, @Nonnull String toLanguageCode);
}
