/*
 * Read-only recommendation response wrapped two levels deep: the list sits at
 * getGoodsBasicDetailResponse().getList(), and each item holds id, name, thumbnail, coupon
 * discount, promotion rate, minimum group price and sales tip as strings. Because nothing assigns
 * fields, any level can be null, so callers must null-check the wrapper and the list before
 * iterating.
 */
package com.prirevo.app.bean.model;

import java.util.List;

public class PddRecommendListModel {

    private GoodsBasicDetailResponseBean goodsBasicDetailResponse;

    public GoodsBasicDetailResponseBean getGoodsBasicDetailResponse() {
        return goodsBasicDetailResponse;
    }

    public static class GoodsBasicDetailResponseBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * couponDiscount and minGroupPrice are separate strings; the class computes no price
             * after discount, so callers parse both and subtract.
             */
            private String couponDiscount;
            private String goodsId;
            private String goodsThumbnailUrl;
            private String goodsName;
            /**
             * The rate is kept as text, and no scale or unit is fixed here.
             */
            private String promotionRate;
            private String minGroupPrice;
            private String salesTip;

            public String getCouponDiscount() {
                return couponDiscount;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsThumbnailUrl() {
                return goodsThumbnailUrl;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPromotionRate() {
                return promotionRate;
            }

            public String getMinGroupPrice() {
                return minGroupPrice;
            }

            public String getSalesTip() {
                return salesTip;
            }
        }
    }
}
