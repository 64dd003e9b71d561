/*
 * A read-only Gson model of one billing transaction.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A billing transaction. currency is an ISO 4217 code, date is epoch seconds.
 */
public class Transaction {

    @SerializedName("invoice_number")
    private String invoiceNumber;

    /**
     * amount and paid arrive as strings, so callers must parse them before any arithmetic or
     * before passing them to Util.toCurrency.
     */
    private String amount;

    private String paid;

    private String currency;

    /**
     * Epoch seconds as a string, suited to Util.formatDate(pattern, seconds) but not to the
     * single-argument formatDate.
     */
    private String date;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaid() {
        return paid;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }
}
