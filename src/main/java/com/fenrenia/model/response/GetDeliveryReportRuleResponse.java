/*
 * Maps a reply whose "data" object is one DeliveryReportRule, null when the key is absent.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.DeliveryReportRule;
import com.google.gson.annotations.SerializedName;

public class GetDeliveryReportRuleResponse extends BaseResponse {

    @SerializedName("data")
    private DeliveryReportRule deliveryReportRule;

    public DeliveryReportRule getDeliveryReportRule() {
        return deliveryReportRule;
    }
}
