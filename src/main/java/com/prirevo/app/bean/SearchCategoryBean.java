/*
 * Holds an immutable pair of an id and a category name. The constructor takes the id first and the
 * name second, which is the reverse of the field order.
 */
package com.prirevo.app.bean;

public class SearchCategoryBean {

    private String categoryName;
    private String id;

    public SearchCategoryBean(String id, String categoryName) {
        this.id = id;
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }
}
