package com.fenrenia.events;

/**
 * Sticky signal that contact lists changed. mode is the posting screen's mode; 0 when posted by a
 * screen without one.
 */
public class ContactsListsEvent {

    private boolean isUpdated;

    private int mode;

    public ContactsListsEvent(boolean isUpdated) {
        this(isUpdated, 0);
    }

    public ContactsListsEvent(boolean isUpdated, int mode) {
        this.isUpdated = isUpdated;
        this.mode = mode;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public int getMode() {
        return mode;
    }
}
