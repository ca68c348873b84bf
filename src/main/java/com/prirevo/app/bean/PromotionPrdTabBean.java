/*
 * Tab with a platform name and a category id.
 */
package com.prirevo.app.bean;

public class PromotionPrdTabBean {

    private String platformName;
    private String categoriesId;

    /**
     * Sets only platformName; categoriesId stays null.
     */
    public PromotionPrdTabBean(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getCategoriesId() {
        return categoriesId;
    }
}
