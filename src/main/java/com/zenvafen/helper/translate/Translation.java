/*
 * Immutable result handed to TranslatorListener.onSuccess: source and target codes, source text,
 * translated text and a transliteration.
 */
package com.zenvafen.helper.translate;

public class Translation {

    private final String fromLanguageCode;
    private final String toLanguageCode;
    private final String fromText;
    private final String toText;
    private final String transliteration;

    /**
     * Stores the arguments as given, with no null or blank checks; TranslatorService passes an
     * empty transliteration on its Google and Naver paths.
     */
    public Translation(String fromLanguageCode, String toLanguageCode, String fromText,
                       String toText, String transliteration) {
        this.fromLanguageCode = fromLanguageCode;
        this.toLanguageCode = toLanguageCode;
        this.fromText = fromText;
        this.toText = toText;
        this.transliteration = transliteration;
    }

    public String getFromLanguageCode() {
        return fromLanguageCode;
    }

    public String getToLanguageCode() {
        return toLanguageCode;
    }

    public String getFromText() {
        return fromText;
    }

    public String getToText() {
        return toText;
    }

    public String getTransliteration() {
        return transliteration;
    }
}
