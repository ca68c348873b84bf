/*
 * Outgoing counterpart of WebSocketBean with the same four fields and no sender; it only holds
 * values and does no conversion itself.
 */
package com.calrolix.aljs.res;

/**
 * 发往直播间 WebSocket 的消息，转成 JSON 后发送
 */
public class WebSocketParam {
    private int msgType;
    private String msgContext;
    private String roomId;
    private String userId;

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
}
