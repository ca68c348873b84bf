/*
 * Holds one goods-detail record read from JSON by Gson, where each @SerializedName key is the same
 * as its field name. GoodsDetailModelToData.dyModelToData reads it through its getters and copies
 * it into a PrdDetailData with platform code 5. All values, prices included, stay as raw strings
 * or string lists and are not parsed here.
 */
package com.prirevo.app.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DyPrdDetailModel implements Serializable {

    @SerializedName("goodsId")
    private String goodsId;
    @SerializedName("goodsName")
    private String goodsName;
    /**
     * Kept as a String and passed to StringUtil.priceSurplusZero by the converter before display,
     * as marketPrice is too.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("marketPrice")
    private String marketPrice;
    @SerializedName("salesTip")
    private String salesTip;
    /**
     * The converter does not read a separate coupon object; this string, after
     * StringUtil.priceSurplusZero, becomes the coupon discount.
     */
    @SerializedName("discount")
    private String discount;
    @SerializedName("shareMake")
    private String shareMake;
    @SerializedName("selfFees")
    private String selfFees;
    @SerializedName("clickUrl")
    private String clickUrl;
    @SerializedName("shopName")
    private String shopName;
    /**
     * Copied by reference into PrdDetailData.goodsDetailUrls, so a null here stays null there.
     */
    @SerializedName("goodsDetailPictures")
    private List<String> goodsDetailPictures;
    /**
     * Entry 0 becomes the main goods image in the converter; a null or empty list leaves that
     * image unset, and the whole list becomes the banner list.
     */
    @SerializedName("goodsCarouselPictures")
    private List<String> goodsCarouselPictures;

    /**
     * Nested Serializable holder for three int JSON keys (fav, useBeginTime, useEndTime), with
     * plain getters and setters and no logic of its own.
     */
    public static class CouponInfoBean implements Serializable {
        @SerializedName("fav")
        private int fav;
        @SerializedName("useBeginTime")
        private int useBeginTime;
        @SerializedName("useEndTime")
        private int useEndTime;

        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        public int getUseEndTime() {
            return useEndTime;
        }

        public void setUseEndTime(int useEndTime) {
            this.useEndTime = useEndTime;
        }

        public int getUseBeginTime() {
            return useBeginTime;
        }

        public void setUseBeginTime(int useBeginTime) {
            this.useBeginTime = useBeginTime;
        }
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSalesTip() {
        return salesTip;
    }

    public void setSalesTip(String salesTip) {
        this.salesTip = salesTip;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getShareMake() {
        return shareMake;
    }

    public void setShareMake(String shareMake) {
        this.shareMake = shareMake;
    }

    public String getSelfFees() {
        return selfFees;
    }

    public void setSelfFees(String selfFees) {
        this.selfFees = selfFees;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<String> getGoodsCarouselPictures() {
        return goodsCarouselPictures;
    }

    public void setGoodsCarouselPictures(List<String> goodsCarouselPictures) {
        this.goodsCarouselPictures = goodsCarouselPictures;
    }

    public List<String> getGoodsDetailPictures() {
        return goodsDetailPictures;
    }

    public void setGoodsDetailPictures(List<String> goodsDetailPictures) {
        this.goodsDetailPictures = goodsDetailPictures;
    }
}
