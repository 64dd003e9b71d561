/*
 * Maps a reply whose "data" object is a single CreditCard, read through getCreditCard and null
 * when absent.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.CreditCard;
import com.google.gson.annotations.SerializedName;

public class GetCreditCardResponse extends BaseResponse {

    public GetCreditCardResponse() {/*Empty Constructor Needed*/}

    @SerializedName("data")
    private CreditCard creditCard;

    public CreditCard getCreditCard() {
        return creditCard;
    }
}
