/*
 * Pairs the success flag of an address operation with an address id; both are stored exactly as
 * passed and can be replaced through setters.
 */
package com.prirevo.app.bean.msg;

public class AddOrModifyAddressEvent {

    private boolean addAddressSuccess;

    /**
     * Kept as given with no check, so it can be null or empty even when the flag reports success.
     */
    private String addrId;

    public AddOrModifyAddressEvent(boolean addAddressSuccess,String addrId) {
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
