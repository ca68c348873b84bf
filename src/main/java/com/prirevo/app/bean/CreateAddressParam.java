/*
 * Request body for an address with a default flag, name, phone, address, code and region, all as
 * strings.
 */
package com.prirevo.app.bean;

public class CreateAddressParam {

    private String defaultFlag;
    private String name;
    private String phone;
    private String address;
    private String code;
    private String region;
    private String id;

    /**
     * This form leaves id null. The other constructor takes id first and then the same six values
     * in the same order.
     */
    public CreateAddressParam(String defaultFlag, String name, String phone, String address, String code, String region) {
        this.defaultFlag = defaultFlag;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.code = code;
        this.region = region;
    }

    public CreateAddressParam(String id, String defaultFlag, String name, String phone, String address, String code, String region) {
        this.id = id;
        this.defaultFlag = defaultFlag;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.code = code;
        this.region = region;
    }
}
