/*
 * Unwraps the JSON "data" object of a purchase reply into a Transaction, which getTransaction
 * returns.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Transaction;
import com.google.gson.annotations.SerializedName;

public class PurchasePackageResponse extends BaseResponse {

    @SerializedName("data")
    private Transaction transaction;

    public Transaction getTransaction() {
        return transaction;
    }
}
