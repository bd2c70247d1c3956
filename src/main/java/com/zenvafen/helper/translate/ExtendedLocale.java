/*
 * Describes one language entry: a Locale plus display name, flag resource id, and flags for
 * auto-detection, voice-to-voice support and mode, suggestion and premium status. It is a plain
 * mutable bean, and only getLanguageCode derives a value.
 */
package com.zenvafen.helper.translate;

import java.util.Locale;

public class ExtendedLocale
{
    private String displayLanguage;
    private int flagId;
    private Locale locale;
    /**
     * Set for the auto-detect entry, and it takes precedence over locale in getLanguageCode.
     */
    private boolean isAuto;
    private boolean supportVoiceToVoice;
    private boolean inVoiceToVoiceMode;
    private boolean suggested;
    private boolean premiumRequired;

    /**
     * Returns the pseudo-code "auto" whenever isAuto is set, without reading locale, so an auto
     * entry can work with a null locale. Otherwise Locale.toString gives the code, e.g. new
     * Locale("pt", "BR") yields "pt_BR" with an underscore, not a hyphen.
     */
    public String getLanguageCode() {
        if (isAuto) return "auto";
        return locale.toString();
    };

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public void setDisplayLanguage(String displayLanguage) {
        this.displayLanguage = displayLanguage;
    }

    public int getFlagId() {
        return flagId;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public boolean isSupportVoiceToVoice() {
        return supportVoiceToVoice;
    }

    public void setSupportVoiceToVoice(boolean supportVoiceToVoice) {
        this.supportVoiceToVoice = supportVoiceToVoice;
    }

    public boolean isInVoiceToVoiceMode() {
        return inVoiceToVoiceMode;
    }

    public void setInVoiceToVoiceMode(boolean inVoiceToVoiceMode) {
        this.inVoiceToVoiceMode = inVoiceToVoiceMode;
    }

    public boolean isSuggested() {
        return suggested;
    }

    public void setSuggested(boolean suggested) {
        this.suggested = suggested;
    }

    public boolean isPremiumRequired() {
        return premiumRequired;
    }

    public void setPremiumRequired(boolean premiumRequired) {
        this.premiumRequired = premiumRequired;
    }
}
