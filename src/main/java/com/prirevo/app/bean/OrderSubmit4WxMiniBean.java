/*
 * Wraps a CartOrderPOBean as the single cartOrderPO value; it can be set but has no getter, so it
 * is read only reflectively.
 */
package com.prirevo.app.bean;

public class OrderSubmit4WxMiniBean {

    private CartOrderPOBean cartOrderPO;

    public void setCartOrderPO(CartOrderPOBean cartOrderPO) {
        this.cartOrderPO = cartOrderPO;
    }

    /**
     * Has no getters; its values leave the object only through reflection.
     */
    public static class CartOrderPOBean {

        private String id;
        private String cartOrderSn;
        private String payTime;
        private String payType;
        private String payStatus;
        private String memberId;
        private String clientIp;
        private String latePayTime;
        private String goodsPrice;

        /**
         * Sets only id; the other eight fields stay null.
         */
        public CartOrderPOBean(String id) {
            this.id = id;
        }

        /**
         * Arguments are assigned in declaration order; all are strings, so swapping two still
         * compiles and silently stores wrong values.
         */
        public CartOrderPOBean(String id, String cartOrderSn, String payTime, String payType, String payStatus, String memberId, String clientIp, String latePayTime, String goodsPrice) {
            this.id = id;
            this.cartOrderSn = cartOrderSn;
            this.payTime = payTime;
            this.payType = payType;
            this.payStatus = payStatus;
            this.memberId = memberId;
            this.clientIp = clientIp;
            this.latePayTime = latePayTime;
            this.goodsPrice = goodsPrice;
        }
    }
}
