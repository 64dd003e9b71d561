/*
 * Holds a rule id paired with a string as two mutable fields with getters and setters and no
 * checks, so either may be null.
 */
package com.fenrenia.model;

public class StrippedStringModel {

    private String rule_id;
    private String strip_string;

    public String getRuleId() {
        return rule_id;
    }

    public void setRuleId(String rule_id) {
        this.rule_id = rule_id;
    }

    public String getStripString() {
        return strip_string;
    }

    public void setStripString(String strip_string) {
        this.strip_string = strip_string;
    }
}
