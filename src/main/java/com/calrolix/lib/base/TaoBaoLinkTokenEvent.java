/*
 * Event object carrying one clipboard string, built the same way as ClipBoardSearchEvent; only the
 * class type tells the two apart.
 */
package com.calrolix.lib.base;

/**
 * 描述：淘宝链接 用于跳转到淘宝信息
 */
public class TaoBaoLinkTokenEvent {

    private String clipBoardContent;

    public TaoBaoLinkTokenEvent(String clipBoardContent) {
        this.clipBoardContent = clipBoardContent;
    }

    public String getClipBoardContent() {
        return clipBoardContent;
    }

    public void setClipBoardContent(String clipBoardContent) {
        this.clipBoardContent = clipBoardContent;
    }
}
