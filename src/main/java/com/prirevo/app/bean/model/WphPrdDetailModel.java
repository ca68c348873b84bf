/*
 * Holds the detail of one product. It has the same flat string properties as SearchWphPrdModel,
 * plus stock status, two picture lists and four nested records for store, comments, service scores
 * and prepay. Accessors read and write fields directly with no checks, copies or derived values,
 * so unset fields stay null and lists are shared by reference. Every nested type is static and
 * Serializable, so a whole instance, nested objects and lists included, goes through Java
 * serialization together.
 */
package com.prirevo.app.bean.model;

import java.io.Serializable;
import java.util.List;

/**
 * The StoreInfoBean nested here is a separate type from SearchWphPrdModel.StoreInfoBean even
 * though both have the same fields. A store object therefore cannot move between the two models
 * unless storeId and storeName are copied across.
 */
public class WphPrdDetailModel implements Serializable{

    private String goodsId;
    private String goodsName;
    private String destUrl;
    private String goodsThumbUrl;
    private String goodsMainPicture;
    private String categoryId;
    private String categoryName;
    private String sourceType;
    /**
     * marketPrice, vipPrice, commissionRate, commission and discount are text. The discount is not
     * derived from the two prices here, so nothing keeps it consistent with them when either price
     * is set.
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
    private String schemeEndTime;
    private String sellTimeFrom;
    private String sellTimeTo;
    /**
     * None of the four nested objects is created by default, and each getter returns null until
     * its setter runs. On a fresh instance, for example, getPrepayInfo().getIsPrepay() throws
     * NullPointerException.
     */
    private StoreInfoBean storeInfo;
    private CommentsInfoBean commentsInfo;
    private StoreServiceCapabilityBean storeServiceCapability;
    private String brandId;
    private String schemeStartTime;
    /**
     * saleStockStatus and status are separate strings, and this class gives neither one a meaning
     * or a set of allowed values.
     */
    private String saleStockStatus;
    private String status;
    private PrepayInfoBean prepayInfo;
    private String haiTao;
    private String spuId;
    private String shareMake;
    private String selfFees;
    /**
     * Java serialization of these lists works only when the List implementation stored is itself
     * serializable, as ArrayList is. A list of a type that is not serializable makes writeObject
     * throw NotSerializableException.
     */
    private List<String> goodsCarouselPictures;
    private List<String> goodsDetailPictures;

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

    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    public CommentsInfoBean getCommentsInfo() {
        return commentsInfo;
    }

    public void setCommentsInfo(CommentsInfoBean commentsInfo) {
        this.commentsInfo = commentsInfo;
    }

    public StoreServiceCapabilityBean getStoreServiceCapability() {
        return storeServiceCapability;
    }

    public void setStoreServiceCapability(StoreServiceCapabilityBean storeServiceCapability) {
        this.storeServiceCapability = storeServiceCapability;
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

    public String getSaleStockStatus() {
        return saleStockStatus;
    }

    public void setSaleStockStatus(String saleStockStatus) {
        this.saleStockStatus = saleStockStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PrepayInfoBean getPrepayInfo() {
        return prepayInfo;
    }

    public void setPrepayInfo(PrepayInfoBean prepayInfo) {
        this.prepayInfo = prepayInfo;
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
     * Returns the stored list itself, not a copy or a wrapper, so adding or removing entries
     * through the result changes this model.
     */
    public List<String> getGoodsCarouselPictures() {
        return goodsCarouselPictures;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * here. Passing null sets the pictures to null rather than to an empty list.
     */
    public void setGoodsCarouselPictures(List<String> goodsCarouselPictures) {
        this.goodsCarouselPictures = goodsCarouselPictures;
    }

    public List<String> getGoodsDetailPictures() {
        return goodsDetailPictures;
    }

    public void setGoodsDetailPictures(List<String> goodsDetailPictures) {
        this.goodsDetailPictures = goodsDetailPictures;
    }

    /**
     * Static and Serializable, so it is written along with the outer model and carries no
     * reference to an outer instance.
     */
    public static class StoreInfoBean implements Serializable{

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

    /**
     * comments and goodCommentsShare are both text. Nothing here computes one from the other or
     * checks that the share lies in any range.
     */
    public static class CommentsInfoBean implements Serializable{

        private String comments;
        private String goodCommentsShare;

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getGoodCommentsShare() {
            return goodCommentsShare;
        }

        public void setGoodCommentsShare(String goodCommentsShare) {
            this.goodCommentsShare = goodCommentsShare;
        }
    }

    /**
     * storeScore and storeRankRate are kept as received strings. Comparing two scores needs
     * parsing first, because string order puts "10" before "9".
     */
    public static class StoreServiceCapabilityBean implements Serializable{

        private String storeScore;
        private String storeRankRate;

        public String getStoreScore() {
            return storeScore;
        }

        public void setStoreScore(String storeScore) {
            this.storeScore = storeScore;
        }

        public String getStoreRankRate() {
            return storeRankRate;
        }

        public void setStoreRankRate(String storeRankRate) {
            this.storeRankRate = storeRankRate;
        }
    }

    /**
     * Wraps a single isPrepay string with no boolean helper like
     * SelfPrdDetailModel.isGroupDbGoods. Callers decide which text counts as prepay, and they must
     * handle a null prepayInfo and a null isPrepay separately.
     */
    public static class PrepayInfoBean implements Serializable{

        private String isPrepay;

        public String getIsPrepay() {
            return isPrepay;
        }

        public void setIsPrepay(String isPrepay) {
            this.isPrepay = isPrepay;
        }
    }
}
