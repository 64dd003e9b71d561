/*
 * Holds one sub-account's identity fields, notes and a set of access and sharing flags, as a plain
 * mutable bean with no validation. Each flag is stored as an int and exposed three ways: a raw int
 * getter, a setter that accepts any int, and a matching Bool getter that is true only when the
 * value is exactly 1. The hasAccess methods for SMS, voice and settings repeat that equals-1 test
 * by reading the field directly. Field names are snake_case while the accessors are camelCase.
 */
package com.fenrenia.model;

@SuppressWarnings({"unused"})
public class SubAccount {

    // All identity fields are plain strings with no format or null checks; setters store whatever
    // they are given.
    private String subaccount_id;
    private String api_username;
    private String email;
    private String phone_number;
    private String first_name;
    private String last_name;
    private String api_key;
    // The int flags from here to share_campaigns default to 0 when not set, which every Bool
    // getter reads as false; only the value 1 means enabled, so 2 or -1 also read as false.
    private int access_users;
    private int access_billing;
    private int access_reporting;
    private int access_contacts;
    private int access_settings;
    private int access_sms;
    private int access_email;
    private int access_voice;
    private int access_fax;
    private int access_post;
    private int access_reseller;
    private int access_mms;
    private int share_campaigns;
    // Free text with no length limit in this class.
    private String notes;

    public String getSubaccountId() {
        return subaccount_id;
    }

    public void setSubaccountId(String subaccount_id) {
        this.subaccount_id = subaccount_id;
    }

    public String getApiUsername() {
        return api_username;
    }

    public void setApiUsername(String api_username) {
        this.api_username = api_username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    public void setPhoneNumber(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getFirstName() {
        return first_name;
    }

    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public String getApiKey() {
        return api_key;
    }

    public void setApiKey(String api_key) {
        this.api_key = api_key;
    }

    // Returns the raw stored int, so values other than 0 and 1 pass through unchanged.
    public int getAccessUsers() {
        return access_users;
    }

    // Reads through getAccessUsers rather than the field; access_users 1 gives true, while 0, 2 or
    // -1 give false.
    public boolean getAccessUsersBool() {
        return getAccessUsers() == 1;
    }

    // Stores any int unchanged; a caller setting a boolean must pass 1 for true, since the Bool
    // getter tests for exactly 1.
    public void setAccessUsers(int access_users) {
        this.access_users = access_users;
    }

    public int getAccessBilling() {
        return access_billing;
    }

    public boolean getAccessBillingBool() {
        return getAccessBilling() == 1;
    }

    public void setAccessBilling(int access_billing) {
        this.access_billing = access_billing;
    }

    public int getAccessReporting() {
        return access_reporting;
    }

    public boolean getAccessReportingBool() {
        return getAccessReporting() == 1;
    }

    public void setAccessReporting(int access_reporting) {
        this.access_reporting = access_reporting;
    }

    public int getAccessContacts() {
        return access_contacts;
    }

    public boolean getAccessContactsBool() {
        return getAccessContacts() == 1;
    }

    public void setAccessContacts(int access_contacts) {
        this.access_contacts = access_contacts;
    }

    public int getAccessSettings() {
        return access_settings;
    }

    public boolean getAccessSettingsBool() {
        return getAccessSettings() == 1;
    }

    public void setAccessSettings(int access_settings) {
        this.access_settings = access_settings;
    }

    public int getAccessSms() {
        return access_sms;
    }

    public boolean getAccessSmsBool() {
        return getAccessSms() == 1;
    }

    public void setAccessSms(int access_sms) {
        this.access_sms = access_sms;
    }

    public int getAccessEmail() {
        return access_email;
    }

    public boolean getAccessEmailBool() {
        return getAccessEmail() == 1;
    }

    public void setAccessEmail(int access_email) {
        this.access_email = access_email;
    }

    public int getAccessVoice() {
        return access_voice;
    }

    public boolean getAccessVoiceBool() {
        return getAccessVoice() == 1;
    }

    public void setAccessVoice(int access_voice) {
        this.access_voice = access_voice;
    }

    public int getAccessFax() {
        return access_fax;
    }

    public boolean getAccessFaxBool() {
        return getAccessFax() == 1;
    }

    public void setAccessFax(int access_fax) {
        this.access_fax = access_fax;
    }

    public int getAccessPost() {
        return access_post;
    }

    public boolean getAccessPostBool() {
        return getAccessPost() == 1;
    }

    public void setAccessPost(int access_post) {
        this.access_post = access_post;
    }

    public int getAccessReseller() {
        return access_reseller;
    }

    public boolean getAccessResellerBool() {
        return getAccessReseller() == 1;
    }

    public void setAccessReseller(int access_reseller) {
        this.access_reseller = access_reseller;
    }

    public int getAccessMms() {
        return access_mms;
    }

    public boolean getAccessMmsBool() {
        return getAccessMms() == 1;
    }

    public void setAccessMms(int access_mms) {
        this.access_mms = access_mms;
    }

    public int getShareCampaigns() {
        return share_campaigns;
    }

    // Same exactly-1 test as the access flags, applied to campaign sharing.
    public boolean getShareCampaignsBool() {
        return getShareCampaigns() == 1;
    }

    public void setShareCampaigns(int share_campaigns) {
        this.share_campaigns = share_campaigns;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    // Same result as getAccessSmsBool but reads access_sms directly, so the two agree only while
    // that getter returns the field unchanged.
    public boolean hasAccessSms() {
        return access_sms == 1;
    }

    // Equivalent to getAccessVoiceBool: true only when access_voice is 1.
    public boolean hasAccessVoice() {
        return access_voice == 1;
    }

    // Equivalent to getAccessSettingsBool: true only when access_settings is 1.
    public boolean hasAccessSettings() {
        return access_settings == 1;
    }
}
