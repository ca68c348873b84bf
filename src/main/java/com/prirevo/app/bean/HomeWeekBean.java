/*
 * Pairs a category, which gives a name and subhead, with a list of products for one home section.
 * The outer and category classes are read-only, while products have setters.
 */
package com.prirevo.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This class is not Serializable itself, so only its nested product items can be passed through
 * Java serialization on their own.
 */
public class HomeWeekBean {

    private List<ProductsListBean> products;
    private CategoryBean category;

    public List<ProductsListBean> getProducts() {
        return products;
    }

    public CategoryBean getCategory() {
        return category;
    }

    /**
     * Only this nested class implements Serializable. All of its fields are strings, so default
     * serialization covers them without extra work.
     */
    public static class ProductsListBean implements Serializable {

        private String name;
        private String id;
        private String productImg;
        private String marketPrice;
        private String minPrice;
        private String maxPrice;
        private String providerId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        /**
         * marketPrice, minPrice, maxPrice and providerId are write-only here, with no getters to
         * read them back.
         */
        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }
    }

    /**
     * The category is read-only: name and subhead have getters but no setters.
     */
    public static class CategoryBean {

        private String name;
        private String subhead;

        public String getName() {
            return name;
        }

        public String getSubhead() {
            return subhead;
        }
    }
}
