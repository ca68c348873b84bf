/*
 * Holds one incoming room message through plain accessors with no checks or defaults, so any value
 * absent from the message stays 0 or null. roomId and userId match the fields of the outgoing
 * WebSocketParam, and sender is the only nested object.
 */
package com.calrolix.aljs.res;

/**
 * 直播间 WebSocket 收到的消息：msgType 为消息类型，msgContext 为内容，sender 为发送人
 */
public class WebSocketBean {
    /**
     * No meaning for the numeric types is defined here; readers compare it against their own
     * values.
     */
    private int msgType;
    private String msgContext;
    private String roomId;
    private String userId;
    /**
     * Stays null when no sender was set, so readers must check it before reading nickname or
     * phone.
     */
    private SenderBean sender;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgContext() {
        return msgContext;
    }

    public void setMsgContext(String msgContext) {
        this.msgContext = msgContext;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SenderBean getSender() {
        return sender;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    /**
     * 消息发送人
     */
    public static class SenderBean {
        private String nickname;
        private String phone;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
