/*
 * Parses a product list response in three levels: the outer code and data, a
 * TaoBaoIndexPrdListInfo holding dataList, and one TaoBaoIndexPrdListItem per product. Reading an
 * item means calling getData().getDataList().get(i). data and dataList can each be null, so check
 * every level first.
 */
package com.prirevo.app.bean;

import java.util.List;

public class TaoBaoIndexPrdListBean {

    /**
     * Unlike the other response wrappers in this package, this one has only code and no msg field.
     */
    private int code;
    private TaoBaoIndexPrdListInfo data;

    public int getCode() {
        return code;
    }

    public TaoBaoIndexPrdListInfo getData() {
        return data;
    }

    public static class TaoBaoIndexPrdListInfo {

        private List<TaoBaoIndexPrdListItem> dataList;

        public List<TaoBaoIndexPrdListItem> getDataList() {
            return dataList;
        }

        public static class TaoBaoIndexPrdListItem {

            /**
             * Coupon amounts, prices, the commission rate, volume and coupon times are all
             * strings. Convert them before any calculation, for example before comparing
             * zkFinalPrice with couponAmount.
             */
            private String couponAmount;
            private String itemId;
            private String pictUrl;
            /**
             * smallImages is a list of image strings kept alongside the single pictUrl. Nothing
             * here initializes it, so it may be null or empty.
             */
            private List<String> smallImages;
            private String title;
            private String shopTitle;
            private String commissionRate;
            private String zkFinalPrice;
            private String couponShareUrl;
            private String couponStartTime;
            private String couponEndTime;
            private String volume;
            private String shareMake;
            private String selfFees;

            public String getCouponAmount() {
                return couponAmount;
            }

            public String getItemId() {
                return itemId;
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

            public String getCouponShareUrl() {
                return couponShareUrl;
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

            public String getShareMake() {
                return shareMake;
            }

            public String getSelfFees() {
                return selfFees;
            }
        }
    }
}
