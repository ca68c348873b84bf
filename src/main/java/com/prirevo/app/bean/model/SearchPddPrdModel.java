/*
 * Read-only flat search item holding an int totalCount alongside strings for one goods entry, such
 * as id, name, thumbnail, mall, coupon discount and minimum group price. Because totalCount is a
 * primitive, an absent value reads 0, while every string field reads null.
 */
package com.prirevo.app.bean.model;

public class SearchPddPrdModel {

    private int totalCount;
    /**
     * Kept as a plain string next to the goods data; the class neither builds nor checks it.
     */
    private String authUrl;
    private String couponDiscount;
    private String goodsId;
    private String goodsThumbnailUrl;
    private String goodsName;
    private String mallId;
    private String salesTip;
    private String mallName;
    private String shareMake;
    private String minGroupPrice;

    public int getTotalCount() {
        return totalCount;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMallId() {
        return mallId;
    }

    public String getSalesTip() {
        return salesTip;
    }

    public String getMallName() {
        return mallName;
    }

    public String getShareMake() {
        return shareMake;
    }

    public String getMinGroupPrice() {
        return minGroupPrice;
    }
}
