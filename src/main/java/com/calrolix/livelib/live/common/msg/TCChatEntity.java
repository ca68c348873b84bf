/*
 * Mutable bean for one chat line, holding the sender name, the text and an int type; the list
 * adapter reads the name and the text.
 */
package com.calrolix.livelib.live.common.msg;

/**
 * 直播间聊天列表的一条消息
 */
public class TCChatEntity {
    private String senderName;
    private String content;
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
