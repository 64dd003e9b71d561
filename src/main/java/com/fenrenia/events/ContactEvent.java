/*
 * Carries two mutable boolean flags, isUpdated and isQueued, set at construction and readable or
 * changeable through getters and setters.
 */
package com.fenrenia.events;

public class ContactEvent {

    private boolean isUpdated;

    private boolean isQueued;

    /**
     * Leaves isQueued at the Java default of false.
     */
    public ContactEvent(boolean isUpdated){
        this.isUpdated = isUpdated;
    }

    public ContactEvent(boolean isUpdated, boolean isQueued){
        this.isUpdated = isUpdated;
        this.isQueued = isQueued;

    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        this.isUpdated = updated;
    }

    public boolean isQueued() {
        return isQueued;
    }

    public void setQueued(boolean queued) {
        isQueued = queued;
    }
}
