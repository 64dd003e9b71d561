/*
 * Maps one page of allowed email addresses, with paging fields and an inner "data" array of
 * EmailAddress items inside the outer "data" object.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.EmailAddress;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllowedEmailAddressesResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Only last_page is numeric and exposed; the other paging values are unread strings
         * matched by field name.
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
        List<EmailAddress> emailAddresses;

        public int getLastPage() {
            return last_page;
        }

        public List<EmailAddress> getEmailAddresses() {
            return emailAddresses;
        }
    }
}
