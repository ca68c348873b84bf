/*
 * Read-only tab entry holding an option name and an option id as strings.
 */
package com.prirevo.app.bean;

public class HomePddTabBean {

    private String optName;
    private String optId;

    public String getOptName() {
        return optName;
    }

    public String getOptId() {
        return optId;
    }
}
