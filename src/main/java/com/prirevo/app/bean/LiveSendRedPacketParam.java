/*
 * Values for sending a red packet: all strings given at construction, with no setters or getters.
 * The values include the total amount and the packet count.
 */
package com.prirevo.app.bean;

public class LiveSendRedPacketParam {

    private String memberId;
    private String orderId;
    private String redPacketContent;
    private String redPacketCover;
    private String totalAmount;
    private String totalPacket;

    /**
     * Amounts and counts are taken as strings without checks, so a zero or malformed total passes
     * through unchanged.
     */
    public LiveSendRedPacketParam(String memberId, String orderId, String redPacketContent, String redPacketCover, String totalAmount, String totalPacket) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.redPacketContent = redPacketContent;
        this.redPacketCover = redPacketCover;
        this.totalAmount = totalAmount;
        this.totalPacket = totalPacket;
    }
}
