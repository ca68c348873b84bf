/*
 * Holds one nickname; nothing here assigns it, so it stays null unless deserialization fills it.
 */
package com.prirevo.app.bean;

public class AccountNumberBean {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
