/*
 * Maps one page of email campaigns: paging fields plus an inner "data" array of EmailCampaign
 * items, all inside the outer "data" object.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.EmailCampaign;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEmailCampaignsResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * The int last_page is the only paging value callers can read; the rest stay as unread
         * strings.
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
        List<EmailCampaign> emailCampaigns;

        public int getLastPage() {
            return last_page;
        }

        public List<EmailCampaign> getEmailCampaigns() {
            return emailCampaigns;
        }
    }
}
