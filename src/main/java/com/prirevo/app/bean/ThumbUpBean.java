/*
 * Holds a single likeNum value as a string, with a getter and no setter.
 */
package com.prirevo.app.bean;

public class ThumbUpBean {

    private String likeNum;

    public String getLikeNum() {
        return likeNum;
    }
}
