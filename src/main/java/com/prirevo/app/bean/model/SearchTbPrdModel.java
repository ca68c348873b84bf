/*
 * Read-only search result: an int totalCount and a list of items with id, coupon, images, titles,
 * shop, commission, final price, coupon period, volume and share links. Except for the public
 * shareEndUrl, every item field is private with only a getter, so shareEndUrl is the one value
 * callers can fill in after loading.
 */
package com.prirevo.app.bean.model;

import java.util.List;

public class SearchTbPrdModel {

    private List<TbSearchDTOBean> tbSearchDTO;
    private int totalCount;

    public List<TbSearchDTOBean> getTbSearchDTO() {
        return tbSearchDTO;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static class TbSearchDTOBean {

        /**
         * Public and writable with no getter; it is read and assigned directly and stays null
         * until something writes it.
         */
        public String shareEndUrl;
        private String itemId;
        /**
         * The coupon amount and zkFinalPrice are separate strings, and no price after the coupon
         * is computed here.
         */
        private String couponAmount;
        private String pictUrl;
        /**
         * The getter returns the stored list, so changes a caller makes affect this item; the list
         * may also be null.
         */
        private List<String> smallImages;
        private String title;
        private String shopTitle;
        private String commissionRate;
        private String zkFinalPrice;
        private String shareMake;
        private String shortTitle;
        /**
         * The coupon period is kept as two unparsed strings, and no format or ordering is
         * enforced.
         */
        private String couponStartTime;
        private String couponEndTime;
        private String volume;
        private String couponShareUrl;
        private String selfFees;

        public String getItemId() {
            return itemId;
        }

        public String getCouponAmount() {
            return couponAmount;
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

        public String getZkFinalPrice() {
            return zkFinalPrice;
        }

        public String getShareMake() {
            return shareMake;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public String getVolume() {
            return volume;
        }

        public String getCouponShareUrl() {
            return couponShareUrl;
        }

        public String getSelfFees() {
            return selfFees;
        }
    }
}
