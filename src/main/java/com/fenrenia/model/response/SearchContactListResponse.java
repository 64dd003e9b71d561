/*
 * Gson target for a contact-or-list search reply; the JSON "data" array becomes a list of
 * ContactListChip entries.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.ContactListChip;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchContactListResponse extends BaseResponse {

    @SerializedName("data")
    private List<ContactListChip> chips;

    public List<ContactListChip> getChips() {
        return chips;
    }
}
