/*
 * Maps one page of inbound rules: an outer "data" object with paging fields and an inner "data"
 * array of InboundRule items.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.InboundRule;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetInboundRulesResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Only last_page and the list have getters; a missing last_page reads as 0.
         */
        int last_page;
        String current_page;
        String next_page_url;
        String prev_page_url;
        String from;
        String to;
        String per_page;
        String total;
        @SerializedName("data")
        List<InboundRule> inboundRules;

        public int getLastPage() {
            return last_page;
        }

        public List<InboundRule> getInboundRules() {
            return inboundRules;
        }
    }
}
