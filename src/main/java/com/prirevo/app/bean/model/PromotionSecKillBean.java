/*
 * Holds one promotional goods entry as plain string fields, each with a getter and setter. Prices,
 * dates and counts all stay as text, and only the all-day count is reformatted when it is read.
 */
package com.prirevo.app.bean.model;

import com.calrolix.lib.base.util.StringUtil;

import java.io.Serializable;

public class PromotionSecKillBean implements Serializable {

    /**
     * Prices, amounts, dates and sales counts below are kept as strings exactly as set. Nothing in
     * this class parses or checks them, so null or non-numeric text is stored and returned as it
     * is.
     */
    private String goodsName;
    private String goodsPrice;
    private String lastPrice;
    private String goodsId;
    private String goodsLink;
    private String actLink;
    private String imgUrl;
    private String actMoney;
    private String beginDate;
    private String endDate;
    private String saleCount;
    private String tkMoneyRate;//收益标识
    private String ly;//渠道标识
    private String longGoodsName;//商品名称
    private String towHourCount;//两小时销量
    private String allDayCount;//全天销量
    private String grabType;//抢购时间
    private String shopName;//店铺名称
    private String shareMake;//赚
    private String selfFee;//是否自营

    /**
     * Leaves every field null, and callers fill the entry through the setters.
     */
    public PromotionSecKillBean() {
    }

    /**
     * The parameters come in the order price, last price, name, which differs from the field
     * order. Swapping two arguments at a call site stores the name as a price without any error.
     * Every other field stays null.
     */
    public PromotionSecKillBean(String goodsPrice, String lastPrice, String goodsName) {
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.lastPrice = lastPrice;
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

    public String getGoodsLink() {
        return goodsLink;
    }

    public void setGoodsLink(String goodsLink) {
        this.goodsLink = goodsLink;
    }

    public String getActLink() {
        return actLink;
    }

    public void setActLink(String actLink) {
        this.actLink = actLink;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getActMoney() {
        return actMoney;
    }

    public void setActMoney(String actMoney) {
        this.actMoney = actMoney;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getTkMoneyRate() {
        return tkMoneyRate;
    }

    public void setTkMoneyRate(String tkMoneyRate) {
        this.tkMoneyRate = tkMoneyRate;
    }

    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public String getLongGoodsName() {
        return longGoodsName;
    }

    public void setLongGoodsName(String longGoodsName) {
        this.longGoodsName = longGoodsName;
    }

    public String getTowHourCount() {
        return towHourCount;
    }

    public void setTowHourCount(String towHourCount) {
        this.towHourCount = towHourCount;
    }

    public String getAllDayCount() {
        // Unlike the other getters here, this one does not return its field directly. The stored
        // text goes through StringUtil.priceSurplusZero, so calling setAllDayCount and then
        // getAllDayCount may not give back the same string.
        return StringUtil.priceSurplusZero(allDayCount);
    }

    /**
     * Stores the value unchanged, since formatting happens only in getAllDayCount.
     */
    public void setAllDayCount(String allDayCount) {
        this.allDayCount = allDayCount;
    }

    public String getGrabType() {
        return grabType;
    }

    public void setGrabType(String grabType) {
        this.grabType = grabType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShareMake() {
        return shareMake;
    }

    public void setShareMake(String shareMake) {
        this.shareMake = shareMake;
    }

    public String getSelfFee() {
        return selfFee;
    }

    public void setSelfFee(String selfFee) {
        this.selfFee = selfFee;
    }
}
