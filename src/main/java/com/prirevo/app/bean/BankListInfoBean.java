/*
 * Response envelope holding an int status code, a message and a list of banks.
 */
package com.prirevo.app.bean;

import java.util.List;

public class BankListInfoBean {

    private int code;
    private List<BankListInfo> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<BankListInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Here code is a String, unlike the int code of the outer envelope, so the two must not be
     * compared as the same type.
     */
    public static class BankListInfo {

        private String name;
        private String code;
        private String id;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }
    }
}
