package com.prirevo.app.bean;

public class CartCheckBean {


    public static class CanUseCouponBean {

        public boolean isSelected;
        public boolean isNotUseCoupon;

        public CanUseCouponBean(boolean isNotUseCoupon) {
            this.isNotUseCoupon = isNotUseCoupon;
        }
    }

    public static class SubmitOrderProductDTOSBean {


        public static class OrderGoodsDTOSBean {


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
