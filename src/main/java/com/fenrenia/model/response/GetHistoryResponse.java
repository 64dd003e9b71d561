/*
 * Maps one page of Message history, with paging fields and an inner "data" array inside the outer
 * "data" object.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Message;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHistoryResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * last_page is numeric here, while GetSmsHistoryResponse keeps the same key as a string.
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
        List<Message> messages;

        public int getLastPage() {
            return last_page;
        }

        public List<Message> getMessages() {
            return messages;
        }
    }
}
