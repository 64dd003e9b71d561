/*
 * Gson target for the account reply; the JSON "data" object becomes the User.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.User;
import com.google.gson.annotations.SerializedName;

public class GetAccountResponse extends BaseResponse {

    @SerializedName("data")
    private User user;

    public User getUser() {
        return user;
    }
}
