/*
 * Read-only search result: a string totalCount and a list of DataBean items, each describing one
 * sku with nested shop, coupon, price, image and video parts. Every nested part and every list may
 * be null, since nothing here assigns a field. For example, the first image url is
 * getImageInfo().getImageList().get(0).getUrl(), which needs two null checks and a size check
 * before the last call. All numbers and flags, including isCollect and isGroup, are strings, so
 * callers must parse them.
 */
package com.prirevo.app.bean.model;

import java.util.List;

public class SearchJdPrdModel {

    /**
     * The total is held apart from the list and is not checked against data.size(), so the two can
     * differ.
     */
    private String totalCount;
    private List<DataBean> data;

    public String getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String skuId;
        private ShopInfoBean shopInfo;
        private CouponInfoBean couponInfo;
        private String materialUrl;
        private PriceInfoBean priceInfo;
        private String skuName;
        private ImageInfoBean imageInfo;
        private VideoInfoBean videoInfo;
        private String shareMake;
        private String owner;
        /**
         * A count held as text; parse it before comparing or sorting.
         */
        private String inOrderCount30Days;
        /**
         * These flags are strings, so "0", "false" and null are all distinct values, and the class
         * gives none of them a boolean meaning.
         */
        private String isCollect;
        private String isGroup;
        private String selfFees;

        public String getSkuId() {
            return skuId;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public String getMaterialUrl() {
            return materialUrl;
        }

        public PriceInfoBean getPriceInfo() {
            return priceInfo;
        }

        public String getSkuName() {
            return skuName;
        }

        public ImageInfoBean getImageInfo() {
            return imageInfo;
        }

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public String getShareMake() {
            return shareMake;
        }

        public String getOwner() {
            return owner;
        }

        public String getInOrderCount30Days() {
            return inOrderCount30Days;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public String getSelfFees() {
            return selfFees;
        }

        public static class ImageInfoBean {

            private List<ImageListBean> imageList;

            public List<ImageListBean> getImageList() {
                return imageList;
            }

            public static class ImageListBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class CouponInfoBean {

            /**
             * Several coupons may be listed, and the class picks none, so a caller who wants the
             * flagged one must scan the entries for isBest.
             */
            private List<CouponListBean> couponList;

            public List<CouponListBean> getCouponList() {
                return couponList;
            }

            public static class CouponListBean {

                /**
                 * A string flag, so several entries or none may carry it; nothing here enforces a
                 * single best coupon.
                 */
                private String isBest;
                private String discount;
                /**
                 * Start and end are separate strings with no format or order check, so an end
                 * before the start is stored as is.
                 */
                private String useStartTime;
                private String useEndTime;
                private String link;

                public String getIsBest() {
                    return isBest;
                }

                public String getDiscount() {
                    return discount;
                }

                public String getUseStartTime() {
                    return useStartTime;
                }

                public String getUseEndTime() {
                    return useEndTime;
                }

                public String getLink() {
                    return link;
                }
            }
        }

        public static class ShopInfoBean {

            private String shopName;

            public String getShopName() {
                return shopName;
            }
        }

        public static class PriceInfoBean {

            /**
             * The two prices are held side by side; lowestCouponPrice is not computed here from
             * lowestPrice and a discount, so the two can disagree.
             */
            private String lowestPrice;
            private String lowestCouponPrice;

            public String getLowestPrice() {
                return lowestPrice;
            }

            public String getLowestCouponPrice() {
                return lowestCouponPrice;
            }
        }

        public static class VideoInfoBean {

            /**
             * May be null or empty; callers must check it before reading the first entry's
             * playUrl, which can itself be null.
             */
            private List<VideoBean> videoList;

            public List<VideoBean> getVideoList() {
                return videoList;
            }

            public static class VideoBean {

                private String playUrl;

                public String getPlayUrl() {
                    return playUrl;
                }
            }
        }
    }
}
