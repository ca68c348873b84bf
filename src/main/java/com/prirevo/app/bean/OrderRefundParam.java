/*
 * Request object built through setters; only orderProductId can be read back by code, while the
 * other three fields are reachable only reflectively, such as by a serializer.
 */
package com.prirevo.app.bean;

public class OrderRefundParam {

    private String id;
    private String orderProductId;
    private String causeContext;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderProductId() {
        return orderProductId;
    }

    public void setOrderProductId(String orderProductId) {
        this.orderProductId = orderProductId;
    }

    public void setCauseContext(String causeContext) {
        this.causeContext = causeContext;
    }

    public void setType(String type) {
        this.type = type;
    }
}
