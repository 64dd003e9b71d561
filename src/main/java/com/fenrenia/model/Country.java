package com.fenrenia.model;

/**
 * A country as the API lists it: ISO region code and display name.
 */
public class Country {

    private String code;

    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
