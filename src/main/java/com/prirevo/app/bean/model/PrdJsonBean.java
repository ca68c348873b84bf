/*
 * Mutable product summary of eight string fields with plain getters and setters, usable both as a
 * reflective target and as an object built in code. It stores salePrice, profitPrice, couponPrice
 * and marketPrice as separate text values and never derives one from another.
 */
package com.prirevo.app.bean.model;

public class PrdJsonBean {

    private String salePrice;
    /**
     * Stored independently: setting salePrice or couponPrice does not update this value, so
     * callers that change prices must set it too.
     */
    private String profitPrice;
    private String couponPrice;
    private String marketPrice;
    private String title;
    private String goodsId;
    private String img;
    /**
     * Text, so a string sort puts "9" after "10"; parse before comparing.
     */
    private String salesVolume;

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getProfitPrice() {
        return profitPrice;
    }

    public void setProfitPrice(String profitPrice) {
        this.profitPrice = profitPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }
}
