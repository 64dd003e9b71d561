/*
 * Maps one page of SMS campaigns: the outer "data" object holds paging fields and an inner "data"
 * array of SmsCampaign items.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.SmsCampaign;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllSmsCampaignResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * last_page is an int while the other paging values stay strings; only last_page and the
         * list have accessors, plus a setter for last_page.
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
        List<SmsCampaign> smsCampaigns;

        public List<SmsCampaign> getSmsCampaigns() {
            return smsCampaigns;
        }

        public int getLastPage() {
            return last_page;
        }

        public void setLastPage(int last_page) {
            this.last_page = last_page;
        }
    }
}
