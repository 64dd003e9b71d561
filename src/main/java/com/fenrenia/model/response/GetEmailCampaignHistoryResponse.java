/*
 * Maps one page of email campaign history entries, nested as an inner "data" array inside an outer
 * "data" object that also carries paging fields.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.EmailCampaignHistory;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEmailCampaignHistoryResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Only last_page and the list are exposed; last_page is 0 if the key is missing.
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
        List<EmailCampaignHistory> emailCampaignHistoryList;

        public int getLastPage() {
            return last_page;
        }

        public List<EmailCampaignHistory> getEmailCampaignHistoryList() {
            return emailCampaignHistoryList;
        }
    }
}
