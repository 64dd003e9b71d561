/*
 * A plain mutable holder for one dashboard summary row.
 */
package com.fenrenia.model;

/**
 * One summary row of the dashboard: title, value, drawable and colour resource ids.
 */
public class StatisticsListItem {

    private String title;

    private String value;

    /**
     * Holds a drawable resource id, not a bitmap. Until it is set, it is 0, which is never a valid
     * resource id.
     */
    private int iconId;

    /**
     * Holds a colour resource id, not an ARGB value, so it must be resolved through the resources
     * before use. Until it is set, it is 0.
     */
    private int textColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
