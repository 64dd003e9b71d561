/*
 * The common envelope fields that API answers carry, mapped by Gson.
 */
package com.fenrenia.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope fields of every API answer.
 */
public class BaseResponse {

    /**
     * httpCode and responseCode are filled by Gson but have no getters in this class. Only
     * responseMsg is exposed.
     */
    @SerializedName("http_code")
    private int httpCode;

    @SerializedName("response_code")
    private String responseCode;

    @SerializedName("response_msg")
    private String responseMsg;

    public String getResponseMsg() {
        return responseMsg;
    }
}
