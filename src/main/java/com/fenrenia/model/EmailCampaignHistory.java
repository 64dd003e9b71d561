/*
 * Read-only holder for one campaign send as parsed from JSON, pairing sender and recipient names
 * and addresses with status and per-message counters; it has getters only and no logic.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

public class EmailCampaignHistory {

    @SerializedName("email_campaign_id")
    private String emailCampaignId;

    @SerializedName("from_name")
    private String fromName;

    /**
     * fromAddress and fromEmailAddress are separate fields read from different keys,
     * "from_address" and "_from_email_address"; the getters do not fall back from one to the
     * other.
     */
    @SerializedName("from_address")
    private String fromAddress;

    @SerializedName("to_name")
    private String toName;

    @SerializedName("to_address")
    private String toAddress;

    @SerializedName("contact_id")
    private String contactId;

    private String subject;

    @SerializedName("message_id")
    private String messageId;


    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @SerializedName("processed_at")
    private String processedAt;

    /**
     * No annotation, so it is matched from the "status" key by field name.
     */
    private String status;

    /**
     * Counts are strings as received, so numeric use needs parsing, and a missing key leaves null
     * rather than 0.
     */
    @SerializedName("open_count")
    private String openCount;

    @SerializedName("click_count")
    private String clickCount;

    @SerializedName("hard_bounce_count")
    private String hardBounceCount;

    @SerializedName("soft_bounce_count")
    private String softBounceCount;

    @SerializedName("_from_email_address")
    private String fromEmailAddress;

    public String getEmailCampaignId(){
        return emailCampaignId;
    }

    public String getFromName(){
        return fromName;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToName() {
        return toName;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getContactId() {
        return contactId;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getProcessedAt() {
        return processedAt;
    }

    public String getStatus(){
        return status;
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

    public String getFromEmailAddress() {
        return fromEmailAddress;
    }
}
