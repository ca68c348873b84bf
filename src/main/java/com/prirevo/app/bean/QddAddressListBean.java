/*
 * Models an address list response: code, message and address entries with id, default flag, name,
 * phone, address and region. Only AddressInfo is Serializable, so single entries can pass through
 * Java serialization while the wrapper cannot.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

public class QddAddressListBean {

    private List<AddressInfo> data;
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

    public static class AddressInfo implements Serializable {

        private String id;
        /**
         * Primitive int, so a missing key reads 0; which value marks the default address is not
         * fixed here.
         */
        private int defaultFlag;
        private String name;
        private String phone;
        private String address;
        private String region;

        public String getId() {
            return id;
        }

        public int getDefaultFlag() {
            return defaultFlag;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getRegion() {
            return region;
        }
    }
}
