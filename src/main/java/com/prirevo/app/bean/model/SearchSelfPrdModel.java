/*
 * Holds a page of product records mapped with Gson annotations: a total count kept as text and a
 * list of RecordsBean entries. RecordsBean stores every value as received. Only the price,
 * discount and sales-volume getters reshape what they return, so the fields hold the raw JSON text
 * while callers such as SearchPrdModelToData see the reformatted values.
 */
package com.prirevo.app.bean.model;

import com.calrolix.lib.base.util.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchSelfPrdModel implements Serializable {

    /**
     * The total is a string that the converters pass unchanged to setTotalCount, and it is never
     * parsed here.
     */
    private String total;
    private List<RecordsBean> records;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One product record. id and productId are separate fields, and the converters use getId, not
     * getProductId, as the goods id.
     */
    public static class RecordsBean implements Serializable{

        private String buySubs;
        /**
         * Boolean fields have is-prefixed names with setters that drop the prefix; for example,
         * setPutAwayStatus writes isPutAwayStatus.
         */
        private boolean isPutAwayStatus;
        private String productId;
        private String id;
        private String shareMake;
        private String name;
        private String groupPrice;
        private String sliders;
        private String productImg;
        private String description;
        private String freeNo;
        private String status;
        private String groupNumber;
        private String discount;
        private String maxPrice;
        private String comment;
        private String marketPrice;
        private String providerId;
        /**
         * Gson fills this field from the JSON key coupon, or from supportCoupon when that key
         * appears instead. When serialized, it is written under coupon.
         */
        @SerializedName(value = "coupon",alternate = "supportCoupon")
        private String supportCoupon;
        private String specs;
        private String minPrice;
        private String allowBuyLevel;
        private String shareProfit;
        private String productType;
        private String isOnSale;
        private String commission;

        private String salesVolume;
        private String shopNumber;

        /**
         * Starts false unless setGridTopItem is called or the JSON carries a matching key.
         */
        private boolean isGridTopItem;


        public boolean isGridTopItem() {
            return isGridTopItem;
        }

        public void setGridTopItem(boolean gridTopItem) {
            isGridTopItem = gridTopItem;
        }

        public String getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(String groupNumber) {
            this.groupNumber = groupNumber;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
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

        public boolean isPutAwayStatus() {
            return isPutAwayStatus;
        }

        public void setPutAwayStatus(boolean putAwayStatus) {
            isPutAwayStatus = putAwayStatus;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the discount after StringUtil.replaceSurplusZero rather than the raw field. The
         * setter stores text unchanged, so setting and then getting can change the string.
         */
        public String getDiscount() {
            return StringUtil.replaceSurplusZero(discount);
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getProviderId() {
            return providerId;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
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

            // Null becomes "0" so that callers always get a count string. An empty string is not
            // treated as null and is returned as it is.
            return salesVolume==null?"0":salesVolume;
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

        /**
         * The min, max and market price getters all read through StringUtil.replaceSurplusZero.
         * SearchPrdModelToData uses getMinPrice as salePrice and getMarketPrice as marketPrice, so
         * it gets the reformatted text. Gson serialization of this object reads the fields and
         * therefore writes the raw values.
         */
        public String getMinPrice() {
            return StringUtil.replaceSurplusZero(minPrice);
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return StringUtil.replaceSurplusZero(maxPrice);
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getMarketPrice() {
            return StringUtil.replaceSurplusZero(marketPrice) ;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getAllowBuyLevel() {
            return allowBuyLevel;
        }

        public void setAllowBuyLevel(String allowBuyLevel) {
            this.allowBuyLevel = allowBuyLevel;
        }

        /**
         * Returns the stored value whichever JSON key it arrived under. Both converters copy it
         * into the goods info's supportCoupon only in selfModelToData.
         */
        public String getSupportCoupon() {
            return supportCoupon;
        }

        public void setSupportCoupon(String supportCoupon) {
            this.supportCoupon = supportCoupon;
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

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
