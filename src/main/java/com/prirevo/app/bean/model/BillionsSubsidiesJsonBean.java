/*
 * Mutable product record of ten string fields, each with a plain getter and setter, so it can be
 * filled field by field in code or by reflection. Prices, stock and sales volume are kept as text,
 * and the class does no parsing, validation or arithmetic. A value like "12.50" and one that is
 * not a number are stored the same way, so callers must parse before comparing.
 */
package com.prirevo.app.bean.model;

public class BillionsSubsidiesJsonBean {

    private String salesVolume;
    /**
     * Stock is a string, so "0" and null differ: null means unset or cleared, and the class never
     * substitutes a default.
     */
    private String totalStock;
    private String subsidizePrices;
    /**
     * Not tied to salePrice or marketPrice here; no relationship between the price fields is
     * enforced, so each is stored exactly as given.
     */
    private String couponPrice;
    private String type;
    private String marketPrice;
    private String salePrice;
    private String title;
    private String goodsId;
    private String img;

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    public String getSubsidizePrices() {
        return subsidizePrices;
    }

    public void setSubsidizePrices(String subsidizePrices) {
        this.subsidizePrices = subsidizePrices;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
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
}
