/*
 * Maps one page of delivery report rules: an outer "data" object with paging fields and an inner
 * "data" array of rules.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.DeliveryReportRule;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeliveryReportRulesResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * last_page is an int, so a missing key reads as 0; the other paging values are strings
         * with no accessors.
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
         * The DeliveryReportRule items taken from the nested "data" array.
         */
        @SerializedName("data")
        List<DeliveryReportRule> deliveryReportRules;

        public int getLastPage() {
            return last_page;
        }

        public List<DeliveryReportRule> getDeliveryReportRules() {
            return deliveryReportRules;
        }
    }
}
