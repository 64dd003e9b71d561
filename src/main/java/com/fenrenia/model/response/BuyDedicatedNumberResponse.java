/*
 * Maps the reply to a number purchase: the BaseResponse fields plus a "data" object holding the
 * bought number, its country and its prices.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Currency;
import com.google.gson.annotations.SerializedName;

public class BuyDedicatedNumberResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        String country;
        @SerializedName("price_total")
        String priceTotal;

        @SerializedName("dedicated_number")
        String dedicatedNumber;
        @SerializedName("_price_setup")
        String priceSetup;
        @SerializedName("_price_monthly")
        String priceMonthly;
        @SerializedName("_currency")
        Currency currency;

        public String getDedicatedNumber() {
            return dedicatedNumber;
        }

        public String getCountry() {
            return country;
        }

        public String getPriceTotal() {
            return priceTotal;
        }

        public String getPriceSetup() {
            return priceSetup;
        }

        public String getPriceMonthly() {
            return priceMonthly;
        }

        public Currency getCurrency() {
            return currency;
        }
    }
}
