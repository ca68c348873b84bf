/*
 * Holds a list of self-pick stores with a total count stored as a string. Each DataBean row
 * carries id, opening and closing times, distance, store name, label and detailed address, all as
 * strings, so times and distance must be parsed before any comparison.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

public class SelfPickStoresListBean {

    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only this row type implements Serializable, and all its fields are Strings. A single store
     * can therefore be passed wherever a Serializable is required, such as Android Intent extras.
     * The outer list wrapper cannot be passed that way.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String openingTime;
        private String closingTime;
        private String distance;
        private String storeName;
        private String label;
        private String detailedAddress;

        public String getId() {
            return id;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public String getClosingTime() {
            return closingTime;
        }

        public String getDistance() {
            return distance;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getLabel() {
            return label;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }
    }
}
