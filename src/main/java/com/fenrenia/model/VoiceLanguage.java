package com.fenrenia.model;

/**
 * A voice language: code is sent as "lang", country is the label shown.
 */
public class VoiceLanguage {

    private String code;

    private String country;

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }
}
