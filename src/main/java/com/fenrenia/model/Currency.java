/*
 * Holds two currency names and two prefix strings; with no @SerializedName, Gson matches these
 * snake_case field names to JSON keys of the same spelling, as when Statistics reads its
 * "_currency" object.
 */
package com.fenrenia.model;

public class Currency {

    private String currency_name_short;

    private String currency_prefix_d;

    private String currency_prefix_c;

    private String currency_name_long;

    /**
     * Getters return the stored strings unchanged, null if the key was absent.
     */
    public String getCurrencyNameShort() {
        return currency_name_short;
    }

    public void setCurrencNameShort(String currency_name_short) {
        this.currency_name_short = currency_name_short;
    }

    public String getCurrencyPrefix_d() {
        return currency_prefix_d;
    }

    public void setCurrencyPrefix_d(String currency_prefix_d) {
        this.currency_prefix_d = currency_prefix_d;
    }

    public String getCurrencyPrefix_c() {
        return currency_prefix_c;
    }

    public void setCurrencyPrefix_c(String currency_prefix_c) {
        this.currency_prefix_c = currency_prefix_c;
    }

    public String getCurrencyNameLong() {
        return currency_name_long;
    }

    public void setCurrencNameLong(String currency_name_long) {
        this.currency_name_long = currency_name_long;
    }
}
