/*
 * Wraps one mutable showTitle flag, given at construction and later readable or replaceable
 * through the getter and setter.
 */
package com.fenrenia.events;

public class ToolbarTitleEvent {

    private boolean showTitle;

    public ToolbarTitleEvent(boolean showTitle){
        this.showTitle = showTitle;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
