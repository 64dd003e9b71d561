/*
 * Maps one page of contacts: an outer "data" object with paging fields and an inner "data" array
 * of Contact items.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Contact;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetContactsListResponse extends BaseResponse {


    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Reads through data directly, so it throws NullPointerException when the reply had no "data"
     * object; check getData first.
     */
    public List<Contact> getContacts() {
        return data.contacts;
    }


    public class Data {
        int last_page;
        String current_page;
        String next_page_url;
        String prev_page_url;
        String from;
        String to;
        String per_page;
        String total;
        @SerializedName("data")
        List<Contact> contacts;

        public int getLastPage() {
            return last_page;
        }
    }
}
