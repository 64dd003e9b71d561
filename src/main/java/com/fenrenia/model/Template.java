/*
 * An immutable message template. The constructor sets all fields, and Gson maps the id and name to
 * snake_case keys.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

public class Template {

    @SerializedName("template_id")
    private String templateId;

    @SerializedName("template_name")
    private String templateName;

    private String body;

    /**
     * The values are stored as given, with no null or blank checks.
     */
    public Template(String templateId, String templateName, String body) {
        this.templateId = templateId;
        this.templateName = templateName;
        this.body = body;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getBody() {
        return body;
    }
}
