/*
 * Gson model of a stored payment card. It implements Serializable, so it can be written with Java
 * serialization, for example into a Bundle.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The account's stored card (number masked by the server).
 */
public class CreditCard implements Serializable {

    private String number;

    private String name;

    /**
     * The expiry month and year are kept as strings from the JSON, not parsed into numbers.
     */
    @SerializedName("expiry_month")
    private String expiryMonth;

    @SerializedName("expiry_year")
    private String expiryYear;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }
}
