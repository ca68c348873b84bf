/*
 * Describes a recommendation block: a cover image, a subhead, and a list of products, each with an
 * image, a minimum price and an id.
 */
package com.prirevo.app.bean;

import java.util.List;

public class SelfSupportReCommend {

    private String cover;
    private String subhead;
    private List<ProductsListBean> productsList;

    public String getCover() {
        return cover;
    }

    public String getSubhead() {
        return subhead;
    }

    public List<ProductsListBean> getProductsList() {
        return productsList;
    }

    public static class ProductsListBean {

        private String productImg;
        /**
         * minPrice is text, so parse it before doing any math with it.
         */
        private String minPrice;
        private String id;

        public String getProductImg() {
            return productImg;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getId() {
            return id;
        }
    }
}
