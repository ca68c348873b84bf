/*
 * Response wrapper with a numeric code, a message and a shipment payload, which holds the
 * recipient name, courier number, order number, address and a list of time-and-status entries.
 */
package com.prirevo.app.bean.msg;

import java.util.List;

public class ExpressDetailBean {

    private int code;
    private DataBeanX data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBeanX {

        private String name;
        private String courierNum;
        private String orderSn;
        private String address;
        /**
         * Tracking entries, kept in whatever order the filler supplied; nothing here defaults the
         * list, so it is null when absent.
         */
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public String getCourierNum() {
            return courierNum;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getAddress() {
            return address;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One tracking step, with its time and status both kept as plain text.
         */
        public static class DataBean {

            private String time;
            private String status;

            public String getTime() {
                return time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
