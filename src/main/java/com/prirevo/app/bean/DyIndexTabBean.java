/*
 * Tab entry with a name and an id, built from a name only.
 */
package com.prirevo.app.bean;

public class DyIndexTabBean {

    private String name;
    private String id;

    /**
     * id stays null for tabs built here.
     */
    public DyIndexTabBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
