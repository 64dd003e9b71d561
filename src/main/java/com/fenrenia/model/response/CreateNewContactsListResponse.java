/*
 * Maps a reply whose "data" object is a single ContactsList, exposed through getContactsList and
 * null if that key is absent.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.ContactsList;
import com.google.gson.annotations.SerializedName;

public class CreateNewContactsListResponse extends BaseResponse {

    @SerializedName("data")
    private ContactsList contactsList;

    public ContactsList getContactsList() {
        return contactsList;
    }
}
