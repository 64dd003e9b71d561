/*
 * Holds one number offer's fields as read from the JSON keys named in @SerializedName, plus a
 * Currency object, all exposed through plain getters and setters with no checks.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

public class AvailableDedicatedNumber {

    /**
     * All three prices are kept as the strings received, so any arithmetic or comparison on them
     * needs parsing first.
     */
    @SerializedName("price_monthly")
    private String priceMonthly;

    @SerializedName("price_total")
    private String priceTotal;

    @SerializedName("price_setup")
    private String priceSetup;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("dedicated_number")
    private String dedicatedNumber;

    @SerializedName("country")
    private String country;
    
    private Currency currency;

    public String getPriceMonthly() {
        return priceMonthly;
    }

    public void setPriceMonthly(String priceMonthly) {
        this.priceMonthly = priceMonthly;
    }

    public String getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
    }

    public String getPriceSetup() {
        return priceSetup;
    }

    public void setPriceSetup(String priceSetup) {
        this.priceSetup = priceSetup;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }


    public String getDedicatedNumber() {
        return dedicatedNumber;
    }

    public void setDedicatedNumber(String dedicatedNumber) {
        this.dedicatedNumber = dedicatedNumber;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
