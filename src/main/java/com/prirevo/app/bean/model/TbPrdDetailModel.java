/*
 * Read-only detail response whose items sit in a list named tbSearchDTO, the same field name
 * SearchTbPrdModel uses, but with numIid in place of itemId and no totalCount. Each item keeps
 * images, titles, shop, commission, coupon window, final price, volume and links as strings. Lists
 * can be null, so callers must check the list and its size before calling get(0).
 */
package com.prirevo.app.bean.model;

import java.util.List;

public class TbPrdDetailModel {

    private List<TbPrdDetailItem> tbSearchDTO;

    public List<TbPrdDetailItem> getTbSearchDTO() {
        return tbSearchDTO;
    }

    public static class TbPrdDetailItem {

        /**
         * Public with no getter and the only field writable from outside, so it can be filled in
         * after loading; it is null until then.
         */
        public String shareEndUrl;
        private String couponAmount;
        /**
         * The item identifier is kept as a string, so long ids are not limited by int or long
         * range.
         */
        private String numIid;
        private String pictUrl;
        private List<String> smallImages;
        private String title;
        private String shopTitle;
        private String commissionRate;
        /**
         * Start and end are unparsed strings; nothing checks their format or that the window is
         * valid.
         */
        private String couponStartTime;
        private String couponEndTime;
        private String zkFinalPrice;
        private String volume;
        private String couponShareUrl;
        private String shareMake;
        private String selfFees;

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getNumIid() {
            return numIid;
        }

        public String getPictUrl() {
            return pictUrl;
        }

        public List<String> getSmallImages() {
            return smallImages;
        }

        public String getTitle() {
            return title;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public String getCommissionRate() {
            return commissionRate;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public String getZkFinalPrice() {
            return zkFinalPrice;
        }

        public String getVolume() {
            return volume;
        }

        public String getCouponShareUrl() {
            return couponShareUrl;
        }

        public String getShareMake() {
            return shareMake;
        }

        public String getSelfFees() {
            return selfFees;
        }
    }
}
