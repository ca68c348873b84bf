/*
 * Describes one home-screen category tab: an id, category id, name and image, four platform
 * values, and a sub-name. Three constructors fill different subsets of these fields, and the four
 * platform values can only be set afterwards through their setters. Every field is a String with
 * no parsing or validation.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class HomeOtherTabBean implements Serializable {

    private String id;
    private String categoriesId;
    private String categoriesImage;
    private String categoriesName;
    private String tbPlatform;
    private String jdPlatform;
    private String pddPlatform;
    private String selfPlatform;
    /**
     * Defaults to "UNDERWEAR", a value that the no-argument and single-argument constructors keep,
     * while the five-argument constructor always replaces it, even with null.
     */
    private String subName = "UNDERWEAR";

    /**
     * Every field except subName stays null until set.
     */
    public HomeOtherTabBean() {

    }

    /**
     * Only the name is set here; the id, category id, image and platform values stay null and
     * subName keeps its default.
     */
    public HomeOtherTabBean(String categoriesName) {
        this.categoriesName = categoriesName;
    }

    /**
     * The parameter order differs from the field order, with id coming last, so a call such as new
     * HomeOtherTabBean("12", "Shoes", img, "SHOES", "3") sets categoriesId to "12" and id to "3".
     */
    public HomeOtherTabBean(String categoriesId, String categoriesName,
                            String categoriesImage, String subName, String id) {
        this.id = id;
        this.categoriesId = categoriesId;
        this.categoriesImage = categoriesImage;
        this.categoriesName = categoriesName;
        this.subName = subName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoriesId() {
        return categoriesId;
    }

    public void setCategoriesId(String categoriesId) {
        this.categoriesId = categoriesId;
    }

    public String getCategoriesImage() {
        return categoriesImage;
    }

    public void setCategoriesImage(String categoriesImage) {
        this.categoriesImage = categoriesImage;
    }

    public String getCategoriesName() {
        return categoriesName;
    }

    public void setCategoriesName(String categoriesName) {
        this.categoriesName = categoriesName;
    }

    /**
     * The four platform fields receive a value only through their setters, because no constructor
     * assigns them.
     */
    public String getTbPlatform() {
        return tbPlatform;
    }

    public void setTbPlatform(String tbPlatform) {
        this.tbPlatform = tbPlatform;
    }

    public String getJdPlatform() {
        return jdPlatform;
    }

    public void setJdPlatform(String jdPlatform) {
        this.jdPlatform = jdPlatform;
    }

    public String getPddPlatform() {
        return pddPlatform;
    }

    public void setPddPlatform(String pddPlatform) {
        this.pddPlatform = pddPlatform;
    }

    public String getSelfPlatform() {
        return selfPlatform;
    }

    public void setSelfPlatform(String selfPlatform) {
        this.selfPlatform = selfPlatform;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
