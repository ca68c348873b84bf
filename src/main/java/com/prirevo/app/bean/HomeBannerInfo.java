package com.prirevo.app.bean;

import java.io.Serializable;

public class HomeBannerInfo implements Serializable {

    private String id;
    private String createdAt;
    private String advertisingId;
    private int type;
    private String link;
    private String miNiOriginId;
    private String miNiPath;
    private String skipType;
    private String productId;
    private String productPlatform;
    private String categoryId;
    private String goodsId;
    private String iconJson;
    private String roomId;
    private String coverImg;

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getMiNiOriginId() {
        return miNiOriginId;
    }

    public String getMiNiPath() {
        return miNiPath;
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

    public String getCategoryId() {
        return categoryId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getIconJson() {
        return iconJson;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
