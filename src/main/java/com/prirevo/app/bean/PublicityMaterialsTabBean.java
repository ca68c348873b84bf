/*
 * Holds tab records of category name and a resource string; the list is null when absent.
 */
package com.prirevo.app.bean;

import java.util.List;

public class PublicityMaterialsTabBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String categoryName;
        private String resource;

        /**
         * Builds a record with only categoryName; resource stays null.
         */
        public RecordsBean(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getResource() {
            return resource;
        }
    }
}
