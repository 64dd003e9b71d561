/*
 * Gson model of an address-book contact. Each field maps to a snake_case JSON key through
 * @SerializedName; email has no annotation, so its key is its own name. Apart from getFullName,
 * the methods only read or write a field, with no checks. Many accessors keep the snake_case of
 * the JSON keys in their names, while getFirstName, setFaxNumber and a few others use camelCase,
 * so callers must use each name exactly as written.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

public class Contact {

    /**
     * contactId and listId have getters but no setters, so within this class they are only ever
     * filled when Gson parses JSON.
     */
    @SerializedName("contact_id")
    private String contactId;
    @SerializedName("list_id")
    private String listId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone_number")
    private String phoneNumber;
    private String email;
    @SerializedName("fax_number")
    private String faxNumber;
    @SerializedName("organization_name")
    private String organizationName;
    @SerializedName("custom_1")
    private String custom1;
    @SerializedName("custom_2")
    private String custom2;
    @SerializedName("custom_3")
    private String custom3;
    @SerializedName("custom_4")
    private String custom4;
    @SerializedName("address_line_1")
    private String addressLine1;
    @SerializedName("address_line_2")
    private String addressLine2;
    @SerializedName("address_city")
    private String addressCity;
    @SerializedName("address_state")
    private String addressState;
    @SerializedName("address_postal_code")
    private String addressPostalCode;
    @SerializedName("address_country")
    private String addressCountry;

    /**
     * First and last name joined by a space, skipping blank parts; the phone number when both are
     * blank.
     */
    public String getFullName() {
        // Each part is null-checked and trimmed, and then the joined string is trimmed again. That
        // removes the space when one side is empty. For example, first " Ann " and last null give
        // "Ann " + "", which trims to "Ann".
        String name = ((firstName == null ? "" : firstName.trim()) + " " + (lastName == null ? "" : lastName.trim())).trim();
        // If both names are blank or null, the phone number is returned as it is, and that value
        // may itself be null.
        return name.isEmpty() ? phoneNumber : name;
    }

    public String getContactId() {
        return contactId;
    }

    public String getListId() {
        return listId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The getter is named after the JSON key, but it reads the camelCase field faxNumber. Renaming
     * a method changes nothing in the JSON mapping.
     */
    public String getFax_number() {
        return faxNumber;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getCustom_1() {
        return custom1;
    }

    public String getCustom_2() {
        return custom2;
    }

    public String getCustom_3() {
        return custom3;
    }

    public String getCustom_4() {
        return custom4;
    }

    public String getAddress_line_1() {
        return addressLine1;
    }

    public String getAddress_line_2() {
        return addressLine2;
    }

    public String getAddress_city() {
        return addressCity;
    }

    public String getAddress_state() {
        return addressState;
    }

    public String getAddress_postal_code() {
        return addressPostalCode;
    }

    public String getAddress_country() {
        return addressCountry;
    }

    /**
     * Setters store the value as given, without trimming. getFullName does its own trimming when
     * it reads the names.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setCustom_1(String custom1) {
        this.custom1 = custom1;
    }

    public void setCustom_2(String custom2) {
        this.custom2 = custom2;
    }

    public void setCustom_3(String custom3) {
        this.custom3 = custom3;
    }

    public void setCustom_4(String custom4) {
        this.custom4 = custom4;
    }

    public void setAddress_line_1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddress_line_2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddress_city(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddress_state(String addressState) {
        this.addressState = addressState;
    }

    public void setAddress_postal_code(String addressPostalCode) {
        this.addressPostalCode = addressPostalCode;
    }

    public void setAddress_country(String addressCountry) {
        this.addressCountry = addressCountry;
    }
}
