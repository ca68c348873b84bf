package com.prirevo.app.bean;

public class HomeRecommendTabBean {

    private String data;

    public String getData() {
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
