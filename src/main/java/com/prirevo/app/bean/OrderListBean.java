/*
 * Models a paged order list: an int code and a data block with order records and a total count
 * kept as a string. Each record carries summary fields, its products as shared ProductListInfo
 * rows and its own action flags. Fields are private with getters only, so they are filled
 * reflectively; missing keys leave null, 0 or false.
 */
package com.prirevo.app.bean;

import java.util.List;

public class OrderListBean {

    /**
     * Null when absent, so guard it before reaching the records.
     */
    private OrderItemBean data;
    private int code;

    public OrderItemBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class OrderItemBean {

        private List<RecordsBean> records;
        /**
         * String, not number; callers comparing it with the loaded record count must parse it and
         * handle null.
         */
        private String total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class RecordsBean {

            /**
             * Plain string; any structure inside is not parsed here.
             */
            private String teamMemberInfo;
            private String orderStatusDesc;
            private String createdAt;
            private String payAmount;
            /**
             * Shares ProductListInfo with OrderDetailBean, so product rows have one shape in both.
             */
            private List<ProductListInfo> orderProductList;
            private String id;
            /**
             * Kept as a string with no fixed format; any time arithmetic on it must parse it
             * first.
             */
            private String latePayTime;
            private HandleOptionBean handleOption;
            private String submitType;
            private String videoId;
            /**
             * isGroup and isGrab are strings compared as text rather than booleans, and null when
             * absent.
             */
            private String isGroup;
            private String isGrab;
            private String providerId;
            private String addrId;

            public String getTeamMemberInfo() {
                return teamMemberInfo;
            }

            public String getOrderStatusDesc() {
                return orderStatusDesc;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public List<ProductListInfo> getOrderProductList() {
                return orderProductList;
            }

            public String getId() {
                return id;
            }

            public String getLatePayTime() {
                return latePayTime;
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

            public String getIsGroup() {
                return isGroup;
            }

            public String getIsGrab() {
                return isGrab;
            }

            public String getProviderId() {
                return providerId;
            }

            public String getAddrId() {
                return addrId;
            }

            /**
             * Separate from OrderDetailBean's HandleOptionBean and has no refund flag, so
             * order-level refund is not represented in list records.
             */
            public static class HandleOptionBean {

                /**
                 * Primitive booleans: an omitted key reads as false, hiding that action.
                 */
                private boolean againBuy;
                private boolean confirm;
                private boolean pay;
                private boolean cancel;
                private boolean updateLogistics;
                private boolean comment;
                private boolean share;
                private boolean customService;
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

                public boolean isComment() {
                    return comment;
                }

                public boolean isShare() {
                    return share;
                }

                public boolean isCustomService() {
                    return customService;
                }

                public boolean isLogistics() {
                    return logistics;
                }
            }
        }
    }
}
