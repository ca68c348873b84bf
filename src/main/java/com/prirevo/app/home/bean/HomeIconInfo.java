/*
 * Serializable description of one home page icon entry. It holds a display name and an int type,
 * several ids and a skip type as strings, link and picture strings, and the fields miNiOriginId,
 * miNiPath and android. Every field has a plain getter and setter with no checks, so any string
 * may be null and type defaults to 0.
 */
package com.prirevo.app.home.bean;

import java.io.Serializable;

/**
 * Serializable lets whole instances, and lists of them, be written into a Bundle or Intent as one
 * value.
 */
public class HomeIconInfo implements Serializable {

    private String name;
    /**
     * This is the only primitive field: it reads 0 when never set, whereas every string field
     * reads null.
     */
    private int type;
    private String link;
    private String categoryId;
    /**
     * skipType is a String while type is an int; they are separate values and nothing here relates
     * them.
     */
    private String skipType;
    private String productId;
    private String productPlatform;
    private String subCategoryId;
    private String miNiOriginId;
    private String miNiPath;
    /**
     * icon, subIcon and image are three independent picture strings; the class neither checks them
     * nor derives one from another.
     */
    private String icon;
    private String subIcon;
    private String image;
    private String android;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductPlatform() {
        return productPlatform;
    }

    public void setProductPlatform(String productPlatform) {
        this.productPlatform = productPlatform;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getMiNiOriginId() {
        return miNiOriginId;
    }

    public void setMiNiOriginId(String miNiOriginId) {
        this.miNiOriginId = miNiOriginId;
    }

    public String getMiNiPath() {
        return miNiPath;
    }

    public void setMiNiPath(String miNiPath) {
        this.miNiPath = miNiPath;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSubIcon() {
        return subIcon;
    }

    public void setSubIcon(String subIcon) {
        this.subIcon = subIcon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }
}
