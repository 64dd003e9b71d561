/*
 * Holds a chip's name, contact value, id, type and contact count, and can be passed between
 * Android components as a Parcel. writeToParcel and readFromParcel move the five strings in one
 * fixed order, and CREATOR rebuilds instances through the private Parcel constructor. getId and
 * getInfo derive their values from several fields rather than returning one field.
 */
package com.fenrenia.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ContactListChip implements Parcelable {

    private String name;
    private String contact;
    private String id;
    private String type;
    private String contacts_count;

    public static final Parcelable.Creator<ContactListChip> CREATOR = new Parcelable.Creator<ContactListChip>() {
        public ContactListChip createFromParcel(Parcel in) {
            return new ContactListChip(in);
        }

        public ContactListChip[] newArray(int size) {
            return new ContactListChip[size];
        }
    };

    /**
     * Only CREATOR calls this; the fields are filled from the parcel in the order writeToParcel
     * wrote them.
     */
    private ContactListChip(Parcel in) {
        readFromParcel(in);
    }

    public ContactListChip() {

    }

    /**
     * id and contacts_count stay null here, so getId falls back to contact.
     */
    public ContactListChip(String name, String contact, String type){
        this.name = name;
        this.contact = contact;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return contact;
    }

    public void setNumber(String contact) {
        this.contact = contact;
    }

    public Uri getAvatarUri() {
        return null;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns id when set, else contact; e.g. new ContactListChip("Ann", "555", "contact") with no
     * setId call gives "555".
     */
    public Object getId() {
        if(id == null){
            return contact;
        }
        return id;
    }

    public String getLabel() {
        return name;
    }

    /**
     * type must be non-null here; "contact" yields the contact value, and any other type yields a
     * count label, e.g. type "list" with count "12" gives "Contact List (12)".
     */
    public String getInfo() {
        return (type.equals("contact") ? contact : "Contact List (" + contacts_count + ")");
    }

    /**
     * The write order must match readFromParcel exactly, since Parcel values are read back by
     * position, not by name.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(contact);
        out.writeString(id);
        out.writeString(type);
        out.writeString(contacts_count);
    }

    private void readFromParcel(Parcel in) {
        name = in.readString();
        contact = in.readString();
        id = in.readString();
        type = in.readString();
        contacts_count = in.readString();
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContactsCount() {
        return contacts_count;
    }

    public void setContactsCount(String contacts_count) {
        this.contacts_count = contacts_count;
    }

    /**
     * Reads the same field as getContactsCount; both name pairs read and write contacts_count.
     */
    public String getContacts_count() {
        return contacts_count;
    }

    public void setContacts_count(String contacts_count) {
        this.contacts_count = contacts_count;
    }

    @Override
    public String toString() {
        return name;
    }
}
