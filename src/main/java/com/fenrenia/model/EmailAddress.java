/*
 * Holds one email address record as snake_case fields with getters; only some fields have setters,
 * so from_fax, voice and lang can be read but not changed through this class.
 */
package com.fenrenia.model;

public class EmailAddress {

    private String email_address_id;

    private String email_address;

    private String from;
    
    private String from_fax;

    private String voice;

    private String lang;

    private String lang_country;

    public String getEmailAddressId() {
        return email_address_id;
    }

    public void setEmailAddressId(String email_address_id) {
        this.email_address_id = email_address_id;
    }

    public String getEmailAddress() {
        return email_address;
    }

    public void setEmailAddress(String email_address) {
        this.email_address = email_address;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromFax() {
        return from_fax;
    }

    public String getVoice() {
        return voice;
    }

    public String getLang() {
        return lang;
    }

    public String getLangCountry() {
        return lang_country;
    }

    public void setLangCountry(String lang_country) {
        this.lang_country = lang_country;
    }
}
