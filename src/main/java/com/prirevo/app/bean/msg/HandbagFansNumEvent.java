/*
 * Holds two counts kept as strings plus a vip flag, all set together by the constructor and each
 * replaceable through its setter.
 */
package com.prirevo.app.bean.msg;

public class HandbagFansNumEvent {
    /**
     * Stored unparsed, so callers converting these strings to numbers must handle empty or
     * non-numeric text themselves.
     */
    private String count;

    private String fansNum;

    private boolean vip;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public HandbagFansNumEvent(String count, String fansNum, boolean vip) {
        this.count = count;
        this.fansNum = fansNum;
        this.vip = vip;
    }
}
