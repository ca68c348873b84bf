/*
 * Event carrying a phone string, fixed by the constructor and read through its getter.
 */
package com.prirevo.app.bean.msg;

public class SearchHandbagFansEvent {

    private String phone;

    public SearchHandbagFansEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
