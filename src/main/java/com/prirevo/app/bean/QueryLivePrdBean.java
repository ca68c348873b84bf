/*
 * Models a product query response: a code, a message and a list of products with name, lowest
 * price string, image and id. code is a primitive int reading 0 when absent, and the list is null
 * when absent, so check both before use.
 */
package com.prirevo.app.bean;

import java.util.List;

public class QueryLivePrdBean {

    private int code;
    private List<QueryLivePrdInfo> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<QueryLivePrdInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class QueryLivePrdInfo {

        private String name;
        private String minPrice;
        private String productImg;
        private String id;

        public String getName() {
            return name;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getId() {
            return id;
        }
    }
}
