/*
 * One goods item with productId, sales, title, shopName, price, couponPrice, shareMake, cover and
 * selfFees.
 */
package com.prirevo.app.bean;

public class DyGoodsBean {

    private String productId;
    private String sales;
    private String title;
    private String shopName;
    /**
     * price, couponPrice and selfFees are strings and are not parsed here. Convert them before
     * comparing or computing, and expect null for any field left unfilled.
     */
    private String price;
    private String couponPrice;
    private String shareMake;
    private String cover;
    private String selfFees;

    public String getProductId() {
        return productId;
    }

    public String getSales() {
        return sales;
    }

    public String getTitle() {
        return title;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getShareMake() {
        return shareMake;
    }

    public String getCover() {
        return cover;
    }

    public String getSelfFees() {
        return selfFees;
    }
}
