package com.prirevo.app.bean;

public class PrdCategoryBean {

    private String category;

    public String getCategory() {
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
