/*
 * Holds a tab's id and category name, read-only after deserialization.
 */
package com.prirevo.app.bean;

public class BillionsSubsidiesTabBean {

    private String id;
    private String categoriesName;

    public String getId() {
        return id;
    }

    public String getCategoriesName() {
        return categoriesName;
    }
}
