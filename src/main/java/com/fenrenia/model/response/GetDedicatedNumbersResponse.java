/*
 * Maps one page of owned dedicated numbers, with paging fields, a page-wide Currency under
 * "_currency" and an inner "data" list of DedicatedNumber.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Currency;
import com.fenrenia.model.DedicatedNumber;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike the other responses here, it does not extend BaseResponse, so it carries only the data
 * object and none of the inherited fields.
 */
public class GetDedicatedNumbersResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        int last_page;
        String current_page;
        String next_page_url;
        String prev_page_url;
        String from;
        String to;
        String per_page;
        String total;
        @SerializedName("_currency")
        Currency currency;
        @SerializedName("data")
        List<DedicatedNumber> dedicatedNumbers;

        public Currency getCurrency() {
            return currency;
        }

        public int getLastPage() {
            return last_page;
        }

        public List<DedicatedNumber> getDedicatedNumbers() {
            return dedicatedNumbers;
        }
    }
}
