/*
 * Wraps one boolean; the setter is named setRedPacket and assigns the isRedPacket field directly.
 */
package com.prirevo.app.bean.msg;

public class IsRedPacketEvent {
    private boolean isRedPacket;

    public boolean isRedPacket() {
        return isRedPacket;
    }

    public void setRedPacket(boolean redPacket) {
        isRedPacket = redPacket;
    }

    public IsRedPacketEvent(boolean isRedPacket) {
        this.isRedPacket = isRedPacket;
    }
}
