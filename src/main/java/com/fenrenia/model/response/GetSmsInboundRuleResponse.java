/*
 * Maps a reply whose "data" object is one InboundRule, null when the key is missing.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.InboundRule;
import com.google.gson.annotations.SerializedName;

public class GetSmsInboundRuleResponse extends BaseResponse {

    @SerializedName("data")
    private InboundRule inboundRule;

    public InboundRule getInboundRule() {
        return inboundRule;
    }
}
