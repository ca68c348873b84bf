/*
 * Maps a JSON object whose keys are the digits "1" to "5" onto five string fields through Gson's
 * @SerializedName, with a plain getter and setter for each field.
 */
package com.prirevo.app.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WphIndexIconBean implements Serializable{

    /**
     * A Java field name cannot be a bare digit, so the annotation binds the JSON key "1" to
     * iconLink1. If a key is missing, its field stays null, and Gson by default ignores any key
     * other than "1" to "5".
     */
    @SerializedName("1")
    private String iconLink1;
    @SerializedName("2")
    private String iconLink2;
    @SerializedName("3")
    private String iconLink3;
    @SerializedName("4")
    private String iconLink4;
    @SerializedName("5")
    private String iconLink5;

    public String getIconLink1() {
        return iconLink1;
    }

    public void setIconLink1(String iconLink1) {
        this.iconLink1 = iconLink1;
    }

    public String getIconLink2() {
        return iconLink2;
    }

    public void setIconLink2(String iconLink2) {
        this.iconLink2 = iconLink2;
    }

    public String getIconLink3() {
        return iconLink3;
    }

    public void setIconLink3(String iconLink3) {
        this.iconLink3 = iconLink3;
    }

    public String getIconLink4() {
        return iconLink4;
    }

    public void setIconLink4(String iconLink4) {
        this.iconLink4 = iconLink4;
    }

    public String getIconLink5() {
        return iconLink5;
    }

    public void setIconLink5(String iconLink5) {
        this.iconLink5 = iconLink5;
    }
}
