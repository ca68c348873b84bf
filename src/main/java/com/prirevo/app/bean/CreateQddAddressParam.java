/*
 * Request body for an address given by details, parentPath and region, along with a name, phone,
 * default flag and memberId.
 */
package com.prirevo.app.bean;

public class CreateQddAddressParam {

    private String defaultFlag;
    private String name;
    private String phone;
    private String details;
    private String parentPath;
    private String region;
    private String memberId;
    private String id;

    /**
     * Without an id argument, the id field stays null.
     */
    public CreateQddAddressParam(String defaultFlag, String name, String phone, String details, String parentPath, String region, String memberId) {
        this.defaultFlag = defaultFlag;
        this.name = name;
        this.phone = phone;
        this.details = details;
        this.parentPath = parentPath;
        this.region = region;
        this.memberId = memberId;
    }

    /**
     * Takes the same seven values in the same order, with id added in front. For example, the
     * first argument goes to id and the second to defaultFlag.
     */
    public CreateQddAddressParam(String id, String defaultFlag, String name, String phone, String details, String parentPath, String region, String memberId) {
        this.id = id;
        this.defaultFlag = defaultFlag;
        this.name = name;
        this.phone = phone;
        this.details = details;
        this.parentPath = parentPath;
        this.region = region;
        this.memberId = memberId;
    }
}
