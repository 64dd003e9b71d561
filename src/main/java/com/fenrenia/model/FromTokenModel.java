package com.fenrenia.model;

/**
 * A sender token: title (country name or "Shared Number") and content (the number).
 */
public class FromTokenModel {

    private String title;

    private String content;

    public FromTokenModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
