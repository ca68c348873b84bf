/*
 * Models a paged message response: an int code and a data block holding message records and a
 * total kept as a string. Each record has a text data value and a creation time, all read through
 * getters only.
 */
package com.prirevo.app.bean;

import java.util.List;

public class MyMessageBean {

    private int code;
    private MyMessageInfo data;

    public int getCode() {
        return code;
    }

    public MyMessageInfo getData() {
        return data;
    }

    public static class MyMessageInfo {

        /**
         * Null when the key is absent, so check before iterating.
         */
        private List<MyMessageItem> records;
        private String total;

        public List<MyMessageItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class MyMessageItem {

            private String data;
            private String createTime;

            public String getData() {
                return data;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
