/*
 * Holds one delivery-report rule as parsed from JSON and turns its integer codes into display
 * text: getMatchTypeDisplay maps matchType, while getStatus and isEnabled both read enabled.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryReportRule {

    @SerializedName("receipt_rule_id")
    private String receiptRuleId;

    @SerializedName("rule_name")
    private String ruleName;

    private int enabled;

    @SerializedName("match_type")
    private int matchType;

    private String action;

    @SerializedName("action_address")
    private String actionAddress;

    public String getReceiptRuleId() {
        return receiptRuleId;
    }

    public void setReceiptRuleId(String receiptRuleId) {
        this.receiptRuleId = receiptRuleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getMatchType() {
        return matchType;
    }

    /**
     * Codes 0, 1 and 2 map to the three labels; any other code, such as 3 or -1, falls through the
     * switch and returns the empty string.
     */
    public String getMatchTypeDisplay() {
        String display = "";
        switch(matchType){
            case 0:
                display = "All Reports";
                break;
            case 1:
                display = "Only on Failure";
                break;
            case 2:
                display = "Only on Success";
                break;
        }
        return display;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionAddress() {
        return actionAddress;
    }

    public void setActionAddress(String actionAddress) {
        this.actionAddress = actionAddress;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * Only exactly 1 reads as "Enabled"; 0, 2 or any other value gives "Disabled", in step with
     * isEnabled.
     */
    public String getStatus(){
        return this.enabled == 1 ? "Enabled" : "Disabled";
    }

    public boolean isEnabled(){
        return this.enabled == 1 ? true : false;
    }
}
