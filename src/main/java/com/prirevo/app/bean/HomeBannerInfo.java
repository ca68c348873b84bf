/*
 * Mutable record for one home-screen banner ad, with plain getters and setters over fifteen
 * fields. It can be handed to the banner widget as an item and written through Java serialization.
 * Its only behaviour beyond field access is getXBannerUrl, which points the banner at coverImg.
 * Every field except type is a String, so ids and timestamps are carried as text with no parsing
 * or checks.
 */
package com.prirevo.app.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;
import java.io.Serializable;

/**
 * Java serialization writes only the fields of Serializable classes. If SimpleBannerInfo is not
 * Serializable, its state is skipped and it must offer a no-argument constructor for reading the
 * object back.
 */
public class HomeBannerInfo extends SimpleBannerInfo implements Serializable {

    private String id;
    private String createdAt;
    private String advertisingId;
    /**
     * type is the only numeric field. It is 0 when never set, which code reading it cannot tell
     * apart from an explicit 0.
     */
    private int type;
    private String link;
    private String miNiOriginId;
    private String miNiPath;
    /**
     * Nothing in this class ties skipType to the target fields around it, so any combination of
     * link, product, category, goods and room ids can be set.
     */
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

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getIconJson() {
        return iconJson;
    }

    public void setIconJson(String iconJson) {
        this.iconJson = iconJson;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * The banner image comes from coverImg. A null coverImg is returned as is, leaving the banner
     * to handle a missing image.
     */
    @Override
    public Object getXBannerUrl() {
        return coverImg;
    }
}
