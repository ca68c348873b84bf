/*
 * Holds a cart check result: goods, shipping, payment, coupon and available red packet amounts,
 * the coupons that can be used, and the goods grouped per order entry. Each
 * SubmitOrderProductDTOSBean wraps a list of OrderGoodsDTOSBean. Each of those pairs a quantity
 * and ship type with one product and one sku. Coupon items also carry two public flags that the
 * data fields never set.
 */
package com.prirevo.app.bean;

import java.util.List;

public class CartCheckBean {

    /**
     * All amounts here are strings, and this class assigns none of them. Parse them before doing
     * arithmetic, and treat null as absent.
     */
    private String goodsAmount;
    private String shipAmount;
    private String payAmount;
    private String couponAmount;
    private String availableRedPacketAmount;
    private List<CanUseCouponBean> canUseCoupon;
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

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getAvailableRedPacketAmount() {
        return availableRedPacketAmount;
    }

    public List<CanUseCouponBean> getCanUseCoupon() {
        return canUseCoupon;
    }

    public List<SubmitOrderProductDTOSBean> getSubmitOrderProductDTOS() {
        return submitOrderProductDTOS;
    }

    public static class CanUseCouponBean {

        /**
         * isSelected starts false and changes only when outside code writes the public field.
         * Nothing in this class reads it.
         */
        public boolean isSelected;
        public boolean isNotUseCoupon;

        /**
         * As the only constructor, this removes Java's implicit no-argument one, so every instance
         * must be created with the flag. Only isNotUseCoupon is set here; id, title, price and
         * both time strings stay null for such an instance.
         */
        public CanUseCouponBean(boolean isNotUseCoupon) {
            this.isNotUseCoupon = isNotUseCoupon;
        }

        private String id;
        private String couponTitle;
        private String couponPrice;
        private String startTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    public static class SubmitOrderProductDTOSBean {

        /**
         * Each entry groups several goods lines. To reach one, call getSubmitOrderProductDTOS,
         * then getOrderGoodsDTOS, then getProducts or getSkus on each line.
         */
        private List<OrderGoodsDTOSBean> orderGoodsDTOS;

        public List<OrderGoodsDTOSBean> getOrderGoodsDTOS() {
            return orderGoodsDTOS;
        }

        public static class OrderGoodsDTOSBean {

            private String number;
            private String shipType;
            private ProductsBean products;
            private SkusBean skus;

            public String getNumber() {
                return number;
            }

            public String getShipType() {
                return shipType;
            }

            public ProductsBean getProducts() {
                return products;
            }

            public SkusBean getSkus() {
                return skus;
            }

            public static class SkusBean {

                private String name;
                private String price;
                private String stock;
                private String image;

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getStock() {
                    return stock;
                }

                public String getImage() {
                    return image;
                }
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

                /**
                 * This coupon belongs to the product. It is separate from the outer canUseCoupon
                 * list and from couponAmount.
                 */
                private String coupon;

                public String getCoupon() {
                    return coupon;
                }
            }
        }
    }
}
