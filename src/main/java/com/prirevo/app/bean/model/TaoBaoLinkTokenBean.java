/*
 * Read-only product record with profit, coupon, sale and market prices, title, image and goods id,
 * all strings. Nothing assigns fields here and no price is computed from the others, so each must
 * be parsed separately.
 */
package com.prirevo.app.bean.model;

public class TaoBaoLinkTokenBean {

    private String profitPrice;
    private String couponPrice;
    private String salePrice;
    private String marketPrice;
    private String title;
    private String img;
    private String goodsId;

    public String getProfitPrice() {
        return profitPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
