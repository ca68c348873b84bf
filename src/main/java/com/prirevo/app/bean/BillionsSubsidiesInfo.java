/*
 * Entry that pairs a json string with a type label. The json text is stored raw and never parsed
 * here. desc can be set but is not read by this class.
 */
package com.prirevo.app.bean;

public class BillionsSubsidiesInfo {

    private String json;
    private String type;
    private String desc;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
