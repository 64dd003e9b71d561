/*
 * Maps a reply whose "data" object is one EmailAddress, null when that key is missing.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.EmailAddress;
import com.google.gson.annotations.SerializedName;

public class GetEmailAddressResponse extends BaseResponse {

    @SerializedName("data")
    private EmailAddress emailAddress;

    public EmailAddress getEmailAddress() {
        return emailAddress;
    }
}
