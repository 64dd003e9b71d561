package com.fenrenia.events;

/**
 * Sticky signal that the dedicated numbers of one type ("sms", "mms", "fax") changed.
 */
public class NumberEvent {

    private boolean isUpdated;

    private String type;

    public NumberEvent(boolean isUpdated, String type) {
        this.isUpdated = isUpdated;
        this.type = type;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public String getType() {
        return type;
    }
}
