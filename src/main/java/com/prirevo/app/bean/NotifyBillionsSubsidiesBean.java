/*
 * Three read-only strings; json is kept as plain text, so any structure inside it stays unparsed
 * here.
 */
package com.prirevo.app.bean;

public class NotifyBillionsSubsidiesBean {

    private String json;
    private String desc;
    private String type;

    public String getJson() {
        return json;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }
}
