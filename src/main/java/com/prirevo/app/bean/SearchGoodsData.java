/*
 * Holds a goods search result: a total count and a list of GoodsListInfo items, plus static
 * constants and checks for a goods item's source platform. Each platform has a string name and an
 * int code from 0 to 5. The isXPrd helpers compare an int code, such as GoodsListInfo.prdPlatform,
 * with one of these codes.
 */
package com.prirevo.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchGoodsData implements Serializable {
    public static final String PRD_PLATFORM_SELF_NAME = "alimall";
    public static final String PRD_PLATFORM_JD_NAME = "jd";
    public static final String PRD_PLATFORM_PDD_NAME = "pdd";
    public static final String PRD_PLATFORM_TB_NAME = "taobao";
    public static final String PRD_PLATFORM_WPH_NAME = "wph";
    public static final String PRD_PLATFORM_DY_NAME = "douyin";
    /**
     * The int codes and the string names are parallel lists in the same order, and no method here
     * converts one into the other.
     */
    public static final int PRD_PLATFORM_SELF = 0;
    public static final int PRD_PLATFORM_JD = 1;
    public static final int PRD_PLATFORM_PDD = 2;
    public static final int PRD_PLATFORM_TB = 3;
    public static final int PRD_PLATFORM_WPH = 4;
    public static final int PRD_PLATFORM_DY = 5;

    public static boolean isSelfPrd(int prdPlatform) {
        return PRD_PLATFORM_SELF == prdPlatform;
    }

    public static boolean isJdPrd(int prdPlatform) {
        return PRD_PLATFORM_JD == prdPlatform;
    }

    public static boolean isPddPrd(int prdPlatform) {
        return PRD_PLATFORM_PDD == prdPlatform;
    }

    public static boolean isTbPrd(int prdPlatform) {
        return PRD_PLATFORM_TB == prdPlatform;
    }

    public static boolean isWphPrd(int prdPlatform) {
        return PRD_PLATFORM_WPH == prdPlatform;
    }

    public static boolean isDyPrd(int prdPlatform) {
        return PRD_PLATFORM_DY == prdPlatform;
    }

    /**
     * Gson fills this from either a totalCount key or a total key, since total is an alternate
     * name; if both appear, the one processed last wins.
     */
    @SerializedName(value = "totalCount", alternate = "total")
    private String totalCount;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Public and unannotated, so it maps to a goodsList key, and it is null when that key is
     * missing.
     */
    public List<GoodsListInfo> goodsList;

    public static class GoodsListInfo implements Serializable {
        /**
         * Starts at 0, the self platform code, when the data gives no platform.
         */
        public int prdPlatform = 0;
        public String couponDiscount;
        public String goodsId;
        public String goodsImageUrl = "";
        public String goodsName = "";
        //商家 供应商id
        public String owner = "";
        //商家 店铺名称
        public String shopName = "";
        public String materialUrl;
        //扭转的链接
        public String link;
        public String shopId;
        public String providerId;
        //销量
        public String volume;
        //推广率
        public String promotionRate;
        public String supportCoupon;

        public String isCollect;
        public String salePrice;
        public String marketPrice;
        public String shareMake;
        public String selfFees;
        public List<String> goodsGalleryUrls;
    }
}
