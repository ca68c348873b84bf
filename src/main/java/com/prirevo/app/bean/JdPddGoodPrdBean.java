/*
 * Wraps a list of goods records. Each record is a read-only, Serializable item with a state code,
 * goods id, material text, title, coupon link and image.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper itself is not Serializable; only the nested items are, so single items can be passed
 * on their own.
 */
public class JdPddGoodPrdBean {

    private List<JdPddGoodPrdInfo> records;

    public List<JdPddGoodPrdInfo> getRecords() {
        return records;
    }

    public static class JdPddGoodPrdInfo implements Serializable {

        private String stateCode;
        private String goodsId;
        private String goodsMaterial;
        private String title;
        private String couponLink;
        private String realImg;

        public String getStateCode() {
            return stateCode;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsMaterial() {
            return goodsMaterial;
        }

        public String getTitle() {
            return title;
        }

        public String getCouponLink() {
            return couponLink;
        }

        public String getRealImg() {
            return realImg;
        }
    }
}
