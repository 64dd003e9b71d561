/*
 * Gson model of one dedicated number and its country name, with an attached Currency object that a
 * setter can replace.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A dedicated number of the account; type is "sms", "mms" or "fax".
 */
public class DedicatedNumber {

    @SerializedName("dedicated_number")
    private String dedicatedNumber;

    @SerializedName("country_name")
    private String countryName;

    private Currency currency;

    public String getDedicatedNumber() {
        return dedicatedNumber;
    }

    /**
     * Overwrites the number in place, with no format check.
     */
    public void setDedicatedNumber(String dedicatedNumber) {
        this.dedicatedNumber = dedicatedNumber;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
