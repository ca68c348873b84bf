/*
 * Groups a cover image and subhead with a list of products for one home section. The outer class
 * is read-only, while each nested product can be changed through setters.
 */
package com.prirevo.app.bean;

import java.util.List;

public class HomeHandbagInfo {

    private List<ProductsListBean> productsList;
    private String subhead;
    private String cover;

    public List<ProductsListBean> getProductsList() {
        return productsList;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Prices are held as strings exactly as received, so any comparison or arithmetic must parse
     * them first.
     */
    public static class ProductsListBean {

        private String minPrice;
        private String id;
        private String productImg;
        private String name;
        private String marketPrice;
        private String maxPrice;
        private String providerId;

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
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
         * name, marketPrice, maxPrice and providerId have setters but no getters in this class, so
         * values written to them cannot be read back through it.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }
    }
}
