package com.prirevo.app.bean.model;

public class BillionsSubsidiesJsonBean {

    private String salesVolume;
    private String totalStock;
    private String subsidizePrices;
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

    public String getTotalStock() {
        return totalStock;
    }

    public String getSubsidizePrices() {
        return subsidizePrices;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getType() {
        return type;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getSalePrice() {
        return salePrice;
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
}
