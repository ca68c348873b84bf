/*
 * Describes one product row inside an order: image, name, ids, SKU text and id, quantity, prices,
 * a nested SKU image and per-product refund flags. Image, name and id can be replaced through
 * setters; the rest are read-only. Three public review fields are written directly by callers.
 */
package com.prirevo.app.bean;

public class ProductListInfo {

    private String productImg;
    private String productName;
    private String providerId;
    /**
     * Quantity kept as a string; parse before arithmetic.
     */
    private String productNumber;
    private String productSkuId;
    private String productId;
    private String productSku;
    private String id;
    private String productPrice;
    /**
     * A second price string beside productPrice; nothing here relates the two.
     */
    private String fentanPrice;
    /**
     * Null when absent; getSkus().getImage() then throws, so check first.
     */
    private SkusBean skus;

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getFentanPrice() {
        return fentanPrice;
    }

    public SkusBean getSkus() {
        return skus;
    }

    // 评价时填写
    public String isAnonymity;
    /**
     * isAnonymity, comment and describeLevel are public mutable strings with no validation;
     * isAnonymity is text, not a boolean.
     */
    public String comment;
    public String describeLevel;
    private HandleOptionBean handleOption;

    public HandleOptionBean getHandleOption() {
        return handleOption;
    }

    /**
     * Per-product refund state; each primitive flag reads false when absent, and nothing prevents
     * several being true at once.
     */
    public static class HandleOptionBean {

        private boolean refund;
        private boolean refunding;
        private boolean refundedFinish;

        public boolean isRefund() {
            return refund;
        }

        public boolean isRefunding() {
            return refunding;
        }

        public boolean isRefundedFinish() {
            return refundedFinish;
        }
    }

    public static class SkusBean {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
