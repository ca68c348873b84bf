/*
 * Page of product records with a string total; each record holds name, several prices, id, image
 * and counts as strings. Records can also be built as placeholders through the boolean
 * constructor, whose isEmptyItem flag is the only field callers can set.
 */
package com.prirevo.app.bean.model;

import java.util.List;

public class GroupPrdBean {

    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean {

        /**
         * Public and mutable, unlike the rest; it defaults to false, so only the one-argument
         * constructor or a direct write marks a record as an empty placeholder, and such a record
         * has every string field null.
         */
        public boolean isEmptyItem;
        private String shareMake;
        private String name;
        private String groupPrice;
        private String minPrice;
        private String marketPrice;
        private String id;
        private String productImg;
        private String salesVolume;
        private String grabNumber;
        private String avgPercent;
        private String groupNumber;

        /**
         * Leaves every field at its default, including isEmptyItem as false.
         */
        public RecordsBean() {
        }

        /**
         * Sets only the flag: for example, new RecordsBean(true) gives a record whose getters all
         * return null, so views must check isEmptyItem before reading names or prices.
         */
        public RecordsBean(boolean isEmptyItem) {
            this.isEmptyItem = isEmptyItem;
        }

        public String getShareMake() {
            return shareMake;
        }

        public String getName() {
            return name;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getId() {
            return id;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getSalesVolume() {
            return salesVolume;
        }

        public String getGrabNumber() {
            return grabNumber;
        }

        public String getAvgPercent() {
            return avgPercent;
        }

        public String getGroupNumber() {
            return groupNumber;
        }
    }
}
