/*
 * Wraps a list of products, each reduced to an id and a productImg string.
 */
package com.prirevo.app.bean;

import java.util.List;

public class CustomizationInfo {

    /**
     * This list is only read here; no setter or constructor fills it.
     */
    private List<ProductsListBean> productsList;

    public List<ProductsListBean> getProductsList() {
        return productsList;
    }

    public static class ProductsListBean {

        private String id;
        private String productImg;

        public String getId() {
            return id;
        }

        public String getProductImg() {
            return productImg;
        }
    }
}
