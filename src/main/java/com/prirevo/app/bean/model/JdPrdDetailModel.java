/*
 * Models a goods detail result as three nested Serializable levels: the outer model holds one
 * GoodsDetailResponseBean, which holds a list of GoodsDetailsBean records, each a flat set of
 * goods, category, coupon, mall and price fields. Nothing is initialised, so a reader walks
 * getGoodsDetailResponse(), then getGoodsDetails(), then an element, and must expect null at each
 * step of a new or partly filled model. Every accessor reads or writes one field with no
 * validation or conversion, and lists pass by reference in both directions. Several fields are
 * declared as Object or List<?>, so their values carry no static type and callers must check and
 * cast them.
 */
package com.prirevo.app.bean.model;

import java.io.Serializable;
import java.util.List;

/**
 * Without an explicit serialVersionUID, Java derives one from the class structure, so changing the
 * fields of this class or its nested classes makes instances serialized before the change
 * unreadable.
 */
public class JdPrdDetailModel implements Serializable {

    /**
     * Null until setGoodsDetailResponse is called; the default constructor sets nothing.
     */
    private GoodsDetailResponseBean goodsDetailResponse;

    public GoodsDetailResponseBean getGoodsDetailResponse() {
        return goodsDetailResponse;
    }

    /**
     * Replaces the whole response object; any earlier one is no longer referenced by this model.
     */
    public void setGoodsDetailResponse(GoodsDetailResponseBean goodsDetailResponse) {
        this.goodsDetailResponse = goodsDetailResponse;
    }

    /**
     * A static nested class, so it is created without an outer JdPrdDetailModel instance and holds
     * no hidden reference to one.
     */
    public static class GoodsDetailResponseBean implements Serializable{
        /**
         * May be null or empty; a caller reading the first record must check both before calling
         * get(0), which otherwise throws.
         */
        private List<GoodsDetailsBean> goodsDetails;

        public List<GoodsDetailsBean> getGoodsDetails() {
            return goodsDetails;
        }

        /**
         * Replaces the list reference; passing null clears the records, and later readers must
         * handle that.
         */
        public void setGoodsDetails(List<GoodsDetailsBean> goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        /**
         * Each record's fields are independent: nothing here keeps related values in step, such as
         * hasCoupon and the coupon amounts, so logic built on these records must not assume they
         * agree.
         */
        public static class GoodsDetailsBean implements Serializable {
            /**
             * categoryId is an int while catId below is an Object and catIds a list of Integer;
             * the three are stored separately and never derived from one another.
             */
            private int categoryId;
            private String categoryName;
            /**
             * Typed Object, so it holds whatever value was assigned, of any class or null; callers
             * must test with instanceof before casting, or a ClassCastException follows.
             */
            private Object catId;
            /**
             * The clt-prefixed fields are all Object like catId, unlike the int coupon fields
             * below, so reading a number from them needs a check and a cast, for example value
             * instanceof Number, then ((Number) value).intValue().
             */
            private Object cltCpnBatchSn;
            private Object cltCpnDiscount;
            private Object cltCpnEndTime;
            private Object cltCpnMinAmt;
            private Object cltCpnQuantity;
            private Object cltCpnRemainQuantity;
            private Object cltCpnStartTime;
            /**
             * Primitive int fields default to 0 when never set, so a record with no coupon data
             * reports couponDiscount 0 and couponTotalQuantity 0, the same as values explicitly
             * set to zero.
             */
            private int couponDiscount;
            /**
             * The start and end time fields are plain ints; nothing here checks that the start
             * comes before the end.
             */
            private int couponEndTime;
            private int couponMinOrderAmount;
            private int couponRemainQuantity;
            private int couponStartTime;
            private int couponTotalQuantity;
            /**
             * createAt is another Object field, so it is not tied to any date or number type.
             */
            private Object createAt;
            private String descTxt;
            private String goodsDesc;
            /**
             * goodsId is the only long field, so it can hold ids above Integer.MAX_VALUE
             * (2147483647); narrowing it to int would silently wrap such values.
             */
            private long goodsId;
            private String goodsImageUrl;
            private String goodsName;
            private String goodsThumbnailUrl;
            /**
             * hasCoupon and hasMallCoupon default to false and are set independently of the coupon
             * and mall coupon numbers.
             */
            private boolean hasCoupon;
            private boolean hasMallCoupon;
            private String lgstTxt;
            /**
             * The mall coupon group mirrors the coupon group with its own int fields, each
             * defaulting to 0 when unset.
             */
            private int mallCouponDiscountPct;
            private int mallCouponEndTime;
            private int mallCouponMaxDiscountAmount;
            private int mallCouponMinOrderAmount;
            private int mallCouponRemainQuantity;
            private int mallCouponStartTime;
            private int mallCouponTotalQuantity;
            private int mallCps;
            private int mallId;
            private String mallName;
            private int merchantType;
            /**
             * minGroupPrice and minNormalPrice are ints with no unit or range check in this class;
             * both default to 0.
             */
            private int minGroupPrice;
            private int minNormalPrice;
            private boolean onlySceneAuth;
            private int optId;
            private String optName;
            private int planType;
            private int promotionRate;
            private String salesTip;
            private String servTxt;
            private int zsDuoId;
            /**
             * The list fields default to null rather than empty, so iterating them without a null
             * check throws NullPointerException when none was set.
             */
            private List<Integer> catIds;
            private List<String> goodsGalleryUrls;
            private List<Integer> optIds;
            private List<Integer> serviceTags;
            /**
             * Declared List<?>, so elements come back as Object and the list returned by
             * getVideoUrls accepts no added element except null.
             */
            private List<?> videoUrls;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            /**
             * Returns the stored Object unchanged; the caller decides its type.
             */
            public Object getCatId() {
                return catId;
            }

            public void setCatId(Object catId) {
                this.catId = catId;
            }

            public Object getCltCpnBatchSn() {
                return cltCpnBatchSn;
            }

            public void setCltCpnBatchSn(Object cltCpnBatchSn) {
                this.cltCpnBatchSn = cltCpnBatchSn;
            }

            public Object getCltCpnDiscount() {
                return cltCpnDiscount;
            }

            public void setCltCpnDiscount(Object cltCpnDiscount) {
                this.cltCpnDiscount = cltCpnDiscount;
            }

            public Object getCltCpnEndTime() {
                return cltCpnEndTime;
            }

            public void setCltCpnEndTime(Object cltCpnEndTime) {
                this.cltCpnEndTime = cltCpnEndTime;
            }

            public Object getCltCpnMinAmt() {
                return cltCpnMinAmt;
            }

            public void setCltCpnMinAmt(Object cltCpnMinAmt) {
                this.cltCpnMinAmt = cltCpnMinAmt;
            }

            public Object getCltCpnQuantity() {
                return cltCpnQuantity;
            }

            public void setCltCpnQuantity(Object cltCpnQuantity) {
                this.cltCpnQuantity = cltCpnQuantity;
            }

            public Object getCltCpnRemainQuantity() {
                return cltCpnRemainQuantity;
            }

            public void setCltCpnRemainQuantity(Object cltCpnRemainQuantity) {
                this.cltCpnRemainQuantity = cltCpnRemainQuantity;
            }

            public Object getCltCpnStartTime() {
                return cltCpnStartTime;
            }

            public void setCltCpnStartTime(Object cltCpnStartTime) {
                this.cltCpnStartTime = cltCpnStartTime;
            }

            public int getCouponDiscount() {
                return couponDiscount;
            }

            public void setCouponDiscount(int couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public int getCouponEndTime() {
                return couponEndTime;
            }

            public void setCouponEndTime(int couponEndTime) {
                this.couponEndTime = couponEndTime;
            }

            public int getCouponMinOrderAmount() {
                return couponMinOrderAmount;
            }

            public void setCouponMinOrderAmount(int couponMinOrderAmount) {
                this.couponMinOrderAmount = couponMinOrderAmount;
            }

            public int getCouponRemainQuantity() {
                return couponRemainQuantity;
            }

            public void setCouponRemainQuantity(int couponRemainQuantity) {
                this.couponRemainQuantity = couponRemainQuantity;
            }

            public int getCouponStartTime() {
                return couponStartTime;
            }

            public void setCouponStartTime(int couponStartTime) {
                this.couponStartTime = couponStartTime;
            }

            public int getCouponTotalQuantity() {
                return couponTotalQuantity;
            }

            public void setCouponTotalQuantity(int couponTotalQuantity) {
                this.couponTotalQuantity = couponTotalQuantity;
            }

            public Object getCreateAt() {
                return createAt;
            }

            public void setCreateAt(Object createAt) {
                this.createAt = createAt;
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

            /**
             * Returns the full long id; casting the result to int truncates it, for example
             * 4294967297 becomes 1.
             */
            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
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
             * Boolean getters put the is prefix before the field name, so bean-style tools see
             * this as the hasCoupon property read through isHasCoupon.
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

            public int getMallCouponDiscountPct() {
                return mallCouponDiscountPct;
            }

            public void setMallCouponDiscountPct(int mallCouponDiscountPct) {
                this.mallCouponDiscountPct = mallCouponDiscountPct;
            }

            public int getMallCouponEndTime() {
                return mallCouponEndTime;
            }

            public void setMallCouponEndTime(int mallCouponEndTime) {
                this.mallCouponEndTime = mallCouponEndTime;
            }

            public int getMallCouponMaxDiscountAmount() {
                return mallCouponMaxDiscountAmount;
            }

            public void setMallCouponMaxDiscountAmount(int mallCouponMaxDiscountAmount) {
                this.mallCouponMaxDiscountAmount = mallCouponMaxDiscountAmount;
            }

            public int getMallCouponMinOrderAmount() {
                return mallCouponMinOrderAmount;
            }

            public void setMallCouponMinOrderAmount(int mallCouponMinOrderAmount) {
                this.mallCouponMinOrderAmount = mallCouponMinOrderAmount;
            }

            public int getMallCouponRemainQuantity() {
                return mallCouponRemainQuantity;
            }

            public void setMallCouponRemainQuantity(int mallCouponRemainQuantity) {
                this.mallCouponRemainQuantity = mallCouponRemainQuantity;
            }

            public int getMallCouponStartTime() {
                return mallCouponStartTime;
            }

            public void setMallCouponStartTime(int mallCouponStartTime) {
                this.mallCouponStartTime = mallCouponStartTime;
            }

            public int getMallCouponTotalQuantity() {
                return mallCouponTotalQuantity;
            }

            public void setMallCouponTotalQuantity(int mallCouponTotalQuantity) {
                this.mallCouponTotalQuantity = mallCouponTotalQuantity;
            }

            public int getMallCps() {
                return mallCps;
            }

            public void setMallCps(int mallCps) {
                this.mallCps = mallCps;
            }

            public int getMallId() {
                return mallId;
            }

            public void setMallId(int mallId) {
                this.mallId = mallId;
            }

            public String getMallName() {
                return mallName;
            }

            public void setMallName(String mallName) {
                this.mallName = mallName;
            }

            public int getMerchantType() {
                return merchantType;
            }

            public void setMerchantType(int merchantType) {
                this.merchantType = merchantType;
            }

            /**
             * Returns the stored int as is; no conversion or scaling is applied here.
             */
            public int getMinGroupPrice() {
                return minGroupPrice;
            }

            public void setMinGroupPrice(int minGroupPrice) {
                this.minGroupPrice = minGroupPrice;
            }

            public int getMinNormalPrice() {
                return minNormalPrice;
            }

            public void setMinNormalPrice(int minNormalPrice) {
                this.minNormalPrice = minNormalPrice;
            }

            public boolean isOnlySceneAuth() {
                return onlySceneAuth;
            }

            public void setOnlySceneAuth(boolean onlySceneAuth) {
                this.onlySceneAuth = onlySceneAuth;
            }

            public int getOptId() {
                return optId;
            }

            public void setOptId(int optId) {
                this.optId = optId;
            }

            public String getOptName() {
                return optName;
            }

            public void setOptName(String optName) {
                this.optName = optName;
            }

            public int getPlanType() {
                return planType;
            }

            public void setPlanType(int planType) {
                this.planType = planType;
            }

            public int getPromotionRate() {
                return promotionRate;
            }

            public void setPromotionRate(int promotionRate) {
                this.promotionRate = promotionRate;
            }

            public String getSalesTip() {
                return salesTip;
            }

            public void setSalesTip(String salesTip) {
                this.salesTip = salesTip;
            }

            public String getServTxt() {
                return servTxt;
            }

            public void setServTxt(String servTxt) {
                this.servTxt = servTxt;
            }

            public int getZsDuoId() {
                return zsDuoId;
            }

            public void setZsDuoId(int zsDuoId) {
                this.zsDuoId = zsDuoId;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it show up in
             * this record.
             */
            public List<Integer> getCatIds() {
                return catIds;
            }

            /**
             * Stores the given list by reference; later changes the caller makes to that list are
             * visible here.
             */
            public void setCatIds(List<Integer> catIds) {
                this.catIds = catIds;
            }

            public List<String> getGoodsGalleryUrls() {
                return goodsGalleryUrls;
            }

            public void setGoodsGalleryUrls(List<String> goodsGalleryUrls) {
                this.goodsGalleryUrls = goodsGalleryUrls;
            }

            public List<Integer> getOptIds() {
                return optIds;
            }

            public void setOptIds(List<Integer> optIds) {
                this.optIds = optIds;
            }

            public List<Integer> getServiceTags() {
                return serviceTags;
            }

            public void setServiceTags(List<Integer> serviceTags) {
                this.serviceTags = serviceTags;
            }

            /**
             * Returns the list with an unknown element type; read elements as Object and check
             * them before use.
             */
            public List<?> getVideoUrls() {
                return videoUrls;
            }

            /**
             * Accepts a list of any element type, for example a List<String> or a List<Integer>,
             * since List<?> matches both.
             */
            public void setVideoUrls(List<?> videoUrls) {
                this.videoUrls = videoUrls;
            }
        }
    }
}
