/*
 * Read-only pair of an image and a category id, with no setters.
 */
package com.prirevo.app.bean;

public class HomeOptimizationBean {

    private String img;
    private String categoryId;

    public String getImg() {
        return img;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
