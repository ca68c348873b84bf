/*
 * Models the response for a single order: an int code, a message and one order record with ids,
 * status, money amounts, times, delivery address, action flags and the ordered products. The
 * product list reuses the shared ProductListInfo type, so product rows here have the same shape as
 * in OrderListBean. No field has a setter; values are read through getters after something fills
 * the private fields reflectively, and absent keys leave null, 0 or false.
 */
package com.prirevo.app.bean;

import java.util.List;

public class OrderDetailBean {

    /**
     * Primitive int, so a missing code reads as 0 and cannot be told apart from a sent 0.
     */
    private int code;
    /**
     * Null when absent; check it before calling any OrderDetailItem getter.
     */
    private OrderDetailItem data;
    private String msg;

    public int getCode() {
        return code;
    }

    public OrderDetailItem getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Money values, times and yes-or-no markers are all strings, so each caller parses or compares
     * text itself; nothing is validated here.
     */
    public static class OrderDetailItem {

        private String id;
        private String providerId;
        private String addrId;
        /**
         * isGroup, isGrab and isGold are strings, not booleans, so tests must compare text and
         * handle null.
         */
        private String isGroup;
        private String isGrab;
        private String orderStatus;
        /**
         * payAmount, productAmount, freightAmount, couponAmount and the red-packet amount are
         * independent strings; this class does not check that they add up.
         */
        private String payAmount;
        private String productAmount;
        private String freightAmount;
        private String availableRedPacketAmount;
        private String orderSn;
        private String payTime;
        private String createdAt;
        private String platformDesc;
        private String deliveryType;
        private String addrName;
        private String addrPhone;
        private String address;
        private String couponAmount;
        private String isGold;
        private String availableCoin;
        /**
         * Order-level action switches; per-product refund state lives separately in
         * ProductListInfo.HandleOptionBean.
         */
        private HandleOptionBean handleOption;
        private String submitType;
        private String videoId;
        /**
         * May be null or empty; each entry is a ProductListInfo, the same type OrderListBean
         * records use.
         */
        private List<ProductListInfo> orderProductList;

        public String getId() {
            return id;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getAddrId() {
            return addrId;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public String getIsGrab() {
            return isGrab;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getProductAmount() {
            return productAmount;
        }

        public String getFreightAmount() {
            return freightAmount;
        }

        public String getAvailableRedPacketAmount() {
            return availableRedPacketAmount;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getPlatformDesc() {
            return platformDesc;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getAddrName() {
            return addrName;
        }

        public String getAddrPhone() {
            return addrPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getIsGold() {
            return isGold;
        }

        public String getAvailableCoin() {
            return availableCoin;
        }

        public HandleOptionBean getHandleOption() {
            return handleOption;
        }

        public String getSubmitType() {
            return submitType;
        }

        public String getVideoId() {
            return videoId;
        }

        public List<ProductListInfo> getOrderProductList() {
            return orderProductList;
        }

        /**
         * Distinct from OrderListBean's nested HandleOptionBean despite the same name, and adds a
         * refund flag the list version lacks, so the two types cannot be swapped.
         */
        public static class HandleOptionBean {

            /**
             * Each flag is a primitive boolean, so an omitted key reads as false and the matching
             * action counts as unavailable.
             */
            private boolean againBuy;
            private boolean confirm;
            private boolean pay;
            private boolean cancel;
            private boolean updateLogistics;
            private boolean share;
            private boolean comment;
            private boolean customService;
            private boolean refund;
            private boolean logistics;

            public boolean isAgainBuy() {
                return againBuy;
            }

            public boolean isConfirm() {
                return confirm;
            }

            public boolean isPay() {
                return pay;
            }

            public boolean isCancel() {
                return cancel;
            }

            public boolean isUpdateLogistics() {
                return updateLogistics;
            }

            public boolean isShare() {
                return share;
            }

            public boolean isComment() {
                return comment;
            }

            public boolean isCustomService() {
                return customService;
            }

            public boolean isRefund() {
                return refund;
            }

            public boolean isLogistics() {
                return logistics;
            }
        }
    }
}
