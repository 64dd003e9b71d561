/*
 * Read-only holder for one email campaign's JSON data, with each annotated field mapped from its
 * snake_case key; it has getters but no setters or logic, so values stay as parsed.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

public class EmailCampaign {

    @SerializedName("email_campaign_id")
    private String emailCampaignId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("subaccount_id")
    private String subaccountId;

    /**
     * subject, name, status and schedule carry no annotation and match JSON keys of the same name.
     */
    private String subject;

    @SerializedName("from_name")
    private String fromName;

    @SerializedName("list_id")
    private String listId;

    private String name;

    @SerializedName("from_email_address_id")
    private String fromEmailAddressId;

    @SerializedName("template_id")
    private String templateId;

    private String status;

    private String schedule;

    /**
     * The leading underscore is part of the JSON key, so it must stay in the annotation for this
     * field to be filled.
     */
    @SerializedName("_from_email_address")
    private String fromEmailAddress;

    /**
     * Kept as the raw string; no date parsing happens here.
     */
    @SerializedName("date_added")
    private String dateAdded;

    @SerializedName("custom_string")
    private String customString;

    /**
     * Every count from here down is a String, so totals or rates need parsing first, e.g. "40"
     * opens over "200" sends gives 0.2 only after converting both.
     */
    @SerializedName("send_count")
    private String sendCount;

    @SerializedName("open_count")
    private String openCount;

    @SerializedName("click_count")
    private String clickCount;

    @SerializedName("hard_bounce_count")
    private String hardBounceCount;

    @SerializedName("soft_bounce_count")
    private String softBounceCount;

    @SerializedName("abuse_count")
    private String abuseCount;

    @SerializedName("unsubscribe_count")
    private String unsubscribeCount;

    /**
     * Getters return fields untouched and return null for any key absent from the JSON.
     */
    public String getEmailCampaignId(){
        return emailCampaignId;
    }

    public String getName(){
        return name;
    }

    public String getUserId(){
        return userId;
    }

    public String getSubaccountId(){
        return subaccountId;
    }

    public String getSubject(){
        return subject;
    }

    public String getListId(){
        return listId;
    }

    public String getFromEmailAddressId() {
        return fromEmailAddressId;
    }

    public String getFromName(){
        return fromName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getStatus() {
        return status;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getCustomString() {
        return customString;
    }

    public String getSendCount() {
        return sendCount;
    }

    public String getOpenCount() {
        return openCount;
    }

    public String getClickCount() {
        return clickCount;
    }

    public String getHardBounceCount() {
        return hardBounceCount;
    }

    public String getSoftBounceCount() {
        return softBounceCount;
    }

    public String getAbuseCount() {
        return abuseCount;
    }

    public String getUnsubscribeCount() {
        return unsubscribeCount;
    }

    public String getFromEmailAddress() {
        return fromEmailAddress;
    }
}
