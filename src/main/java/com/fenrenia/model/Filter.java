/*
 * Mutable filter options for a history query. It is Parcelable, so it can be passed between
 * Android components. The Parcel constructor and writeToParcel must move the seven fields in
 * exactly the same order, or the values end up in the wrong fields.
 */
package com.fenrenia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * History filter: sub-account, message id, from, to, and a date range in milliseconds (0 = none).
 */
public class Filter implements Parcelable {

    private String subAccountId;
    private String subAccountName;
    private String messageId;
    private String from;
    private String to;
    /**
     * Both dates are epoch milliseconds. A long cannot be null, so "not set" is shown by 0.
     */
    private long fromDate;
    private long toDate;

    /**
     * Android calls this creator to rebuild a Filter from a Parcel, or to make arrays of them.
     */
    public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    /**
     * A new Filter starts with every string null and both dates 0.
     */
    public Filter() {
    }

    /**
     * The five strings are read first and then the two longs. readString returns null for a string
     * that was written as null.
     */
    private Filter(Parcel in) {
        subAccountId = in.readString();
        subAccountName = in.readString();
        messageId = in.readString();
        from = in.readString();
        to = in.readString();
        fromDate = in.readLong();
        toDate = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Same order as the Parcel constructor reads.
        out.writeString(subAccountId);
        out.writeString(subAccountName);
        out.writeString(messageId);
        out.writeString(from);
        out.writeString(to);
        out.writeLong(fromDate);
        out.writeLong(toDate);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    public String getSubAccountId() {
        return subAccountId;
    }

    public void setSubAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
    }

    public String getSubAccountName() {
        return subAccountName;
    }

    public void setSubAccountName(String subAccountName) {
        this.subAccountName = subAccountName;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getFromDate() {
        return fromDate;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public long getToDate() {
        return toDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }
}
