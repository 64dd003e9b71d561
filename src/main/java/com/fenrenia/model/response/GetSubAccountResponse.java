/*
 * Unwraps the JSON "data" object of a single sub-account reply into a SubAccount, which
 * getSubAccount returns.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.SubAccount;
import com.google.gson.annotations.SerializedName;

public class GetSubAccountResponse extends BaseResponse {

    @SerializedName("data")
    private SubAccount subAccount;

    public SubAccount getSubAccount() {
        return subAccount;
    }
}
