/*
 * Holds the string keys under which TranslatorService looks up each provider's credentials in the
 * apisKeys map.
 */
package com.zenvafen.helper.translate;

public class ApisKeys {
    public static final String MICROSOFT = "microsoft";
    public static final String MICROSOFT_SPEECH = "microsoft_speech";
    public static final String GOOGLE = "google";
    public static final String NAVER_CLIENT_ID = "naver_client_id";
    public static final String NAVER_SECRET_KEY = "naver_secret_key";
}
