/*
 * Category list of id and name pairs, both strings; the list itself is null when absent, so check
 * before iterating.
 */
package com.prirevo.app.bean;

import java.util.List;

public class PrdCategoryBean {

    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
