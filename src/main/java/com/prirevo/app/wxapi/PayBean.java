/*
 * Holds payment parameters read from JSON by Gson. There is no setter or constructor taking
 * values, so the fields are filled only by deserialization and read through the getters. The JSON
 * key "package" is mapped onto packageX, since package is a Java keyword and can't be a field
 * name.
 */
package com.prirevo.app.wxapi;

import com.google.gson.annotations.SerializedName;

public class PayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String data;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getData() {
        return data;
    }
}
