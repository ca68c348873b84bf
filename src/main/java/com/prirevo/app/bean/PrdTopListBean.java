/*
 * Ranking list with main and sub images, a list name and ranked products, each with sales volume,
 * hot count, name, image and id. Counts are strings, so sorting by them needs parsing; the bean
 * keeps list order as received.
 */
package com.prirevo.app.bean;

import java.util.List;

public class PrdTopListBean {

    /**
     * Null when absent; guard before iterating.
     */
    private List<ProductsListBean> productsList;
    private String mainImg;
    private String subImg;
    private String listName;

    public List<ProductsListBean> getProductsList() {
        return productsList;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getSubImg() {
        return subImg;
    }

    public String getListName() {
        return listName;
    }

    public static class ProductsListBean {

        private String salesVolume;
        private String hotNum;
        private String name;
        private String productImg;
        private String id;

        public String getSalesVolume() {
            return salesVolume;
        }

        public String getHotNum() {
            return hotNum;
        }

        public String getName() {
            return name;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getId() {
            return id;
        }
    }
}
