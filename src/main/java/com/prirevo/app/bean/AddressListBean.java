/*
 * Response envelope holding a status code, a message and a list of addresses. Only the nested
 * AddressInfo is Serializable, so single addresses can be passed through Java serialization, but
 * the envelope cannot.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {

    private List<AddressInfo> data;
    /**
     * This is a primitive int, so a response without a code reads as 0, not null.
     */
    private int code;
    private String msg;

    public List<AddressInfo> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Each field is read-only once filled; a missing JSON field leaves a String null.
     */
    public static class AddressInfo implements Serializable {

        private String id;
        private String name;
        private String phone;
        private String region;
        private String address;
        /**
         * This is an int, so an absent flag reads as 0.
         */
        private int defaultFlag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegion() {
            return region;
        }

        public String getAddress() {
            return address;
        }

        public int getDefaultFlag() {
            return defaultFlag;
        }
    }
}
