/*
 * Wraps a list of collected products, each with a productId, image, name and minPrice as strings.
 */
package com.prirevo.app.bean;

import java.util.List;

public class CollectPrdBean {

    /**
     * Never assigned in this class, so callers should expect null if the value was not filled in.
     */
    private List<ProductCollectDTOListBean> productCollectDTOList;

    public List<ProductCollectDTOListBean> getProductCollectDTOList() {
        return productCollectDTOList;
    }

    public static class ProductCollectDTOListBean {

        private String productId;
        private String productImg;
        private String name;
        private String minPrice;

        public String getProductId() {
            return productId;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getName() {
            return name;
        }

        public String getMinPrice() {
            return minPrice;
        }
    }
}
