/*
 * Builds, once at construction, an in-memory catalogue of language codes and answers questions
 * about it: which engine lists a code belongs to, which flag drawable and ExtendedLocale go with
 * it, and which locales match a typed search. The constructor fills the flag map first, then reads
 * the string-array resources, merges the Microsoft and Google code lists into one ordered list,
 * and wraps each code in an ExtendedLocale stored under that code, plus an auto-detect entry under
 * the "auto" key. Sorted lists are rebuilt from that map on demand, so every list handed out holds
 * the same shared ExtendedLocale objects. Most lookups first turn underscores into hyphens, and
 * getExtendedLocale and getFlagId fall back to the auto entry for codes they do not know.
 */
package com.zenvafen.helper.translate;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zenvafen.helper.R;
import com.zenvafen.helper.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * Implements LanguageHelper on top of Android resources: all codes, engine lists and flag
 * drawables come from string, array and drawable resources read through the Context passed to the
 * constructor, and nothing is reloaded afterwards.
 */
public class LanguageHelperImpl implements LanguageHelper {

    /**
     * Log tag for the speech-to-text lookup messages below, set to the fully qualified class name.
     */
    private static final String TAG = LanguageHelperImpl.class.getName();
    /**
     * Key of the auto-detect entry in extendedLocalesMap, and the key getFlagId and
     * getExtendedLocale fall back to when a code is not found.
     */
    private static final String AUTO = "auto";
    /**
     * Chinese code returned for speech recognition in place of the app's own Chinese code;
     * isGoogleCloudChinese compares against it ignoring case.
     */
    private static final String GOOGLE_CLOUD_CHINESE = "cmn-Hans-CN";

    /**
     * Device display language reduced to a language-only Locale in initLanguages, for example
     * es_ES becomes es; it drives the Collator that orders locale lists.
     */
    private Locale defaultLocale;
    /**
     * Default language codes read from string resources by initDefaulLanguages, which runs last in
     * initLanguages, so these stay null until construction has finished.
     */
    protected String english;
    private String spanish;
    private String chinese;
    private String indonesianId;
    private String indonesianIn;

    /**
     * Every selectable code in a fixed order: all Microsoft codes first, then each Google code not
     * already present; getLocaleList walks it to build every sorted list.
     */
    private List<String> languagesCodes;
    /**
     * Code lists copied from array resources; membership checks on them are exact string matches,
     * so callers' codes are normalized first.
     */
    private List<String> microsoftTranslatableLanguages;
    private List<String> naverTranslatableLanguages;
    private List<String> microsoftSpeechLanguages;
    private List<String> premiumLanguages;
    /**
     * Codes accepted by speech recognition, searched first for an exact match and then by primary
     * language subtag in getSpeechToTextDefaultLanguageCode.
     */
    private ArrayList<String> speechToTextLanguages;

    /**
     * Language code to drawable resource id, filled by initFlags with either the circle or the
     * large set before any ExtendedLocale is created.
     */
    private HashMap<String, Integer> flags;
    /**
     * One ExtendedLocale per code in languagesCodes plus the auto entry; every list this class
     * returns holds these same instances, so setting a flag on one is seen through all of them.
     */
    private HashMap<String, ExtendedLocale> extendedLocalesMap;
    /**
     * Built by separate getAllLocales calls, so these are distinct lists sharing the same
     * elements: all and from start with the auto entry, to has none.
     */
    private List<ExtendedLocale> allExtenedLocales;
    private List<ExtendedLocale> fromExtendedLocales;
    private List<ExtendedLocale> toExtendedLocales;

    /**
     * The flags must be built before the languages, because creating each ExtendedLocale,
     * including the auto entry, reads its flag id from the flag map.
     */
    public LanguageHelperImpl(Context context, boolean useCircleFlags) {
        initFlags(context, useCircleFlags);
        initLanguages(context);
    }

    @Override
    public boolean isKorean(Context context, @Nonnull String language) {
        // Normalizes the code before comparing: underscores become hyphens and the second subtag
        // is upper-cased, so ko_kr becomes ko-KR; only the first two subtags survive, so a-b-c
        // becomes a-B.
        String lang = language.replace("_", "-");

        if(lang.contains("-")){
            String[] s = lang.split("-");
            lang = s[0] + "-" + s[1].toUpperCase();
        }

        // Equality with the resource code is case-sensitive, so the primary subtag must already be
        // in the resource's case.
        return lang.equals(context.getString(R.string.language_code_korean));
    }

    @Override
    public String getEnglish() {
        return english;
    }

    @Override
    public String getSpanish() {
        return spanish;
    }

    @Override
    public String getChinese() {
        return chinese;
    }

    @Override
    public String getIndonesianId() {
        return indonesianId;
    }

    @Override
    public String getIndonesianIn() {
        return indonesianIn;
    }

    /**
     * Case-insensitive comparison with cmn-Hans-CN, the value getSpeechToTextDefaultLanguageCode
     * returns for the app's Chinese code.
     */
    @Override
    public boolean isGoogleCloudChinese(String languageCode){
        return languageCode.equalsIgnoreCase(GOOGLE_CLOUD_CHINESE);
    }

    /**
     * Same normalization as isKorean, compared against the default Spanish resource code only, so
     * a regional Spanish code that differs from it returns false.
     */
    @Override
    public boolean isSpanish(Context context, @Nonnull String language) {
        String lang = language.replace("_", "-");

        if(lang.contains("-")){
            String[] s = lang.split("-");
            lang = s[0] + "-" + s[1].toUpperCase();
        }

        return lang.equals(context.getString(R.string.language_code_spanish_default));
    }

    /**
     * Same normalization as isKorean, compared against the default English resource code only.
     */
    @Override
    public boolean isEnglish(Context context, @Nonnull String language) {
        String lang = language.replace("_", "-");

        if(lang.contains("-")){
            String[] s = lang.split("-");
            lang = s[0] + "-" + s[1].toUpperCase();
        }

        return lang.equals(context.getString(R.string.language_code_english_default));
    }

    /**
     * Normalizes like isKorean, so en_us and en-US both look up en-US in the Microsoft list.
     */
    @Override
    public boolean isMicrosoftLanguage(@Nonnull String language) {

        String lang = language.replace("_", "-");

        if(lang.contains("-")){
            String[] s = lang.split("-");
            lang = s[0] + "-" + s[1].toUpperCase();
        }

        return microsoftTranslatableLanguages.contains(lang);
    }

    /**
     * Both sides must be Naver languages; one supported side is not enough.
     */
    @Override
    public boolean isNaverPair(@Nonnull String from, @Nonnull String to) {
        return isNaverLanguage(from) && isNaverLanguage(to);
    }

    /**
     * Both sides must pass isMicrosoftLanguage for the pair to count.
     */
    @Override
    public boolean isMicrosoftPair(@Nonnull String from, @Nonnull String to) {
        return isMicrosoftLanguage(from) && isMicrosoftLanguage(to);
    }

    /**
     * Returns the English code, which is null until initDefaulLanguages has run at the end of
     * initLanguages.
     */
    @Override
    public String getFirstDefaultLanguage() {
        return this.getEnglish();
    }

    /**
     * Returns the Spanish code, which is set at the same late point as the English one.
     */
    @Override
    public String getSecondDefaultLanguage() {
        return this.getSpanish();
    }

    @Override
    public boolean isTTSLanguage(@Nonnull String lang) {
        //There are some language that need the microsoft speech
        //We need to change the spected _ char for - char
        lang = lang.replace("_", "-");
        // Unlike the other checks, the region is not upper-cased here, so en_us becomes en-us and
        // must appear in that exact case in the speech list.
        return microsoftSpeechLanguages.contains(lang);
    }

    /**
     * Picks the recognition code for a spoken language in three steps: the app's Chinese code maps
     * to cmn-Hans-CN, an exact match in the list is returned as is, otherwise the first list entry
     * with the same primary subtag wins; for example es_AR, if absent, returns whichever es- entry
     * comes first in the array. Returns an empty string when nothing matches.
     */
    @Override
    public String getSpeechToTextDefaultLanguageCode(String spoken_language){
        Log.i(TAG, "STT - Vamos a buscar el codigo de idioma a reconocer para "+spoken_language);

        spoken_language = spoken_language.replace("_", "-");

        // Checked before the list, so the Chinese code is answered with cmn-Hans-CN even if the
        // list also holds it.
        if(spoken_language.equals(chinese)){
            Log.i(TAG, "STT - Idiomas a reconocer "+ chinese + ". Se configura con "+ GOOGLE_CLOUD_CHINESE);
            return GOOGLE_CLOUD_CHINESE;
        }

        if(speechToTextLanguages.contains(spoken_language)){
            Log.i(TAG, "STT - Idioma a reconocer: "+ spoken_language);
            return spoken_language;
        }else{
            // Array order decides which regional variant is chosen when several share the primary
            // subtag; no region upper-casing is done, so the exact match above is case-sensitive.
            for(int i = 0; i<speechToTextLanguages.size(); i++){
                String stt_language = speechToTextLanguages.get(i);
                String shortCode = stt_language.split("-")[0];
                String shortLanguageProvidedCode = spoken_language.split("-")[0];

                if(shortCode.equals(shortLanguageProvidedCode)){
                    Log.i(TAG, "STT - ShortCode: "+shortCode);
                    Log.i(TAG, "STT - ShortLanguageProvidedCode: "+shortLanguageProvidedCode);
                    Log.i(TAG, "STT - Idioma a reconocer: "+stt_language);
                    return stt_language;
                }
            }

            Log.w(TAG, "STT - No se ha encontrado el idioma a reconocer");
            // Callers get an empty string, not null, when no language shares the primary subtag.
            return "";
        }
    }

    @Override
    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    /**
     * Only underscores are replaced here, with no case change, so the code must match a key
     * exactly as it appears in the resource arrays.
     */
    @Override
    public ExtendedLocale getExtendedLocale(String languageCode) {
        String lang = languageCode.replace("_", "-");

        if(extendedLocalesMap.containsKey(lang)) {
            return extendedLocalesMap.get(lang);
        }else{
            Log.d("doesn't contain", lang);
            // Unknown codes get the shared auto-detect entry instead of null.
            return extendedLocalesMap.get(AUTO);
        }
    }

    /**
     * Returns the list built during construction; it is not re-sorted, but calls to
     * getAllLocales(boolean) reset the suggested flag on its elements because they share them.
     */
    @Override
    public List<ExtendedLocale> getAllLocales() {
        return allExtenedLocales;
    }

    /**
     * Builds a fresh list on each call from languagesCodes through the map, sorts it, optionally
     * puts the auto entry first, and clears the suggested flag on every element.
     */
    @Override
    public ArrayList<ExtendedLocale> getAllLocales(boolean includeAuto) {
        ArrayList<ExtendedLocale> locales = getLocaleList();

        // The Collator follows the device language kept in defaultLocale, so accented names sort
        // as that language expects.
        final Collator collator = Collator.getInstance(this.defaultLocale);
        // Sorts by Locale.getDisplayLanguage, the bare language name, not by each entry's display
        // name; en-US and en-GB compare equal, and because Collections.sort is stable they keep
        // their languagesCodes order.
        Collections.sort(locales, (extendedAL, extendedAL2) -> {
            Locale loc1 = extendedAL.getLocale();
            Locale loc2 = extendedAL2.getLocale();

            return collator.compare(loc1.getDisplayLanguage(), loc2.getDisplayLanguage());
        });

        // Inserted after sorting so the auto entry is always at index 0 rather than placed by its
        // name.
        if(includeAuto)
            locales.add(0, getExtendedLocale(AUTO));

        // Clears suggestions left by an earlier searchLocalesObservable call; since the objects
        // are shared, this also changes elements seen through the lists held in the fields.
        for(ExtendedLocale el: locales){
            el.setSuggested(false);
        }

        return locales;
    }

    @Override
    public List<ExtendedLocale> getFromLocales() {
        return fromExtendedLocales;
    }

    @Override
    public List<ExtendedLocale> getToLocales() {
        return toExtendedLocales;
    }

    /**
     * Matches the typed prefix against each entry's display name and, failing that, against the
     * English language name; entries found only through English are marked suggested. Both names
     * are reduced to ASCII first, for example Français becomes Francais, so fran matches it, while
     * the search text itself is only lower-cased. An empty search matches every entry.
     */
    @Override
    public Observable<List<ExtendedLocale>> searchLocalesObservable(String searchedText, boolean includeAuto) {
        List<ExtendedLocale> returnList = new ArrayList<>();
        // getAllLocales clears every suggested flag first, so only this search's English-name
        // matches end up marked.
        List<ExtendedLocale> langs = getAllLocales(includeAuto);

        for(ExtendedLocale l: langs){
            // NFD splits accented letters into base letter plus combining mark, so removing
            // non-ASCII characters next keeps the base letter; names in non-Latin scripts are
            // removed whole and become empty.
            String language = Normalizer.normalize(l.getDisplayLanguage(), Normalizer.Form.NFD);
            language = language.replaceAll("[^\\p{ASCII}]", "");
            language = language.replaceAll("\\p{M}", "");

            // The auto entry has no locale, so its own name stands for the English one.
            String englishLanguage = Normalizer.normalize(l.isAuto() ? l.getDisplayLanguage() : l.getLocale().getDisplayLanguage(Locale.ENGLISH), Normalizer.Form.NFD);
            englishLanguage = englishLanguage.replaceAll("[^\\p{ASCII}]", "");
            englishLanguage = englishLanguage.replaceAll("\\p{M}", "");

            // A local-name match takes precedence, so an entry matching both ways is added once
            // and not marked suggested.
            if(language.toLowerCase().startsWith(searchedText.toLowerCase())){
                returnList.add(l);
            }else if(englishLanguage.toLowerCase().startsWith(searchedText.toLowerCase())){
                l.setSuggested(true);
                returnList.add(l);
            }
        }

        // The list is filtered when this method is called; the Observable emits that finished list
        // and delivers it on the Android main thread.
        return Observable.just(returnList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Simpler search: case-insensitive prefix match on the display name only, with no accent
     * stripping, no English fallback and no change to the suggested flags beyond the reset done by
     * getAllLocales.
     */
    @Override
    public ArrayList<ExtendedLocale> searchLocales(String searchedText, boolean includeAuto) {
        ArrayList<ExtendedLocale> returnList = new ArrayList<>();

        List<ExtendedLocale> langs = getAllLocales(includeAuto);

        for(ExtendedLocale l: langs){
            if(l.getDisplayLanguage().toLowerCase().startsWith(searchedText.toLowerCase())){
                returnList.add(l);
            }
        }

        return returnList;
    }

    /**
     * Only underscores are replaced before the lookup, so keys must match the resource codes in
     * case.
     */
    @Override
    public Integer getFlagId(String languageCode) {

        String lang = languageCode.replace("_", "-");

        if(flags.containsKey(lang)){
            return flags.get(lang);
        }

        // Unknown codes get the auto flag id; that lookup uses the AUTO constant, while the map
        // was filled with the language_code_auto string resource as its key.
        return flags.get(AUTO);
    }

    /**
     * Returns the same auto-detect instance that getAllLocales(true) places first.
     */
    @Override
    public ExtendedLocale getAutoExtendedLocale() {
        return getExtendedLocale(AUTO);
    }

    /**
     * Reads the default codes from string resources; called at the end of initLanguages, after the
     * locale lists are built.
     */
    private void initDefaulLanguages(Context context){
        this.english = context.getString(R.string.language_code_english_default);
        this.spanish = context.getString(R.string.language_code_spanish_default);
        this.chinese = context.getString(R.string.language_code_chinese_default);
        this.indonesianId = context.getString(R.string.language_code_indonesian_id);
        this.indonesianIn = context.getString(R.string.language_code_indonesian_in);
    }

    /**
     * Turns a code into a java.util.Locale: pt_br becomes Locale("pt", "BR") and a bare fr becomes
     * Locale("fr"); a third subtag is dropped, so zh-Hans-CN becomes Locale("zh", "HANS").
     */
    private Locale createLocale(String language){
        String lang = language.replace("_", "-");

        if(lang.contains("-")){
            String[] s = lang.split("-");
            return new Locale(s[0], s[1].toUpperCase());
        }else{
            return new Locale(lang);
        }
    }

    /**
     * Loads every code list from array resources, builds languagesCodes, fixes the display locale,
     * fills extendedLocalesMap and the three cached lists, then the default codes. It reads the
     * flag map through getFlagId, so initFlags must have run before it.
     */
    protected void initLanguages(Context context){
        microsoftTranslatableLanguages = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.microsoft_translatable_languages)));
        naverTranslatableLanguages = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.naver_translatable_languages)));
        microsoftSpeechLanguages = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.microsoft_speech_languages)));
        premiumLanguages = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.premium_languages)));

        ArrayList<String> googleLanguages = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.google_translatable_languages)));
        speechToTextLanguages = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.speech_to_text_languages)));

        // Order here is the order getLocaleList walks, and through the stable sort it decides how
        // entries with the same language name are ordered.
        languagesCodes = new ArrayList<>();
        languagesCodes.addAll(microsoftTranslatableLanguages);

        // Google codes are appended only when absent, so a code in both lists appears once, in its
        // Microsoft position.
        for(String l: googleLanguages){
            if(!languagesCodes.contains(l)){
                languagesCodes.add(l);
            }
        }

        // From API 24 the configuration holds a LocaleList and its first entry is the preferred
        // language; older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.defaultLocale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            this.defaultLocale = context.getResources().getConfiguration().locale;
        }

        // Keeps only the language part, for example es_ES becomes es, so the Collator depends on
        // the language alone.
        if(this.defaultLocale.toString().contains("_")) {
            this.defaultLocale = new Locale(this.defaultLocale.toString().split("_")[0]);
        }

        this.extendedLocalesMap = new HashMap<>();

        // Codes whose display names get the by_default wording in createExtendedLocale.
        ArrayList<String> by_default = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.languages_by_default)));

        // The auto entry has no Locale, only a resource name and the auto flag, and never needs
        // premium; it is put in the map before any list is built so getAllLocales(true) can find
        // it.
        ExtendedLocale el = new ExtendedLocale();
        el.setAuto(true);
        el.setDisplayLanguage(context.getString(R.string.auto_detect));
        el.setFlagId(this.getFlagId(AUTO));
        el.setPremiumRequired(false);
        this.extendedLocalesMap.put(AUTO, el);

        // A code listed twice in the resource arrays would be put twice, and the later
        // ExtendedLocale replaces the earlier one.
        for(int i = 0; i != languagesCodes.size(); i++) {
            String l = languagesCodes.get(i);
            this.extendedLocalesMap.put(l, this.createExtendedLocale(context, l, by_default));
        }

        // Three separate getAllLocales calls give three lists sharing the same elements, so
        // re-ordering one list does not affect the others.
        this.allExtenedLocales = this.getAllLocales(true);
        this.fromExtendedLocales = this.getAllLocales(true);
        this.toExtendedLocales = this.getAllLocales(false);

        // Runs last, so the English, Spanish and Chinese codes are unset while the lists above are
        // built.
        this.initDefaulLanguages(context);
    }

    /**
     * Same normalization as isKorean before an exact lookup in the Naver list.
     */
    private boolean isNaverLanguage(@Nonnull String language) {
        String lang = language.replace("_", "-");

        if(lang.contains("-")){
            String[] s = lang.split("-");
            lang = s[0] + "-" + s[1].toUpperCase();
        }

        return naverTranslatableLanguages.contains(lang);
    }

    /**
     * Every code in languagesCodes has a map entry after initLanguages, so each lookup returns its
     * own locale rather than the auto fallback.
     */
    private ArrayList<ExtendedLocale> getLocaleList(){
        ArrayList<ExtendedLocale> returnList = new ArrayList<>();
        for(String code : languagesCodes){
            returnList.add(getExtendedLocale(code));
        }
        return returnList;
    }

    /**
     * Builds the entry for one code: its Locale, premium flag, display name and flag id. The name
     * comes from Locale.getDisplayName in the JVM default locale, for example español (México), is
     * wrapped in the by_default format string when the code is listed as a default, and is then
     * capitalized.
     */
    private ExtendedLocale createExtendedLocale(Context context, String languageCode, List<String> by_default){
        Locale l = createLocale(languageCode);

        ExtendedLocale temp = new ExtendedLocale();
        temp.setAuto(false);
        temp.setLocale(l);
        // Premium is decided by an exact match of the raw resource code against the premium list,
        // without normalization.
        temp.setPremiumRequired(premiumLanguages.contains(languageCode));

        String name = l.getDisplayName();

        // The by_default string resource is used as a format string with the locale name as its
        // one argument.
        if(by_default.contains(languageCode)) {
            name = StringUtils.capitalize(context.getString(R.string.by_default, name));
        }else{
            name = StringUtils.capitalize(name);
        }

        temp.setDisplayLanguage(name);
        // Reads the flag map, which is why initFlags must run before initLanguages.
        temp.setFlagId(this.getFlagId(languageCode));
        return temp;
    }

    //region Flags

    private void initFlags(Context context, boolean forceUseCircleFlags){
        // Starts an empty map and fills it with one of two drawable sets chosen by the constructor
        // flag; both sets use the same code resources as keys, so only the drawables differ.
        flags = new HashMap<>();

        if(forceUseCircleFlags){
            this.initFlagsCircle(context);
        }else{
            this.initFlagsLarge(context);
        }
    }

    /**
     * Keys come from string resources; if two resources resolve to the same code, the later put
     * wins. Several codes share one drawable, for example cebuano and tagalog reuse the filipino
     * circle.
     */
    private void initFlagsCircle(Context context){
        flags.put(context.getString(R.string.language_code_auto), R.drawable.flag_circle_auto);
        flags.put(context.getString(R.string.language_code_afrikaans), R.drawable.flag_circle_afrikaans);
        flags.put(context.getString(R.string.language_code_albanian), R.drawable.flag_circle_albanian);
        flags.put(context.getString(R.string.language_code_arabic), R.drawable.flag_circle_arabic);
        flags.put(context.getString(R.string.language_code_armenian), R.drawable.flag_circle_armenian);
        flags.put(context.getString(R.string.language_code_azerbaijani), R.drawable.flag_circle_azerbaijani);
        flags.put(context.getString(R.string.language_code_basque), R.drawable.flag_circle_basque);
        flags.put(context.getString(R.string.language_code_belarusian), R.drawable.flag_circle_belarusian);
        flags.put(context.getString(R.string.language_code_bengali), R.drawable.flag_circle_bengali);
        flags.put(context.getString(R.string.language_code_bosnian), R.drawable.flag_circle_bosnian);
        flags.put(context.getString(R.string.language_code_bulgarian), R.drawable.flag_circle_bulgarian);
        flags.put(context.getString(R.string.language_code_catalan), R.drawable.flag_circle_catalan);
        flags.put(context.getString(R.string.language_code_cebuano), R.drawable.flag_circle_filipino);
        flags.put(context.getString(R.string.language_code_chinese_default), R.drawable.flag_circle_chinese);
        flags.put(context.getString(R.string.language_code_chinese_china), R.drawable.flag_circle_chinese);
        flags.put(context.getString(R.string.language_code_chinese_taiwanese), R.drawable.flag_circle_taiwan);
        flags.put(context.getString(R.string.language_code_chinese_hong_kong), R.drawable.flag_circle_cantonese);
        flags.put(context.getString(R.string.language_code_croatian), R.drawable.flag_circle_croatian);
        flags.put(context.getString(R.string.language_code_czech), R.drawable.flag_circle_czech);
        flags.put(context.getString(R.string.language_code_danish), R.drawable.flag_circle_danish);
        flags.put(context.getString(R.string.language_code_dutch), R.drawable.flag_circle_dutch);
        flags.put(context.getString(R.string.language_code_english_default), R.drawable.flag_circle_english);
        flags.put(context.getString(R.string.language_code_english_usa), R.drawable.flag_circle_usa);
        flags.put(context.getString(R.string.language_code_english_australian), R.drawable.flag_circle_australia);
        flags.put(context.getString(R.string.language_code_english_canadian), R.drawable.flag_circle_canada);
        flags.put(context.getString(R.string.language_code_english_england), R.drawable.flag_circle_english);
        flags.put(context.getString(R.string.language_code_english_indian), R.drawable.flag_circle_hindi);
        flags.put(context.getString(R.string.language_code_english_irish), R.drawable.flag_circle_irish);
        flags.put(context.getString(R.string.language_code_esperanto), R.drawable.flag_circle_esperanto);
        flags.put(context.getString(R.string.language_code_estonian), R.drawable.flag_circle_estonian);
        flags.put(context.getString(R.string.language_code_filipino), R.drawable.flag_circle_filipino);
        flags.put(context.getString(R.string.language_code_tagalog), R.drawable.flag_circle_filipino);
        flags.put(context.getString(R.string.language_code_finnish), R.drawable.flag_circle_finnish);
        flags.put(context.getString(R.string.language_code_french_default), R.drawable.flag_circle_french);
        flags.put(context.getString(R.string.language_code_french_france), R.drawable.flag_circle_french);
        flags.put(context.getString(R.string.language_code_french_swiss), R.drawable.flag_circle_switzerland);
        flags.put(context.getString(R.string.language_code_french_canadian), R.drawable.flag_circle_canada);
        flags.put(context.getString(R.string.language_code_galician), R.drawable.flag_circle_galician);
        flags.put(context.getString(R.string.language_code_georgian), R.drawable.flag_circle_georgian);
        flags.put(context.getString(R.string.language_code_german_default), R.drawable.flag_circle_german);
        flags.put(context.getString(R.string.language_code_german_germany), R.drawable.flag_circle_german);
        flags.put(context.getString(R.string.language_code_german_austrian), R.drawable.flag_circle_austria);
        flags.put(context.getString(R.string.language_code_german_swiss), R.drawable.flag_circle_switzerland);
        flags.put(context.getString(R.string.language_code_greek), R.drawable.flag_circle_greek);
        flags.put(context.getString(R.string.language_code_gujarati), R.drawable.flag_circle_hindi);
        flags.put(context.getString(R.string.language_code_haitian), R.drawable.flag_circle_haitian);
        flags.put(context.getString(R.string.language_code_hausa), R.drawable.flag_circle_igbo);
        flags.put(context.getString(R.string.language_code_hebrew), R.drawable.flag_circle_hebrew);
        flags.put(context.getString(R.string.language_code_hindi), R.drawable.flag_circle_hindi);
        flags.put(context.getString(R.string.language_code_hmong), R.drawable.flag_circle_chinese);
        flags.put(context.getString(R.string.language_code_hungarian), R.drawable.flag_circle_hungarian);
        flags.put(context.getString(R.string.language_code_icelandic), R.drawable.flag_circle_icelandic);
        flags.put(context.getString(R.string.language_code_igbo), R.drawable.flag_circle_igbo);
        flags.put(context.getString(R.string.language_code_indonesian_id), R.drawable.flag_circle_indonesian);
        flags.put(context.getString(R.string.language_code_indonesian_in), R.drawable.flag_circle_indonesian);
        flags.put(context.getString(R.string.language_code_irish), R.drawable.flag_circle_irish);
        flags.put(context.getString(R.string.language_code_italian), R.drawable.flag_circle_italian);
        flags.put(context.getString(R.string.language_code_japanese), R.drawable.flag_circle_japanese);
        flags.put(context.getString(R.string.language_code_javanese), R.drawable.flag_circle_indonesian);
        flags.put(context.getString(R.string.language_code_kannada), R.drawable.flag_circle_hindi);
        flags.put(context.getString(R.string.language_code_khmer), R.drawable.flag_circle_khmer);
        flags.put(context.getString(R.string.language_code_korean), R.drawable.flag_circle_korean);
        flags.put(context.getString(R.string.language_code_lao), R.drawable.flag_circle_lao);
        flags.put(context.getString(R.string.language_code_latin), R.drawable.flag_circle_latin);
        flags.put(context.getString(R.string.language_code_latvian), R.drawable.flag_circle_latvian);
        flags.put(context.getString(R.string.language_code_lithuanian), R.drawable.flag_circle_lithuanian);
        flags.put(context.getString(R.string.language_code_macedonian), R.drawable.flag_circle_macedonian);
        flags.put(context.getString(R.string.language_code_malay), R.drawable.flag_circle_malay);
        flags.put(context.getString(R.string.language_code_maltese), R.drawable.flag_circle_maltese);
        flags.put(context.getString(R.string.language_code_maori), R.drawable.flag_circle_maori);
        flags.put(context.getString(R.string.language_code_marathi), R.drawable.flag_circle_marathi);
        flags.put(context.getString(R.string.language_code_mongolian), R.drawable.flag_circle_mongolian);
        flags.put(context.getString(R.string.language_code_nepali), R.drawable.flag_circle_nepali);
        flags.put(context.getString(R.string.language_code_norwegian_bokmal), R.drawable.flag_circle_norwegian);
        flags.put(context.getString(R.string.language_code_norwegian), R.drawable.flag_circle_norwegian);
        flags.put(context.getString(R.string.language_code_farsi), R.drawable.flag_circle_arabic);
        flags.put(context.getString(R.string.language_code_punjabi), R.drawable.flag_circle_hindi);
        flags.put(context.getString(R.string.language_code_polish), R.drawable.flag_circle_polish);
        flags.put(context.getString(R.string.language_code_portuguese_default), R.drawable.flag_circle_portuguese);
        flags.put(context.getString(R.string.language_code_portuguese_portugal), R.drawable.flag_circle_portuguese);
        flags.put(context.getString(R.string.language_code_portuguese_brasilian), R.drawable.flag_circle_brazil);
        flags.put(context.getString(R.string.language_code_romanian), R.drawable.flag_circle_romanian);
        flags.put(context.getString(R.string.language_code_russian), R.drawable.flag_circle_russian);
        flags.put(context.getString(R.string.language_code_sinhala), R.drawable.flag_circle_sinhala);
        flags.put(context.getString(R.string.language_code_serbian), R.drawable.flag_circle_serbian);
        flags.put(context.getString(R.string.language_code_slovak), R.drawable.flag_circle_slovak);
        flags.put(context.getString(R.string.language_code_slovenian), R.drawable.flag_circle_slovenian);
        flags.put(context.getString(R.string.language_code_somali), R.drawable.flag_circle_somali);
        flags.put(context.getString(R.string.language_code_spanish_default), R.drawable.flag_circle_spanish);
        flags.put(context.getString(R.string.language_code_spanish_spain), R.drawable.flag_circle_spanish);
        flags.put(context.getString(R.string.language_code_spanish_mexican), R.drawable.flag_circle_mexico);
        flags.put(context.getString(R.string.language_code_swahili), R.drawable.flag_circle_afrikaans);
        flags.put(context.getString(R.string.language_code_swedish), R.drawable.flag_circle_swedish);
        flags.put(context.getString(R.string.language_code_tamil), R.drawable.flag_circle_sinhala);
        flags.put(context.getString(R.string.language_code_telugu), R.drawable.flag_circle_hindi);
        flags.put(context.getString(R.string.language_code_thai), R.drawable.flag_circle_thai);
        flags.put(context.getString(R.string.language_code_turkish), R.drawable.flag_circle_turkish);
        flags.put(context.getString(R.string.language_code_ukranian), R.drawable.flag_circle_ukranian);
        flags.put(context.getString(R.string.language_code_urdu), R.drawable.flag_circle_urdu);
        flags.put(context.getString(R.string.language_code_vietnamese), R.drawable.flag_circle_vietnamese);
        flags.put(context.getString(R.string.language_code_welsh), R.drawable.flag_circle_welsh);
        flags.put(context.getString(R.string.language_code_yiddish), R.drawable.flag_circle_yiddish);
        flags.put(context.getString(R.string.language_code_yoruba), R.drawable.flag_circle_igbo);
        flags.put(context.getString(R.string.language_code_cantonese), R.drawable.flag_circle_cantonese);
        flags.put(context.getString(R.string.language_code_fijian), R.drawable.flag_circle_fijian);
        flags.put(context.getString(R.string.language_code_tahitian), R.drawable.flag_circle_tahitian);
        flags.put(context.getString(R.string.language_code_tongan), R.drawable.flag_circle_tongan);
        flags.put(context.getString(R.string.language_code_zulu), R.drawable.flag_circle_afrikaans);
        flags.put(context.getString(R.string.language_code_amharic), R.drawable.flag_circle_amharic);
        flags.put(context.getString(R.string.language_code_nyanja), R.drawable.flag_circle_nyanja);
        flags.put(context.getString(R.string.language_code_corsican), R.drawable.flag_circle_corsican);
        flags.put(context.getString(R.string.language_code_hawaiian), R.drawable.flag_circle_hawaiian);
        flags.put(context.getString(R.string.language_code_kazakh), R.drawable.flag_circle_kazakh);
        flags.put(context.getString(R.string.language_code_kurdish), R.drawable.flag_circle_kurdish);
        flags.put(context.getString(R.string.language_code_kyrgyz), R.drawable.flag_circle_kyrgyz);
        flags.put(context.getString(R.string.language_code_luxembourgish), R.drawable.flag_circle_luxembourgish);
        flags.put(context.getString(R.string.language_code_malagasy), R.drawable.flag_circle_malagasy);
        flags.put(context.getString(R.string.language_code_malayalam), R.drawable.flag_circle_hindi);
        flags.put(context.getString(R.string.language_code_pashto), R.drawable.flag_circle_pashto);
        flags.put(context.getString(R.string.language_code_burmese), R.drawable.flag_circle_burmese);
        flags.put(context.getString(R.string.language_code_samoan), R.drawable.flag_circle_samoan);
        flags.put(context.getString(R.string.language_code_scottish_gaelic), R.drawable.flag_circle_scottish_gaelic);
        flags.put(context.getString(R.string.language_code_southern_sotho), R.drawable.flag_circle_southern_sotho);
        flags.put(context.getString(R.string.language_code_shona), R.drawable.flag_circle_shona);
        flags.put(context.getString(R.string.language_code_sindhi), R.drawable.flag_circle_sindhi);
        flags.put(context.getString(R.string.language_code_sundanese), R.drawable.flag_circle_sundanese);
        flags.put(context.getString(R.string.language_code_tajik), R.drawable.flag_circle_tajik);
        flags.put(context.getString(R.string.language_code_uzbek), R.drawable.flag_circle_uzbek);
        flags.put(context.getString(R.string.language_code_xhosa), R.drawable.flag_circle_afrikaans);
    }

    /**
     * Same keys and sharing as initFlagsCircle, mapped to the large flag drawables instead.
     */
    private void initFlagsLarge(Context context){
        flags.put(context.getString(R.string.language_code_auto), R.drawable.flag_auto);
        flags.put(context.getString(R.string.language_code_afrikaans), R.drawable.flag_afrikaans);
        flags.put(context.getString(R.string.language_code_albanian), R.drawable.flag_albanian);
        flags.put(context.getString(R.string.language_code_arabic), R.drawable.flag_arabic);
        flags.put(context.getString(R.string.language_code_armenian), R.drawable.flag_armenian);
        flags.put(context.getString(R.string.language_code_azerbaijani), R.drawable.flag_azerbaijani);
        flags.put(context.getString(R.string.language_code_basque), R.drawable.flag_basque);
        flags.put(context.getString(R.string.language_code_belarusian), R.drawable.flag_belarusian);
        flags.put(context.getString(R.string.language_code_bengali), R.drawable.flag_bengali);
        flags.put(context.getString(R.string.language_code_bosnian), R.drawable.flag_bosnian);
        flags.put(context.getString(R.string.language_code_bulgarian), R.drawable.flag_bulgarian);
        flags.put(context.getString(R.string.language_code_catalan), R.drawable.flag_catalan);
        flags.put(context.getString(R.string.language_code_cebuano), R.drawable.flag_filipino);
        flags.put(context.getString(R.string.language_code_chinese_default), R.drawable.flag_chinese);
        flags.put(context.getString(R.string.language_code_chinese_china), R.drawable.flag_chinese);
        flags.put(context.getString(R.string.language_code_chinese_taiwanese), R.drawable.flag_taiwan);
        flags.put(context.getString(R.string.language_code_chinese_hong_kong), R.drawable.flag_cantonese);
        flags.put(context.getString(R.string.language_code_croatian), R.drawable.flag_croatian);
        flags.put(context.getString(R.string.language_code_czech), R.drawable.flag_czech);
        flags.put(context.getString(R.string.language_code_danish), R.drawable.flag_danish);
        flags.put(context.getString(R.string.language_code_dutch), R.drawable.flag_dutch);
        flags.put(context.getString(R.string.language_code_english_default), R.drawable.flag_english);
        flags.put(context.getString(R.string.language_code_english_usa), R.drawable.flag_usa);
        flags.put(context.getString(R.string.language_code_english_australian), R.drawable.flag_australia);
        flags.put(context.getString(R.string.language_code_english_canadian), R.drawable.flag_canada);
        flags.put(context.getString(R.string.language_code_english_england), R.drawable.flag_english);
        flags.put(context.getString(R.string.language_code_english_indian), R.drawable.flag_hindi);
        flags.put(context.getString(R.string.language_code_english_irish), R.drawable.flag_irish);
        flags.put(context.getString(R.string.language_code_esperanto), R.drawable.flag_esperanto);
        flags.put(context.getString(R.string.language_code_estonian), R.drawable.flag_estonian);
        flags.put(context.getString(R.string.language_code_filipino), R.drawable.flag_filipino);
        flags.put(context.getString(R.string.language_code_tagalog), R.drawable.flag_filipino);
        flags.put(context.getString(R.string.language_code_finnish), R.drawable.flag_finnish);
        flags.put(context.getString(R.string.language_code_french_default), R.drawable.flag_french);
        flags.put(context.getString(R.string.language_code_french_france), R.drawable.flag_french);
        flags.put(context.getString(R.string.language_code_french_swiss), R.drawable.flag_switzerland);
        flags.put(context.getString(R.string.language_code_french_canadian), R.drawable.flag_canada);
        flags.put(context.getString(R.string.language_code_galician), R.drawable.flag_galician);
        flags.put(context.getString(R.string.language_code_georgian), R.drawable.flag_georgian);
        flags.put(context.getString(R.string.language_code_german_default), R.drawable.flag_german);
        flags.put(context.getString(R.string.language_code_german_germany), R.drawable.flag_german);
        flags.put(context.getString(R.string.language_code_german_austrian), R.drawable.flag_austria);
        flags.put(context.getString(R.string.language_code_german_swiss), R.drawable.flag_switzerland);
        flags.put(context.getString(R.string.language_code_greek), R.drawable.flag_greek);
        flags.put(context.getString(R.string.language_code_gujarati), R.drawable.flag_hindi);
        flags.put(context.getString(R.string.language_code_haitian), R.drawable.flag_haitian);
        flags.put(context.getString(R.string.language_code_hausa), R.drawable.flag_igbo);
        flags.put(context.getString(R.string.language_code_hebrew), R.drawable.flag_hebrew);
        flags.put(context.getString(R.string.language_code_hindi), R.drawable.flag_hindi);
        flags.put(context.getString(R.string.language_code_hmong), R.drawable.flag_chinese);
        flags.put(context.getString(R.string.language_code_hungarian), R.drawable.flag_hungarian);
        flags.put(context.getString(R.string.language_code_icelandic), R.drawable.flag_icelandic);
        flags.put(context.getString(R.string.language_code_igbo), R.drawable.flag_igbo);
        flags.put(context.getString(R.string.language_code_indonesian_id), R.drawable.flag_indonesian);
        flags.put(context.getString(R.string.language_code_indonesian_in), R.drawable.flag_indonesian);
        flags.put(context.getString(R.string.language_code_irish), R.drawable.flag_irish);
        flags.put(context.getString(R.string.language_code_italian), R.drawable.flag_italian);
        flags.put(context.getString(R.string.language_code_japanese), R.drawable.flag_japanese);
        flags.put(context.getString(R.string.language_code_javanese), R.drawable.flag_indonesian);
        flags.put(context.getString(R.string.language_code_kannada), R.drawable.flag_hindi);
        flags.put(context.getString(R.string.language_code_khmer), R.drawable.flag_khmer);
        flags.put(context.getString(R.string.language_code_korean), R.drawable.flag_korean);
        flags.put(context.getString(R.string.language_code_lao), R.drawable.flag_lao);
        flags.put(context.getString(R.string.language_code_latin), R.drawable.flag_latin);
        flags.put(context.getString(R.string.language_code_latvian), R.drawable.flag_latvian);
        flags.put(context.getString(R.string.language_code_lithuanian), R.drawable.flag_lithuanian);
        flags.put(context.getString(R.string.language_code_macedonian), R.drawable.flag_macedonian);
        flags.put(context.getString(R.string.language_code_malay), R.drawable.flag_malay);
        flags.put(context.getString(R.string.language_code_maltese), R.drawable.flag_maltese);
        flags.put(context.getString(R.string.language_code_maori), R.drawable.flag_maori);
        flags.put(context.getString(R.string.language_code_marathi), R.drawable.flag_marathi);
        flags.put(context.getString(R.string.language_code_mongolian), R.drawable.flag_mongolian);
        flags.put(context.getString(R.string.language_code_nepali), R.drawable.flag_nepali);
        flags.put(context.getString(R.string.language_code_norwegian_bokmal), R.drawable.flag_norwegian);
        flags.put(context.getString(R.string.language_code_norwegian), R.drawable.flag_norwegian);
        flags.put(context.getString(R.string.language_code_farsi), R.drawable.flag_arabic);
        flags.put(context.getString(R.string.language_code_punjabi), R.drawable.flag_hindi);
        flags.put(context.getString(R.string.language_code_polish), R.drawable.flag_polish);
        flags.put(context.getString(R.string.language_code_portuguese_default), R.drawable.flag_portuguese);
        flags.put(context.getString(R.string.language_code_portuguese_portugal), R.drawable.flag_portuguese);
        flags.put(context.getString(R.string.language_code_portuguese_brasilian), R.drawable.flag_brazil);
        flags.put(context.getString(R.string.language_code_romanian), R.drawable.flag_romanian);
        flags.put(context.getString(R.string.language_code_russian), R.drawable.flag_russian);
        flags.put(context.getString(R.string.language_code_sinhala), R.drawable.flag_sinhala);
        flags.put(context.getString(R.string.language_code_serbian), R.drawable.flag_serbian);
        flags.put(context.getString(R.string.language_code_slovak), R.drawable.flag_slovak);
        flags.put(context.getString(R.string.language_code_slovenian), R.drawable.flag_slovenian);
        flags.put(context.getString(R.string.language_code_somali), R.drawable.flag_somali);
        flags.put(context.getString(R.string.language_code_spanish_default), R.drawable.flag_spanish);
        flags.put(context.getString(R.string.language_code_spanish_spain), R.drawable.flag_spanish);
        flags.put(context.getString(R.string.language_code_spanish_mexican), R.drawable.flag_mexico);
        flags.put(context.getString(R.string.language_code_swahili), R.drawable.flag_afrikaans);
        flags.put(context.getString(R.string.language_code_swedish), R.drawable.flag_swedish);
        flags.put(context.getString(R.string.language_code_tamil), R.drawable.flag_sinhala);
        flags.put(context.getString(R.string.language_code_telugu), R.drawable.flag_hindi);
        flags.put(context.getString(R.string.language_code_thai), R.drawable.flag_thai);
        flags.put(context.getString(R.string.language_code_turkish), R.drawable.flag_turkish);
        flags.put(context.getString(R.string.language_code_ukranian), R.drawable.flag_ukranian);
        flags.put(context.getString(R.string.language_code_urdu), R.drawable.flag_urdu);
        flags.put(context.getString(R.string.language_code_vietnamese), R.drawable.flag_vietnamese);
        flags.put(context.getString(R.string.language_code_welsh), R.drawable.flag_welsh);
        flags.put(context.getString(R.string.language_code_yiddish), R.drawable.flag_yiddish);
        flags.put(context.getString(R.string.language_code_yoruba), R.drawable.flag_igbo);
        flags.put(context.getString(R.string.language_code_cantonese), R.drawable.flag_cantonese);
        flags.put(context.getString(R.string.language_code_fijian), R.drawable.flag_fijian);
        flags.put(context.getString(R.string.language_code_tahitian), R.drawable.flag_tahitian);
        flags.put(context.getString(R.string.language_code_tongan), R.drawable.flag_tongan);
        flags.put(context.getString(R.string.language_code_zulu), R.drawable.flag_afrikaans);
        flags.put(context.getString(R.string.language_code_amharic), R.drawable.flag_amharic);
        flags.put(context.getString(R.string.language_code_nyanja), R.drawable.flag_nyanja);
        flags.put(context.getString(R.string.language_code_corsican), R.drawable.flag_corsican);
        flags.put(context.getString(R.string.language_code_hawaiian), R.drawable.flag_hawaiian);
        flags.put(context.getString(R.string.language_code_kazakh), R.drawable.flag_kazakh);
        flags.put(context.getString(R.string.language_code_kurdish), R.drawable.flag_kurdish);
        flags.put(context.getString(R.string.language_code_kyrgyz), R.drawable.flag_kyrgyz);
        flags.put(context.getString(R.string.language_code_luxembourgish), R.drawable.flag_luxembourgish);
        flags.put(context.getString(R.string.language_code_malagasy), R.drawable.flag_malagasy);
        flags.put(context.getString(R.string.language_code_malayalam), R.drawable.flag_hindi);
        flags.put(context.getString(R.string.language_code_pashto), R.drawable.flag_pashto);
        flags.put(context.getString(R.string.language_code_burmese), R.drawable.flag_burmese);
        flags.put(context.getString(R.string.language_code_samoan), R.drawable.flag_samoan);
        flags.put(context.getString(R.string.language_code_scottish_gaelic), R.drawable.flag_scottish_gaelic);
        flags.put(context.getString(R.string.language_code_southern_sotho), R.drawable.flag_southern_sotho);
        flags.put(context.getString(R.string.language_code_shona), R.drawable.flag_shona);
        flags.put(context.getString(R.string.language_code_sindhi), R.drawable.flag_sindhi);
        flags.put(context.getString(R.string.language_code_sundanese), R.drawable.flag_sundanese);
        flags.put(context.getString(R.string.language_code_tajik), R.drawable.flag_tajik);
        flags.put(context.getString(R.string.language_code_uzbek), R.drawable.flag_uzbek);
        flags.put(context.getString(R.string.language_code_xhosa), R.drawable.flag_afrikaans);
    }

    //endregion
}
