/*
 * Holds a page of promotion records with a total as text. Each record has a title, sliders, a name
 * and a list of themes. Each theme holds an id and a list of products with name, minPrice,
 * marketPrice, image and id. Reaching a product takes getRecords, then getActivityProductsThemePO,
 * then getProducts, and each of these can return null.
 */
package com.prirevo.app.bean;

import java.util.List;

public class HomeActPromotionBean {

    private String total;
    private List<RecordsBean> records;

    public String getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String title;
        /**
         * sliders is a single string, not a list, and nothing here splits it.
         */
        private String sliders;
        private List<ActivityProductsThemePOBean> activityProductsThemePO;
        private String name;

        public String getTitle() {
            return title;
        }

        public String getSliders() {
            return sliders;
        }

        public List<ActivityProductsThemePOBean> getActivityProductsThemePO() {
            return activityProductsThemePO;
        }

        public String getName() {
            return name;
        }

        public static class ActivityProductsThemePOBean {

            private List<ProductsBean> products;
            private String id;

            public List<ProductsBean> getProducts() {
                return products;
            }

            public String getId() {
                return id;
            }

            public static class ProductsBean {

                private String name;
                /**
                 * minPrice and marketPrice are strings, so parse both before showing a difference.
                 * For example, "99" and "129" give 30 after conversion.
                 */
                private String minPrice;
                private String marketPrice;
                private String productImg;
                private String id;

                public String getName() {
                    return name;
                }

                public String getMinPrice() {
                    return minPrice;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public String getProductImg() {
                    return productImg;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
