package com.prirevo.app.home.bean;

import java.io.Serializable;

public class HomeIconInfo implements Serializable {

    private String name;
    private int type;
    private String link;
    private String categoryId;
    private String skipType;
    private String productId;
    private String productPlatform;
    private String subCategoryId;
    private String miNiOriginId;
    private String miNiPath;
    private String icon;
    private String subIcon;
    private String image;
    private String android;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductPlatform() {
        return productPlatform;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getMiNiOriginId() {
        return miNiOriginId;
    }

    public String getMiNiPath() {
        return miNiPath;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubIcon() {
        return subIcon;
    }

    public String getImage() {
        return image;
    }

    public String getAndroid() {
        return android;
    }
}
