package com.prirevo.app.bean.model;

public class PrdJsonBean {

    private String salePrice;
    private String profitPrice;
    private String couponPrice;
    private String marketPrice;
    private String title;
    private String goodsId;
    private String img;
    private String salesVolume;

    public String getSalePrice() {
        return salePrice;
    }

    public String getProfitPrice() {
        return profitPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getImg() {
        return img;
    }

    public String getSalesVolume() {
        return salesVolume;
    }
}
