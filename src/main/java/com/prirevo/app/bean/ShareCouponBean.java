/*
 * Wraps a share response: an int code, a message, and a ShareCouponInfo with url, webpageUrl,
 * title and description. code reads 0 when unassigned and data may be null, so check both before
 * reading the nested fields.
 */
package com.prirevo.app.bean;

public class ShareCouponBean {

    private int code;
    private ShareCouponInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public ShareCouponInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class ShareCouponInfo {

        private String url;
        private String webpageUrl;
        private String title;
        private String description;

        public String getUrl() {
            return url;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
