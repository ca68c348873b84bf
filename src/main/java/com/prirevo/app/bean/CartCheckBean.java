package com.prirevo.app.bean;

import java.util.List;

public class CartCheckBean {

    private String goodsAmount;
    private String shipAmount;
    private String payAmount;
    private List<SubmitOrderProductDTOSBean> submitOrderProductDTOS;

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getShipAmount() {
        return shipAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public List<SubmitOrderProductDTOSBean> getSubmitOrderProductDTOS() {
        return submitOrderProductDTOS;
    }

    public static class CanUseCouponBean {

        public boolean isSelected;
        public boolean isNotUseCoupon;

        public CanUseCouponBean(boolean isNotUseCoupon) {
            this.isNotUseCoupon = isNotUseCoupon;
        }
    }

    public static class SubmitOrderProductDTOSBean {

        private List<OrderGoodsDTOSBean> orderGoodsDTOS;

        public List<OrderGoodsDTOSBean> getOrderGoodsDTOS() {
            return orderGoodsDTOS;
        }

        public static class OrderGoodsDTOSBean {

            private String number;
            private ProductsBean products;

            public String getNumber() {
                return number;
            }

            public ProductsBean getProducts() {
                return products;
            }

            public static class ProductsBean {

                private String name;
                private String productImg;

                public String getName() {
                    return name;
                }

                public String getProductImg() {
                    return productImg;
                }
            }
        }
    }
}
