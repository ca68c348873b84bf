/*
 * Envelope with an int code, a msg, and data typed as the nested AddressListBean.AddressInfo.
 */
package com.prirevo.app.bean;

public class DefaultAddressBean {

    private int code;
    private String msg;
    private AddressListBean.AddressInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AddressListBean.AddressInfo getData() {
        return data;
    }
}
