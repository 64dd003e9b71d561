/*
 * Maps a reply whose "data" object is one Contact, null when that key is missing.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Contact;
import com.google.gson.annotations.SerializedName;

public class GetContactResponse extends BaseResponse {

    @SerializedName("data")
    private Contact contact;

    public Contact getContact() {
        return contact;
    }
}
