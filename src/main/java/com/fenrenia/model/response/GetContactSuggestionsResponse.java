/*
 * Gson target for the contact suggestions reply, whose JSON "data" array becomes the list of
 * Contact entries.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Contact;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetContactSuggestionsResponse extends BaseResponse {

    @SerializedName("data")
    private List<Contact> contacts;

    public List<Contact> getContacts() {
        return contacts;
    }
}
