/*
 * Maps one page of numbers offered for purchase: paging fields, a Currency under "_currency" and
 * an inner "data" array of AvailableDedicatedNumber items.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.AvailableDedicatedNumber;
import com.fenrenia.model.Currency;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAvailableDedicatedNumbersResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Only last_page, the currency and the list are readable; the string paging fields have no
         * accessors.
         */
        int last_page;
        String current_page;
        String next_page_url;
        String prev_page_url;
        String from;
        String to;
        String per_page;
        String total;
        /**
         * One Currency for the whole page rather than per item; null if the key is absent.
         */
        @SerializedName("_currency")
        Currency currency;
        @SerializedName("data")
        List<AvailableDedicatedNumber> dedicatedNumbers;

        public Currency getCurrency() {
            return currency;
        }

        public int getLastPage() {
            return last_page;
        }

        public List<AvailableDedicatedNumber> getDedicatedNumbers() {
            return dedicatedNumbers;
        }
    }
}
