/*
 * Holds one inbound rule parsed from JSON and adds two display conversions: getDedicatedNumber
 * shows the "*" wildcard as "ANY", and getActionDisplay maps action codes to labels. Other
 * accessors return fields unchanged.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

public class InboundRule {

    @SerializedName("inbound_rule_id")
    private String inboundRuleId;

    @SerializedName("dedicated_number")
    private String dedicatedNumber;

    @SerializedName("rule_name")
    private String ruleName;

    @SerializedName("message_search_type")
    private int messageSearchType;

    @SerializedName("message_search_term")
    private String messageSearchTerm;

    private String action;

    @SerializedName("action_address")
    private String actionAddress;

    private int enabled;

    private String body;

    public String getInboundRuleId() {
        return inboundRuleId;
    }

    public void setInboundRuleId(String inboundRuleId) {
        this.inboundRuleId = inboundRuleId;
    }

    /**
     * Returns the display form, not the stored value: "*" becomes "ANY", while null and other
     * numbers pass through; the constant-first equals avoids a NullPointerException on null.
     * Writing this result back through setDedicatedNumber would store "ANY", not "*".
     */
    public String getDedicatedNumber() {
        if("*".equals(dedicatedNumber)){
            return "ANY";
        }
        return dedicatedNumber;
    }

    public void setDedicatedNumber(String dedicatedNumber) {
        this.dedicatedNumber = dedicatedNumber;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getMessageSearchType() {
        return messageSearchType;
    }

    public void setMessageSearchType(int messageSearchType) {
        this.messageSearchType = messageSearchType;
    }

    public String getMessageSearchTerm() {
        return messageSearchTerm;
    }

    public void setMessageSearchTerm(String messageSearchTerm) {
        this.messageSearchTerm = messageSearchTerm;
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

    /**
     * action must be non-null since equals is called on it; the codes in the first test
     * (GROUP_SMS, MOVE_CONTACT and the CREATE_CONTACT variants) all give "Contact List", and an
     * unrecognised code such as "FORWARD" returns the empty string.
     */
    public String getActionDisplay() {

        if(action.equals("GROUP_SMS") || action.equals("MOVE_CONTACT") || action.equals("CREATE_CONTACT")
            || action.equals("CREATE_CONTACT_PLUS_EMAIL") || action.equals("CREATE_CONTACT_PLUS_EMAIL")
            || action.equals("CREATE_CONTACT_PLUS_NAME_EMAIL")){
            return "Contact List";
        } else if(action.equals("AUTO_REPLY")){
            return "Auto Reply";
        } else if(action.equals("EMAIL_USER")){
            return "Email User";
        } else if(action.equals("POLL")){
            return "Poll";
        } else if(action.equals("NONE")){
            return "None";
        } else if(action.equals("SMPP")){
            return "SMPP";
        } else {
            return "";
        }
    }

    public void setActionAddress(String actionAddress) {
        this.actionAddress = actionAddress;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * Only exactly 1 counts as enabled; 0, 2 or any other value returns false.
     */
    public boolean isEnabled(){
        return this.enabled == 1 ? true : false;
    }

}
