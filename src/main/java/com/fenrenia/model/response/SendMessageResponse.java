/*
 * Models a send reply whose "data" object holds price and count totals plus a list of Message
 * items.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Message;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendMessageResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        /**
         * The totals are kept as strings under their snake_case keys, so callers must parse them
         * before any arithmetic.
         */
        @SerializedName("total_price")
        String totalPrice;

        @SerializedName("total_count")
        String totalCount;

        @SerializedName("queued_count")
        String queuedCount;

        /**
         * This field has no annotation, so it binds to the JSON key "messages".
         */
        List<Message> messages;

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getQueuedCount() {
            return queuedCount;
        }

        public List<Message> getMessages() {
            return messages;
        }
    }

}
