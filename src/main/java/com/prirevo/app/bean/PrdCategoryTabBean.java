/*
 * Tab entry with name, id and a primitive flag chick that reads false when absent.
 */
package com.prirevo.app.bean;

public class PrdCategoryTabBean {

    private String name;
    private String id;
    private boolean chick;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isChick() {
        return chick;
    }
}
