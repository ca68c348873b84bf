/*
 * Holds one page of review records inside a code and data envelope: data carries a total and a
 * list of review items, each naming a product, a member, a SKU, a time and three levels. No field
 * has a setter or is set by a constructor, so values can only arrive by reflection, as in Gson's
 * field binding.
 */
package com.prirevo.app.mine.bean;

import java.util.List;

public class MyEvaluateBean {

    private EvaluateInfo data;
    /**
     * Stays 0 when the key is absent, since an int has no null.
     */
    private int code;

    public EvaluateInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class EvaluateInfo {

        /**
         * Kept as text, so a caller must parse it before counting or comparing.
         */
        private String total;
        private List<EvaluateItem> records;

        public String getTotal() {
            return total;
        }

        public List<EvaluateItem> getRecords() {
            return records;
        }

        public static class EvaluateItem {

            private String productName;
            private String memberName;
            private String skuName;
            private String createdAt;
            private String productImg;
            private String memberAvatar;
            private String productId;
            /**
             * The three levels are strings, not numbers; any rating must be parsed from them.
             */
            private String logisticsLevel;
            private String serviceLevel;
            private String describeLevel;

            public String getProductName() {
                return productName;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getMemberAvatar() {
                return memberAvatar;
            }

            public String getProductId() {
                return productId;
            }

            public String getLogisticsLevel() {
                return logisticsLevel;
            }

            public String getServiceLevel() {
                return serviceLevel;
            }

            public String getDescribeLevel() {
                return describeLevel;
            }
        }
    }
}
