/*
 * Serializable holder of product data for a share poster: goods name, poster name, poster price
 * and market price, cover image URL, a translucent description text and a new-retail flag. Prices
 * are kept as strings, so any formatting happens before they are set and no arithmetic happens
 * here. The class is filled either through the seven-argument constructor or through setters after
 * the empty one.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * 分享商品信息
 */

public class SharePrdBean implements Serializable {
    /**
     * 商品的名字
     */
    private String goodsName;

    /**
     * 商品的金额
     */
    private String posterPrdPrice;

    /**
     * 市场价格
     */
    private String posterMarketPrice;

    /**
     * 半透明描述
     */
    private String shareMake;

    /**
     * 是否是新零售
     */
    private boolean isNewRetail;

    /**
     * 封面图
     */
    private String posterImageUrl;

    /**
     * 海报上的商品名字
     */
    private String posterPrdName;

    /**
     * Parameter order differs from field order: the boolean comes second, and both prices come
     * after the poster name. Swapping two adjacent String arguments still compiles but stores each
     * value in the wrong field.
     */
    public SharePrdBean(String goodsName, boolean isNewRetail, String posterImageUrl, String posterPrdName, String posterPrdPrice, String posterMarketPrice, String shareMake) {
        this.goodsName = goodsName;
        this.isNewRetail = isNewRetail;
        this.posterImageUrl = posterImageUrl;
        this.posterPrdName = posterPrdName;
        this.posterPrdPrice = posterPrdPrice;
        this.posterMarketPrice = posterMarketPrice;
        this.shareMake = shareMake;
    }

    public SharePrdBean() {
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The getter keeps the is-prefix and the setter drops it, so setNewRetail writes isNewRetail.
     */
    public boolean isNewRetail() {
        return isNewRetail;
    }

    public void setNewRetail(boolean newRetail) {
        isNewRetail = newRetail;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    public String getPosterPrdName() {
        return posterPrdName;
    }

    public void setPosterPrdName(String posterPrdName) {
        this.posterPrdName = posterPrdName;
    }

    public String getPosterPrdPrice() {
        return posterPrdPrice;
    }

    public void setPosterPrdPrice(String posterPrdPrice) {
        this.posterPrdPrice = posterPrdPrice;
    }

    public String getPosterMarketPrice() {
        return posterMarketPrice;
    }

    public void setPosterMarketPrice(String posterMarketPrice) {
        this.posterMarketPrice = posterMarketPrice;
    }

    public String getShareMake() {
        return shareMake;
    }

    public void setShareMake(String shareMake) {
        this.shareMake = shareMake;
    }
}
