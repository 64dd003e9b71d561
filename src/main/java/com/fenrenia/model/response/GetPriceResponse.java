/*
 * Gson target for a price calculation reply: the "data" object carries the total count and total
 * price as strings, a Currency and a list of Message entries.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Currency;
import com.fenrenia.model.Message;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPriceResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        @SerializedName("total_count")
        String totalCount;
        @SerializedName("total_price")
        String totalPrice;
        /**
         * currency and messages have no SerializedName, so Gson reads them from the JSON keys
         * currency and messages.
         */
        Currency currency;
        List<Message> messages;

        public String getTotalCount() {
            return totalCount;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public Currency getCurrency() {
            return currency;
        }

        public List<Message> getMessages() {
            return messages;
        }
    }
}
