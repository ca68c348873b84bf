/*
 * Read-only listing of one item: title, picture, two price strings, coupon amount and two link
 * strings. No code here sets these fields, so each stays null unless filled reflectively; callers
 * that parse the prices must handle null.
 */
package com.prirevo.app.bean;

public class OneYuanBuyItem {

    private String title;
    private String pictUrl;
    private String zkFinalPrice;
    private String reservePrice;
    private String couponAmount;
    private String couponShareUrl;
    private String clickUrl;

    public String getTitle() {
        return title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
