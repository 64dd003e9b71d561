/*
 * Maps one page of SMS messages: paging fields and an inner "data" array of Message items inside
 * the outer "data" object.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Message;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSmsHistoryResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Kept as a string, unlike the int last_page in GetHistoryResponse, so callers must parse
         * it before comparing page numbers; null if absent.
         */
        String last_page;
        String current_page;
        String next_page_url;
        String prev_page_url;
        String from;
        String to;
        String per_page;
        String total;
        @SerializedName("data")
        List<Message> messages;

        public List<Message> getMessages() {
            return messages;
        }

        public String getLastPage() {
            return last_page;
        }

        public void setLastPage(String last_page) {
            this.last_page = last_page;
        }
    }
}
