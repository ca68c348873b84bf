/*
 * Tab entry pairing a name with a categoryId, both set once by the constructor and never changed.
 */
package com.prirevo.app.bean;

public class HandbagVipTabBean {

    private String name;
    private String categoryId;

    public HandbagVipTabBean(String name, String categoryId) {
        this.name = name;
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
