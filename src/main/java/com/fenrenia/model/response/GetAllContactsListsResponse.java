/*
 * Gson target for a paged contacts-list reply: the outer "data" object holds the page count and an
 * inner "data" array of lists.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.ContactsList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllContactsListsResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Filled from the JSON key last_page, which matches the field name.
         */
        int last_page;
        @SerializedName("data")
        List<ContactsList> contactsLists;

        public int getLastPage() {
            return last_page;
        }

        public List<ContactsList> getContactsLists() {
            return contactsLists;
        }
    }
}
