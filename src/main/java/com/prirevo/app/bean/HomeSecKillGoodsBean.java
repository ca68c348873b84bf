/*
 * Carries one goods listing (prices, three sets of coupon terms, mall details, tags and sharing
 * figures) as a serializable data holder meant for Gson. Gson fills it from JSON by field name,
 * and it can also go through Java serialization. Each member is a private field with a getter and
 * setter that read or replace it directly, with no validation, conversion or defaulting. Amounts,
 * quantities and times stay as the raw strings received. Any arithmetic or comparison is left to
 * callers, who must also allow for null when a key is absent.
 */
package com.prirevo.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String and List field
 * null, the booleans false and the doubles 0.0 until set. Gson uses that constructor, so keys
 * missing from the JSON keep these defaults.
 */
public class HomeSecKillGoodsBean implements Serializable{

	
    /**
     * Stored as received text; no member here interprets these codes, so their allowed values are
     * set by whatever produced the JSON.
     */
    private String activityType;
    private String planType;
    //商品id
    @SerializedName(value = "goodsId", alternate = {"goodsSign"})
    private String goodsId;

    private String goodsName;

    private String goodsDesc;

    private String categoryName;
    //goods img
    private String goodsImageUrl;

    //goods img
    private String goodsThumbnailUrl;


    /**
     * The seven cltCpn* values are held apart from the coupon* and mallCoupon* groups below. All
     * are raw strings, so a quantity such as "5" must be parsed before use; a JSON number arriving
     * here is read by Gson as its text.
     */
    private String cltCpnQuantity;
    private String cltCpnBatchSn;
    private String cltCpnMinAmt;
    private String cltCpnStartTime;
    private String cltCpnEndTime;
    private String cltCpnDiscount;
    private String cltCpnRemainQuantity;


    /**
     * Null, not an empty list, when the key is absent, so a caller looping over the tags must
     * check for null first.
     */
    private List<String> activityTags;



    /**
     * Stored and returned as the same list instance the setter or Gson supplied, so changes a
     * caller makes through the getter alter this bean.
     */
    private List<String> serviceTags;



    /**
     * Primitive flag, so a payload without it reads as false. Nothing here ties it to the coupon*
     * strings below, which keep whatever values they were given whether it is true or false.
     */
    private boolean hasCoupon;

    private String couponDiscount;
    private String couponStartTime;
    private String couponEndTime;
    private String couponTotalQuantity;
    private String couponRemainQuantity;

    private String couponMinOrderAmount;


    /**
     * Same rule as hasCoupon: absent means false, and the mallCoupon* strings are not cleared or
     * checked against it.
     */
    private boolean hasMallCoupon;


    /**
     * The eight mallCoupon* values are plain text; no member combines the discount percentage,
     * maximum amount or minimum order into a price, so that calculation happens wherever they are
     * read.
     */
    private String mallCouponId;
    private String mallCouponTotalQuantity;
    private String mallCouponRemainQuantity;
    private String mallCouponStartTime;
    private String mallCouponEndTime;
    private String mallCouponMinOrderAmount;
    private String mallCouponDiscountPct;
    private String mallCouponMaxDiscountAmount;



    private String servTxt;
    private String descTxt;
    private String lgstTxt;


    /**
     * Both prices are strings, so comparing them must be done after parsing. As text, "12.5" sorts
     * before "9.9" because '1' precedes '9', the reverse of their numeric order.
     */
    private String minNormalPrice;

    //团购价格
    private String minGroupPrice;

    private String merchantType;


    private String mallCps;
    private String mallId;
    private String mallName;

    private String promotionRate;
    private String optId;
    private String optName;
    /**
     * Absent key gives false, like the other primitive flags.
     */
    private boolean onlySceneAuth;
    //前置的类别Id
    private String categoryId;
    //多多联盟活动ID
    private String zsDuoId;

    //分享赚
    private double shareMake;

    /**
     * selfFees and shareMake above are the only doubles. Gson accepts a JSON number or numeric
     * string for them, and any other text makes the whole parse fail rather than leaving the field
     * empty. A missing key leaves 0.0, which cannot be told apart from a real zero.
     */
    private double selfFees;
    private String totalCount;

    private String salesTip;
    private String searchId;

    /**
     * Lists of IDs kept alongside the single categoryId and optId strings; no code here keeps the
     * single values and the lists consistent.
     */
    private List<String> catIds;
    private List<String> optIds;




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

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public String getCouponMinOrderAmount() {
        return couponMinOrderAmount;
    }

    public void setCouponMinOrderAmount(String couponMinOrderAmount) {
        this.couponMinOrderAmount = couponMinOrderAmount;
    }

    public String getCouponRemainQuantity() {
        return couponRemainQuantity;
    }

    public void setCouponRemainQuantity(String couponRemainQuantity) {
        this.couponRemainQuantity = couponRemainQuantity;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponTotalQuantity() {
        return couponTotalQuantity;
    }

    public void setCouponTotalQuantity(String couponTotalQuantity) {
        this.couponTotalQuantity = couponTotalQuantity;
    }

    public String getDescTxt() {
        return descTxt;
    }

    public void setDescTxt(String descTxt) {
        this.descTxt = descTxt;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public void setGoodsThumbnailUrl(String goodsThumbnailUrl) {
        this.goodsThumbnailUrl = goodsThumbnailUrl;
    }

    /**
     * Bean-style getter for hasCoupon; the "is" prefix plus the field's own "has" gives the
     * doubled name, while Gson still reads and writes the key "hasCoupon" from the field itself.
     */
    public boolean isHasCoupon() {
        return hasCoupon;
    }


    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public boolean isHasMallCoupon() {
        return hasMallCoupon;
    }

    public void setHasMallCoupon(boolean hasMallCoupon) {
        this.hasMallCoupon = hasMallCoupon;
    }

    public String getLgstTxt() {
        return lgstTxt;
    }

    public void setLgstTxt(String lgstTxt) {
        this.lgstTxt = lgstTxt;
    }

    public String getMallCouponDiscountPct() {
        return mallCouponDiscountPct;
    }

    public void setMallCouponDiscountPct(String mallCouponDiscountPct) {
        this.mallCouponDiscountPct = mallCouponDiscountPct;
    }

    public String getMallCouponEndTime() {
        return mallCouponEndTime;
    }

    public void setMallCouponEndTime(String mallCouponEndTime) {
        this.mallCouponEndTime = mallCouponEndTime;
    }

    public String getMallCouponId() {
        return mallCouponId;
    }

    public void setMallCouponId(String mallCouponId) {
        this.mallCouponId = mallCouponId;
    }

    public String getMallCouponMaxDiscountAmount() {
        return mallCouponMaxDiscountAmount;
    }

    public void setMallCouponMaxDiscountAmount(String mallCouponMaxDiscountAmount) {
        this.mallCouponMaxDiscountAmount = mallCouponMaxDiscountAmount;
    }

    public String getMallCouponMinOrderAmount() {
        return mallCouponMinOrderAmount;
    }

    public void setMallCouponMinOrderAmount(String mallCouponMinOrderAmount) {
        this.mallCouponMinOrderAmount = mallCouponMinOrderAmount;
    }

    public String getMallCouponRemainQuantity() {
        return mallCouponRemainQuantity;
    }

    public void setMallCouponRemainQuantity(String mallCouponRemainQuantity) {
        this.mallCouponRemainQuantity = mallCouponRemainQuantity;
    }

    public String getMallCouponStartTime() {
        return mallCouponStartTime;
    }

    public void setMallCouponStartTime(String mallCouponStartTime) {
        this.mallCouponStartTime = mallCouponStartTime;
    }

    public String getMallCouponTotalQuantity() {
        return mallCouponTotalQuantity;
    }

    public void setMallCouponTotalQuantity(String mallCouponTotalQuantity) {
        this.mallCouponTotalQuantity = mallCouponTotalQuantity;
    }

    public String getMallCps() {
        return mallCps;
    }

    public void setMallCps(String mallCps) {
        this.mallCps = mallCps;
    }

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getMinGroupPrice() {
        return minGroupPrice;
    }

    public void setMinGroupPrice(String minGroupPrice) {
        this.minGroupPrice = minGroupPrice;
    }

    public String getMinNormalPrice() {
        return minNormalPrice;
    }

    public void setMinNormalPrice(String minNormalPrice) {
        this.minNormalPrice = minNormalPrice;
    }

    public boolean isOnlySceneAuth() {
        return onlySceneAuth;
    }

    public void setOnlySceneAuth(boolean onlySceneAuth) {
        this.onlySceneAuth = onlySceneAuth;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public String getOptName() {
        return optName;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getPromotionRate() {
        return promotionRate;
    }

    public void setPromotionRate(String promotionRate) {
        this.promotionRate = promotionRate;
    }

    public String getSalesTip() {
        return salesTip;
    }

    public void setSalesTip(String salesTip) {
        this.salesTip = salesTip;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getServTxt() {
        return servTxt;
    }

    public void setServTxt(String servTxt) {
        this.servTxt = servTxt;
    }

    public String getZsDuoId() {
        return zsDuoId;
    }

    public void setZsDuoId(String zsDuoId) {
        this.zsDuoId = zsDuoId;
    }

    /**
     * Returns the double shareMake. HomeSelfPrdInfo holds a field of the same name as a String, so
     * moving a value between the two needs parsing or formatting.
     */
    public double getShareMake() {
        return shareMake;
    }

    public void setShareMake(double shareMake) {
        this.shareMake = shareMake;
    }

    public double getSelfFees() {
        return selfFees;
    }

    public void setSelfFees(double selfFees) {
        this.selfFees = selfFees;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getCltCpnBatchSn() {
        return cltCpnBatchSn;
    }

    public void setCltCpnBatchSn(String cltCpnBatchSn) {
        this.cltCpnBatchSn = cltCpnBatchSn;
    }

    public String getCltCpnDiscount() {
        return cltCpnDiscount;
    }

    public void setCltCpnDiscount(String cltCpnDiscount) {
        this.cltCpnDiscount = cltCpnDiscount;
    }

    public String getCltCpnEndTime() {
        return cltCpnEndTime;
    }

    public void setCltCpnEndTime(String cltCpnEndTime) {
        this.cltCpnEndTime = cltCpnEndTime;
    }

    public String getCltCpnMinAmt() {
        return cltCpnMinAmt;
    }

    public void setCltCpnMinAmt(String cltCpnMinAmt) {
        this.cltCpnMinAmt = cltCpnMinAmt;
    }

    public String getCltCpnQuantity() {
        return cltCpnQuantity;
    }

    public void setCltCpnQuantity(String cltCpnQuantity) {
        this.cltCpnQuantity = cltCpnQuantity;
    }

    public String getCltCpnRemainQuantity() {
        return cltCpnRemainQuantity;
    }

    public void setCltCpnRemainQuantity(String cltCpnRemainQuantity) {
        this.cltCpnRemainQuantity = cltCpnRemainQuantity;
    }

    public String getCltCpnStartTime() {
        return cltCpnStartTime;
    }

    public void setCltCpnStartTime(String cltCpnStartTime) {
        this.cltCpnStartTime = cltCpnStartTime;
    }

    public List<String> getActivityTags() {
        return activityTags;
    }

    /**
     * Keeps the given list itself, not a copy. For Java serialization of this bean to succeed,
     * that list instance must itself be Serializable, as the ArrayList Gson creates is.
     */
    public void setActivityTags(List<String> activityTags) {
        this.activityTags = activityTags;
    }

    public List<String> getCatIds() {
        return catIds;
    }

    public void setCatIds(List<String> catIds) {
        this.catIds = catIds;
    }

    public List<String> getOptIds() {
        return optIds;
    }

    public void setOptIds(List<String> optIds) {
        this.optIds = optIds;
    }

    public List<String> getServiceTags() {
        return serviceTags;
    }

    /**
     * Passing null here is accepted and later makes getServiceTags return null.
     */
    public void setServiceTags(List<String> serviceTags) {
        this.serviceTags = serviceTags;
    }
}
