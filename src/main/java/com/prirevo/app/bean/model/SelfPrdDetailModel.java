/*
 * Holds the detail of one product as string properties with plain accessors, plus one derived
 * check, isGroupDbGoods, that reads the isGrab flag. Every numeric-looking value, such as prices,
 * counts and percentages, stays as text. Callers therefore parse and validate these values
 * themselves and must expect null for anything that was not set. The class implements Serializable
 * with no custom hooks, so all fields pass through Java serialization unchanged.
 */
package com.prirevo.app.bean.model;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, any change to the fields alters the value the JVM derives.
 * Serialized copies written under the older shape then can no longer be read back.
 */
public class SelfPrdDetailModel implements Serializable{

    private String id;
    private String name;
    /**
     * sliders is a single string, not a list, so any splitting into separate entries is left to
     * the caller.
     */
    private String sliders;
    private String description;
    private String shipFeeRuleId;
    private String createdAt;
    private String updatedAt;
    private String providerId;
    private String categoryId;
    private String buyLimited;
    /**
     * specs is also one string, and no structure is parsed out of it here.
     */
    private String specs;
    private String freeNo;
    /**
     * salesVolume, shopNumber, rushNum, minRush, hotNum and grabNumber are counts kept as text.
     * Integer.parseInt throws NumberFormatException on null or empty input, so check the value
     * before converting.
     */
    private String salesVolume;
    private String shopNumber;
    /**
     * price, minPrice, maxPrice, marketPrice and groupPrice are separate strings with no rule
     * tying them together here. Nothing checks that minPrice is not above maxPrice or that price
     * lies between them.
     */
    private String price;
    private String marketPrice;
    private String allowBuyLevel;
    private String coupon;
    private String allowShopWallet;
    private String exchange;
    private String rushNum;
    private String minRush;
    private String shareProfit;
    private String productType;
    /**
     * isOnSale, isCollect and isGroup are flag-like strings with no helper like isGroupDbGoods.
     * Code that tests them must choose its own comparison and its own null handling.
     */
    private String isOnSale;
    private String commission;
    private String status;
    private String productImg;
    private String hotNum;
    private String shareMake;
    private String buySubs;
    private String isCollect;
    private String isGroup;
    private String minPrice;
    private String maxPrice;
    private String groupPrice;
    /**
     * isGrab is the only field with logic built on it: isGroupDbGoods below treats only the exact
     * text "1" as set.
     */
    private String isGrab;
    private String grabNumber;
    private String grabBonus;
    /**
     * teamLeaderBonusPercent and avgPercent are text, and this class does not fix whether they
     * hold a value like "5" or "0.05". Callers must agree on the scale before multiplying by
     * either one.
     */
    private String teamLeaderBonusPercent;
    private String avgPercent;

    public String getIsGrab() {
        return isGrab;
    }

    public void setIsGrab(String isGrab) {
        this.isGrab = isGrab;
    }

    public String getGrabNumber() {
        return grabNumber;
    }

    public void setGrabNumber(String grabNumber) {
        this.grabNumber = grabNumber;
    }

    public String getGrabBonus() {
        return grabBonus;
    }

    public void setGrabBonus(String grabBonus) {
        this.grabBonus = grabBonus;
    }

    public String getTeamLeaderBonusPercent() {
        return teamLeaderBonusPercent;
    }

    public void setTeamLeaderBonusPercent(String teamLeaderBonusPercent) {
        this.teamLeaderBonusPercent = teamLeaderBonusPercent;
    }

    public String getAvgPercent() {
        return avgPercent;
    }

    public void setAvgPercent(String avgPercent) {
        this.avgPercent = avgPercent;
    }

    /**
     * The literal is on the left, so a null isGrab returns false instead of throwing
     * NullPointerException. Only the exact string "1" returns true; "0", "", " 1", "01", "true"
     * and an unset field all return false. After setIsGrab(String.valueOf(1)) the method returns
     * true.
     */
    public boolean isGroupDbGoods(){
        return "1".equals(isGrab);
    }
    /**
     * From here on, each accessor stores or returns its field exactly as given, with no trimming,
     * null check or copy.
     */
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

    public String getSliders() {
        return sliders;
    }

    public void setSliders(String sliders) {
        this.sliders = sliders;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShipFeeRuleId() {
        return shipFeeRuleId;
    }

    public void setShipFeeRuleId(String shipFeeRuleId) {
        this.shipFeeRuleId = shipFeeRuleId;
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

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBuyLimited() {
        return buyLimited;
    }

    public void setBuyLimited(String buyLimited) {
        this.buyLimited = buyLimited;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getFreeNo() {
        return freeNo;
    }

    public void setFreeNo(String freeNo) {
        this.freeNo = freeNo;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getAllowBuyLevel() {
        return allowBuyLevel;
    }

    public void setAllowBuyLevel(String allowBuyLevel) {
        this.allowBuyLevel = allowBuyLevel;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getAllowShopWallet() {
        return allowShopWallet;
    }

    public void setAllowShopWallet(String allowShopWallet) {
        this.allowShopWallet = allowShopWallet;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getRushNum() {
        return rushNum;
    }

    public void setRushNum(String rushNum) {
        this.rushNum = rushNum;
    }

    public String getMinRush() {
        return minRush;
    }

    public void setMinRush(String minRush) {
        this.minRush = minRush;
    }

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

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHotNum() {
        return hotNum;
    }

    public void setHotNum(String hotNum) {
        this.hotNum = hotNum;
    }

    public String getShareMake() {
        return shareMake;
    }

    public void setShareMake(String shareMake) {
        this.shareMake = shareMake;
    }

    public String getBuySubs() {
        return buySubs;
    }

    public void setBuySubs(String buySubs) {
        this.buySubs = buySubs;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }
}
