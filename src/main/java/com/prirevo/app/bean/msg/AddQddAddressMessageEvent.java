/*
 * Pairs the success flag of an address add with an address id, stored as passed and replaceable
 * through setters.
 */
package com.prirevo.app.bean.msg;

public class AddQddAddressMessageEvent {

    private boolean addAddressSuccess;

    /**
     * Not validated, so it can be null or empty whatever the flag says.
     */
    private String addrId;

    public AddQddAddressMessageEvent(boolean addAddressSuccess,String addrId) {
        this.addAddressSuccess = addAddressSuccess;
        this.addrId=addrId;
    }

    public boolean isAddAddressSuccess() {
        return addAddressSuccess;
    }

    public void setAddAddressSuccess(boolean addAddressSuccess) {
        this.addAddressSuccess = addAddressSuccess;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }
}
