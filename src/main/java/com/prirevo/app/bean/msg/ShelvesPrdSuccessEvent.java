/*
 * Exposes a product id and an isPutAway flag as public mutable fields, both of which are set by
 * the constructor.
 */
package com.prirevo.app.bean.msg;

public class ShelvesPrdSuccessEvent {
    public String id;
    public boolean isPutAway;

    /**
     * The productId parameter is stored in the field named id.
     */
    public ShelvesPrdSuccessEvent(String productId, boolean isPutAway) {
        this.id = productId;
        this.isPutAway = isPutAway;
    }
}
