/*
 * Innermost level of that answer: the source and target language codes and the translated text.
 * Gson maps the camel-case JSON keys onto these fields through the SerializedName annotations.
 */
package com.zenvafen.helper.translate.naver.model;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("srcLangType")
    private String srclangtype;
    @SerializedName("tarLangType")
    private String tarlangtype;
    @SerializedName("translatedText")
    private String translatedtext;

    public String getSrclangtype() {
        return srclangtype;
    }

    public String getTarlangtype() {
        return tarlangtype;
    }

    public String getTranslatedtext() {
        return translatedtext;
    }
}
