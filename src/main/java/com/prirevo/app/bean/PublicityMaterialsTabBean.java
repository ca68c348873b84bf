package com.prirevo.app.bean;

public class PublicityMaterialsTabBean {

    private String records;

    public String getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String categoryName;
        private String resource;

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
