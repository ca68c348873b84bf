/*
 * Wraps a list of recommend tabs, each a read-only name and id. getData returns the stored list
 * itself, or null if none was set.
 */
package com.prirevo.app.bean;

import java.util.List;

public class HomeRecommendTabBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
