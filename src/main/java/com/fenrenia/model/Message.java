/*
 * Message model shared by the Gson API mapping, Android parceling and the ChatKit IMessage
 * interface. The parcel carries the message as its JSON text, so any field Gson maps also survives
 * parceling. getUser picks the author from direction: for "out" it is the account's userId and
 * username, otherwise the sender number. getCreatedAt assumes date holds an epoch-seconds string.
 * The setters fill in the fields for a message that is about to be sent.
 */
package com.fenrenia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.Date;

/**
 * An SMS or voice message as the API reads and writes it. Dates are epoch seconds. The Gson field
 * names are also the keys of a message sent in a "messages" list; unset fields are left out.
 */
public class Message implements Parcelable, IMessage {

    @SerializedName("message_id")
    private String messageId;
    @SerializedName("user_id")
    private String userId;
    private String username;
    @SerializedName("list_id")
    private String listId;
    @SerializedName("contact_id")
    private String contactId;
    private String to;
    private String from;
    private String body;
    private String source;
    private String schedule;
    private String date;
    @SerializedName("date_added")
    private String dateAdded;
    private String direction;
    private String status;
    @SerializedName("status_code")
    private String statusCode;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_text")
    private String errorText;
    private String carrier;
    private String country;
    @SerializedName("custom_string")
    private String customString;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("from_email")
    private String fromEmail;
    @SerializedName("message_parts")
    private String messageParts;
    @SerializedName("message_price")
    private String messagePrice;
    private String lang;
    private String voice;
    /**
     * These flags are boxed Integers, not ints, so they stay null until set. A primitive int would
     * always serialize as 0 and could never be left out.
     */
    @SerializedName("require_input")
    private Integer requireInput;
    @SerializedName("require_input_value")
    private String requireInputValue;
    @SerializedName("machine_detection")
    private Integer machineDetection;
    @SerializedName("machine_detected_value")
    private String machineDetectedValue;

    /**
     * The parcel carries the message as its JSON text.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        // A new Gson is created on each call. Fields that were null when written have no key in
        // the JSON, so they come back null.
        public Message createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Message.class);
        }

        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Serializes the whole object with Gson, so a new field with a Gson mapping is parceled
        // without any change to this method.
        out.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getId() {
        return messageId;
    }

    @Override
    public String getText() {
        return body;
    }

    /**
     * The author of an outgoing message is the account (its user_id); of an incoming one, the other
     * party's number.
     */
    @Override
    public IUser getUser() {
        // The comparison ignores case. A null direction, or any value other than "out", counts as
        // an incoming message.
        final boolean outgoing = "out".equalsIgnoreCase(direction);
        return new IUser() {
            @Override
            public String getId() {
                // For an incoming message, the sender number is used as both the user id and the
                // display name.
                return outgoing ? userId : from;
            }

            @Override
            public String getName() {
                return outgoing ? username : from;
            }

            @Override
            public String getAvatar() {
                // No avatar URL is ever supplied.
                return null;
            }
        };
    }

    @Override
    public Date getCreatedAt() {
        // date is treated as epoch seconds. For example, "1500000000" becomes 1500000000000 ms. A
        // null or non-numeric date throws NumberFormatException.
        return new Date(Long.parseLong(date) * 1000);
    }

    public String getMessageId() {
        return messageId;
    }

    public String getUsername() {
        return username;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getDate() {
        return date;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getDirection() {
        return direction;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCountry() {
        return country;
    }

    public String getCustomString() {
        return customString;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public String getMessageParts() {
        return messageParts;
    }

    public String getMessagePrice() {
        return messagePrice;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    /**
     * Takes an int and stores it boxed. After any call, even with 0, the key is present in the
     * serialized JSON.
     */
    public void setRequireInput(int requireInput) {
        this.requireInput = requireInput;
    }

    public String getRequireInputValue() {
        return requireInputValue;
    }

    /**
     * Works the same way as setRequireInput: once called, the value is always serialized, even
     * when it is 0.
     */
    public void setMachineDetection(int machineDetection) {
        this.machineDetection = machineDetection;
    }

    public String getMachineDetectedValue() {
        return machineDetectedValue;
    }
}
