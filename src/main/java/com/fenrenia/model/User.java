/*
 * Maps a user account record from JSON through Gson, with @SerializedName tying each camelCase
 * field to its snake_case key, while the fields without it (username, balance, timezone) are
 * matched by their own names. Two nested objects come in under underscore-prefixed keys: a
 * Currency under "_currency" and a SubAccount under "_subaccount", each left null when its key is
 * absent. Settings flags are ints, the balance is kept as text, and getFullName builds a display
 * name from the two name fields. Currency has a getter but no setter, so only deserialization
 * fills it.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused"})
public class User {

    // Primitive fields such as this default to 0 when the key is missing from the JSON, so an
    // absent id cannot be told apart from a real 0.
    @SerializedName("user_id")
    private int userId;
    private String username;
    @SerializedName("user_email")
    private String userEmail;
    @SerializedName("user_first_name")
    private String userFirstName;
    @SerializedName("user_last_name")
    private String userLastName;
    @SerializedName("user_phone")
    private String userPhone;
    @SerializedName("default_country_sms")
    private String defaultCountrySms;
    // Held as a string, not a number, so it keeps the exact text sent; callers must parse it
    // before doing arithmetic.
    private String balance;
    @SerializedName("setting_unicode_sms")
    private int settingUnicodeSms;
    @SerializedName("setting_sms_message_char_limit")
    private int settingSmsMessageCharLimit;
    @SerializedName("setting_fix_sender_id")
    private int settingFixSenderId;
    @SerializedName("auto_recharge")
    private int autoRecharge;
    // The key has a leading underscore, unlike the plain settings keys; with no setter below, only
    // Gson's reflective field assignment fills it.
    @SerializedName("_currency")
    private Currency currency;
    // A double, unlike balance, which is a string; comparing the two requires parsing balance
    // first.
    @SerializedName("low_credit_amount")
    private double lowCreditAmount;
    @SerializedName("private_uploads")
    private int privateUploads;
    @SerializedName("setting_sms_hide_your_number")
    private int settingSmsHideYourNumber;
    @SerializedName("setting_sms_hide_business_name")
    private int settingSmsHideBusinessName;
    @SerializedName("setting_email_sms_subject")
    private int settingEmailSmsSubject;
    @SerializedName("account_name")
    private String accountName;
    @SerializedName("account_billing_email")
    private String accountBillingEmail;
    @SerializedName("account_billing_mobile")
    private String accountBillingMobile;

    // Matched by its own name since it has no @SerializedName; stored as raw text with no zone
    // parsing.
    private String timezone;

    // Nested sub-account object; null when the key is absent, so callers of getSubAccount must
    // check before reading its flags.
    @SerializedName("_subaccount")
    private SubAccount subAccount;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getDefaultCountrySms() {
        return defaultCountrySms;
    }

    public void setDefaultCountrySms(String defaultCountrySms) {
        this.defaultCountrySms = defaultCountrySms;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    // Trims only to test emptiness; the returned parts keep their spaces. For first "X" and last
    // "Y" it returns "X Y"; with last "  " it returns "X"; with first null and last "Y" it returns
    // "Y"; if both are null or blank it returns "Unknown". A first name " X " with last "Y" gives
    // " X  Y".
    public String getFullName() {
        if ((userFirstName != null && !userFirstName.trim().isEmpty()) && (userLastName != null && !userLastName.trim().isEmpty()))
            return userFirstName + " " + userLastName;
        else if (userFirstName != null && !userFirstName.trim().isEmpty())
            return userFirstName;
        else if (userLastName != null && !userLastName.trim().isEmpty())
            return userLastName;
        else return "Unknown";
    }

    public void setSettingEmailSmsSubject(int settingEmailSmsSubject) {
        this.settingEmailSmsSubject = settingEmailSmsSubject;
    }

    public int getSettingEmailSmsSubject() {
        return settingEmailSmsSubject;
    }

    // Returns null if the JSON had no "_currency" object.
    public Currency getCurrency() {
        return currency;
    }

    public int getSettingUnicodeSms() {
        return settingUnicodeSms;
    }

    public void setSettingUnicodeSms(int settingUnicodeSms) {
        this.settingUnicodeSms = settingUnicodeSms;
    }

    public int getSettingSmsMessageCharLimit() {
        return settingSmsMessageCharLimit;
    }

    public void setSettingSmsMessageCharLimit(int settingSmsMessageCharLimit) {
        this.settingSmsMessageCharLimit = settingSmsMessageCharLimit;
    }

    public int getSettingFixSenderId() {
        return settingFixSenderId;
    }

    public void setSettingFixSenderId(int settingFixSenderId) {
        this.settingFixSenderId = settingFixSenderId;
    }

    public int getAutoRecharge() {
        return autoRecharge;
    }

    public void setAutoRecharge(int autoRecharge) {
        this.autoRecharge = autoRecharge;
    }

    public double getLowCreditAmount() {
        return lowCreditAmount;
    }

    public void setLowCreditAmount(double lowCreditAmount) {
        this.lowCreditAmount = lowCreditAmount;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getPrivateUploads() {
        return privateUploads;
    }

    public void setPrivateUploads(int privateUploads) {
        this.privateUploads = privateUploads;
    }

    public int getSettingSmsHideYourNumber() {
        return settingSmsHideYourNumber;
    }

    public void setSettingSmsHideYourNumber(int settingSmsHideYourNumber) {
        this.settingSmsHideYourNumber = settingSmsHideYourNumber;
    }

    public int getSettingSmsHideBusinessName() {
        return settingSmsHideBusinessName;
    }

    public void setSettingSmsHideBusinessName(int settingSmsHideBusinessName) {
        this.settingSmsHideBusinessName = settingSmsHideBusinessName;
    }

    public SubAccount getSubAccount() {
        return subAccount;
    }

    public void setSubAccount(SubAccount subAccount) {
        this.subAccount = subAccount;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountBillingEmail() {
        return accountBillingEmail;
    }

    public String getAccountBillingMobile() {
        return accountBillingMobile;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountBillingEmail(String accountBillingEmail) {
        this.accountBillingEmail = accountBillingEmail;
    }

    public void setAccountBillingMobile(String accountBillingMobile) {
        this.accountBillingMobile = accountBillingMobile;
    }
}
