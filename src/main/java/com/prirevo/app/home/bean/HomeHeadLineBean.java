/*
 * Read-only data for one headline entry: an avatar, a phone and a saved amount, all strings, with
 * getters only and nothing in the class assigning them.
 */
package com.prirevo.app.home.bean;

public class HomeHeadLineBean {

    private String avatar;
    private String phone;
    private String saveMoney;

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getSaveMoney() {
        return saveMoney;
    }
}
