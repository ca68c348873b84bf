/*
 * Holds one hot search keyword, read-only, with no setter in this class.
 */
package com.prirevo.app.bean;

public class HotPrdSearchBean {

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
