/*
 * Read-only holder for one contact list's JSON fields, mapped by @SerializedName; nothing in the
 * class assigns them, so they are filled only from outside by field-level deserialization.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

public class ContactsList {

    @SerializedName("list_id")
    private String listId;

    @SerializedName("list_name")
    private String listName;

    @SerializedName("list_email_id")
    private String listEmailId;

    /**
     * Parsed as an int while the in-progress flags stay strings; a missing key leaves it 0.
     */
    @SerializedName("_contacts_count")
    private int contactsCount;

    @SerializedName("_import_in_progress")
    private String importInProgress;

    @SerializedName("_optout_in_progress")
    private String optoutInProgress;

    public String getListId(){ return this.listId;}
    public String getListName(){ return this.listName;}
    public String getListEmailId(){ return this.listEmailId;}
    public int getContactsCount(){ return this.contactsCount;}
    public String getImportInProgress(){ return this.importInProgress;}
    public String getOptoutInProgress(){ return this.optoutInProgress;}

}
