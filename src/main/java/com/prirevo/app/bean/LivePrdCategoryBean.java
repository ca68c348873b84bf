/*
 * Response wrapper for live product categories: an int code, a message and a list of read-only
 * name and id pairs.
 */
package com.prirevo.app.bean;

import java.util.List;

public class LivePrdCategoryBean {

    /**
     * code is 0 when absent, the same as an explicit 0.
     */
    private int code;
    private List<LivePrdCategoryInfo> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<LivePrdCategoryInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class LivePrdCategoryInfo {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
