/*
 * Models a paged sub-account list: the outer "data" object holds the paging fields and an inner
 * "data" array of SubAccount items.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.SubAccount;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubaccountsResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        /**
         * Only last_page is an int with a getter; the other paging values are held as strings and
         * are not exposed.
         */
        String current_page;
        int last_page;
        String per_page;
        String from;
        String to;
        String total;
        String prev_page_url;
        String next_page_url;

        @SerializedName("data")
        List<SubAccount> subAccounts;

        public List<SubAccount> getSubAccounts() {
            return subAccounts;
        }

        /**
         * Replaces the list read from the payload and leaves the paging fields unchanged.
         */
        public void setSubAccounts(List<SubAccount> subAccounts) {
            this.subAccounts = subAccounts;
        }

        public int getLastPage() {
            return last_page;
        }
    }
}
