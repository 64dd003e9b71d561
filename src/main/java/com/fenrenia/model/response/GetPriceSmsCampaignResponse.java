/*
 * Maps a price quote for an SMS campaign: a total count and total price as strings, a Currency
 * matched by its field name, and a single Message under the inner "data" key.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Currency;
import com.fenrenia.model.Message;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused"})
public class GetPriceSmsCampaignResponse extends BaseResponse {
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
         * The key is "currency" here, with no leading underscore, unlike the "_currency" key that
         * other responses use.
         */
        Currency currency;
        @SerializedName("data")
        Message message;

        public String getTotalCount() {
            return totalCount;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public Message getMessage() {
            return message;
        }

        public Currency getCurrency() {
            return currency;
        }
    }
}
