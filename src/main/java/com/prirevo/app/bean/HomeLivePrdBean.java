/*
 * Read-only live product entry linking a product id and an image URL to a room id.
 */
package com.prirevo.app.bean;

public class HomeLivePrdBean {

    private String roomId;
    private String id;
    private String imgUrl;

    public String getRoomId() {
        return roomId;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
