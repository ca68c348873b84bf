package com.prirevo.app.bean;

import java.util.List;

public class MyRefundBean {

    private int code;
    private MyRefundInfo data;

    public int getCode() {
        return code;
    }

    public MyRefundInfo getData() {
        return data;
    }

    public static class MyRefundInfo {

        private List<MyRefundItem> records;
        private String total;

        public List<MyRefundItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class MyRefundItem {
        }
    }
}
