/*
 * Holds one product record (identity, state, prices, stock, purchase limits, commission and share
 * links) as a Serializable bean with a getter and setter over each private field. No annotations
 * are used, so Gson maps JSON keys to the exact field names under its default naming. Every value
 * except the single boolean is a String, including prices, stock, quantities, state codes and
 * timestamps, so callers parse and null-check them themselves.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new or partly filled instance has null
 * for every String and false for isTbOneYuanBuy.
 */
public class HomeSelfPrdInfo implements Serializable {
    private String clickUrl;
    private String couponShareUrl;
    /**
     * The field keeps the "is" prefix while its accessors drop it. Gson uses the key
     * "isTbOneYuanBuy", but bean-introspecting tools see a property named "tbOneYuanBuy", so
     * renaming either side breaks one of the two mappings.
     */
    private boolean isTbOneYuanBuy;
    private String shareMake;//分享赚金额

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public void setCouponShareUrl(String couponShareUrl) {
        this.couponShareUrl = couponShareUrl;
    }

    public boolean isTbOneYuanBuy() {
        return isTbOneYuanBuy;
    }

    public void setTbOneYuanBuy(boolean tbOneYuanBuy) {
        isTbOneYuanBuy = tbOneYuanBuy;
    }

    /**
     * A String here, unlike the double of the same name in HomeSecKillGoodsBean, so an amount such
     * as "3.50" keeps its exact text but must be parsed for arithmetic.
     */
    public String getShareMake() {
        return shareMake;
    }

    public void setShareMake(String shareMake) {
        this.shareMake = shareMake;
    }

    /**
     * Its field is declared further down among the product fields; declaration order has no effect
     * on access or on Gson's name-based mapping.
     */
    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    private String providerId;//提供商Id
    private String id;//	产品ID
    private String name;//	产品名称
    /**
     * Typed as one String, so the image-ID list must arrive as text that callers split themselves.
     * A JSON array under this key would not deserialize into it; the same holds for specs.
     */
    private String sliders;//	轮播图，图片ID数组
    private String description; //产品描述
    private String state;// 是否上架 [ 1: 上架、2: 下架 ]
    private String createdAt;   //创建时间
    private String updatedAt;//	修改时间
    private String specs;//	规格，规格ID数组
    private String freeNo;//	空号
    private String salesVolume;//	销量
    private String shopNumber; //产品库存
    /**
     * minPrice and maxPrice are stored as given; nothing here computes them from SKUs or checks
     * that the minimum is not above the maximum.
     */
    private String minPrice;//	获取sku最小价格，用于产品列表
    private String maxPrice;	//获取sku最大价格，用于产品列表
    private String comment;	//商品评价
    private String commission;	//预估佣金
    private String marketPrice;//	市场价
    private String allowBuyLevel;//	允许进货的级别，如为空则是不做限制
    private String coupon;//	优惠券id
    private String allowShopWallet; // 钱包免疫金额
    private String exchange; //积分抵扣规则
    private String rushNum;//	抢购总数量
    private String minRush;//	最小抢购数量
    private String shareProfit ;//分享赚
    private String productType; //产品类型
    /**
     * state and isOnSale are separate strings that no code here keeps in step. The listing codes
     * noted on state must be compared as text, for example "1".equals(state).
     */
    private String isOnSale; //是否上架
    private String productImg;

    public String getAllowBuyLevel() {
        return allowBuyLevel;
    }

    public void setAllowBuyLevel(String allowBuyLevel) {
        this.allowBuyLevel = allowBuyLevel;
    }

    public String getAllowShopWallet() {
        return allowShopWallet;
    }

    public void setAllowShopWallet(String allowShopWallet) {
        this.allowShopWallet = allowShopWallet;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getFreeNo() {
        return freeNo;
    }

    public void setFreeNo(String freeNo) {
        this.freeNo = freeNo;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMinRush() {
        return minRush;
    }

    public void setMinRush(String minRush) {
        this.minRush = minRush;
    }

    public String getRushNum() {
        return rushNum;
    }

    public void setRushNum(String rushNum) {
        this.rushNum = rushNum;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getShopNumber() {
        return shopNumber;
    }

    public void setShopNumber(String shopNumber) {
        this.shopNumber = shopNumber;
    }

    public String getSliders() {
        return sliders;
    }

    public void setSliders(String sliders) {
        this.sliders = sliders;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * shareProfit and shareMake are independent String fields; no accessor derives one from the
     * other.
     */
    public String getShareProfit() {
        return shareProfit;
    }

    public void setShareProfit(String shareProfit) {
        this.shareProfit = shareProfit;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    /**
     * Replaces only isOnSale and leaves state unchanged, so both setters must be called if the two
     * are meant to agree.
     */
    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }
}
