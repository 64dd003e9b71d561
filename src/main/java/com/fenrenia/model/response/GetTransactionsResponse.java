/*
 * Models a paged transaction list: the outer "data" object holds the paging fields and an inner
 * "data" array of Transaction items.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Transaction;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTransactionsResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        String current_page;
        /**
         * Only last_page is typed as an int and exposed, which gives callers the page count; the
         * other paging values stay strings.
         */
        int last_page;
        String per_page;
        String from;
        String to;
        String total;
        String prev_page_url;
        String next_page_url;

        @SerializedName("data")
        List<Transaction> transactions;

        public int getLastPage() {
            return last_page;
        }

        public List<Transaction> getTransactions() {
            return transactions;
        }
    }
}
