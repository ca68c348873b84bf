/*
 * Holds one product entry as flat string properties plus one nested store record. Each property
 * has a plain getter and setter pair with no logic between them. Every price, rate, id and time is
 * kept as text, so nothing here parses, validates or supplies a default, and a field that is never
 * set stays null. The class and its nested StoreInfoBean both implement Serializable, so an
 * instance, store record included, can pass whole through Java serialization.
 */
package com.prirevo.app.bean.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes written under the earlier shape then fail to
 * deserialize.
 */
public class SearchWphPrdModel implements Serializable{

    private String goodsId;
    private String goodsName;
    private String destUrl;
    private String goodsThumbUrl;
    private String goodsMainPicture;
    private String categoryId;
    private String categoryName;
    private String sourceType;
    /**
     * Prices, rates, commission and discount are strings, not numbers, so a caller doing
     * arithmetic must parse them itself. For example, new BigDecimal(getVipPrice()) throws
     * NullPointerException when the value is null and NumberFormatException when it is empty or
     * not numeric.
     */
    private String marketPrice;
    private String vipPrice;
    private String commissionRate;
    private String commission;
    private String discount;
    private String cat1stId;
    private String cat1stName;
    private String cat2ndId;
    private String cat2ndName;
    private String brandStoreSn;
    private String brandName;
    private String brandLogoFull;
    /**
     * The scheme and sell times are stored as the text given, with no format enforced. Comparing
     * two of them as strings orders them correctly only if both share one fixed-width format.
     */
    private String schemeEndTime;
    private String sellTimeFrom;
    private String sellTimeTo;
    /**
     * This is the only field that is not a string. It stays null until set, so check
     * getStoreInfo() for null before calling getStoreId() or getStoreName() on it.
     */
    private StoreInfoBean storeInfo;
    private String brandId;
    private String schemeStartTime;
    private String status;
    private String haiTao;
    private String spuId;
    private String shareMake;
    private String selfFees;

    /**
     * Each accessor reads or writes one field directly with no checks, so a null or empty string
     * passed to a setter is stored exactly as given.
     */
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

    public String getDestUrl() {
        return destUrl;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }

    public String getGoodsThumbUrl() {
        return goodsThumbUrl;
    }

    public void setGoodsThumbUrl(String goodsThumbUrl) {
        this.goodsThumbUrl = goodsThumbUrl;
    }

    public String getGoodsMainPicture() {
        return goodsMainPicture;
    }

    public void setGoodsMainPicture(String goodsMainPicture) {
        this.goodsMainPicture = goodsMainPicture;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCat1stId() {
        return cat1stId;
    }

    public void setCat1stId(String cat1stId) {
        this.cat1stId = cat1stId;
    }

    public String getCat1stName() {
        return cat1stName;
    }

    public void setCat1stName(String cat1stName) {
        this.cat1stName = cat1stName;
    }

    public String getCat2ndId() {
        return cat2ndId;
    }

    public void setCat2ndId(String cat2ndId) {
        this.cat2ndId = cat2ndId;
    }

    public String getCat2ndName() {
        return cat2ndName;
    }

    public void setCat2ndName(String cat2ndName) {
        this.cat2ndName = cat2ndName;
    }

    public String getBrandStoreSn() {
        return brandStoreSn;
    }

    public void setBrandStoreSn(String brandStoreSn) {
        this.brandStoreSn = brandStoreSn;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogoFull() {
        return brandLogoFull;
    }

    public void setBrandLogoFull(String brandLogoFull) {
        this.brandLogoFull = brandLogoFull;
    }

    public String getSchemeEndTime() {
        return schemeEndTime;
    }

    public void setSchemeEndTime(String schemeEndTime) {
        this.schemeEndTime = schemeEndTime;
    }

    public String getSellTimeFrom() {
        return sellTimeFrom;
    }

    public void setSellTimeFrom(String sellTimeFrom) {
        this.sellTimeFrom = sellTimeFrom;
    }

    public String getSellTimeTo() {
        return sellTimeTo;
    }

    public void setSellTimeTo(String sellTimeTo) {
        this.sellTimeTo = sellTimeTo;
    }

    /**
     * Returns the stored StoreInfoBean instance itself, not a copy, so changes made through the
     * returned object show up in this model.
     */
    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSchemeStartTime() {
        return schemeStartTime;
    }

    public void setSchemeStartTime(String schemeStartTime) {
        this.schemeStartTime = schemeStartTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHaiTao() {
        return haiTao;
    }

    public void setHaiTao(String haiTao) {
        this.haiTao = haiTao;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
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

    /**
     * This class must be Serializable too, because serializing the outer model also writes
     * storeInfo, and a field value that is not serializable makes writeObject throw
     * NotSerializableException. Being static, it holds no hidden reference to an outer instance
     * and can be created on its own.
     */
    public static class StoreInfoBean implements Serializable{

        /**
         * Both values are plain strings with no default, so an instance whose setters were never
         * called holds null for each.
         */
        private String storeId;
        private String storeName;

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
