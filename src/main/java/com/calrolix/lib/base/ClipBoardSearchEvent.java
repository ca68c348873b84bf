/*
 * Event object carrying one clipboard string; the constructor sets it, the setter can replace it,
 * and nothing else is stored.
 */
package com.calrolix.lib.base;

/**
 * 描述：切换 WEB 同 NATIVE 搜索栏，监听后关闭 广播通知关闭
 */

public class ClipBoardSearchEvent {

    private String clipBoardContent;

    public ClipBoardSearchEvent(String clipBoardContent) {
        this.clipBoardContent = clipBoardContent;
    }

    public String getClipBoardContent() {
        return clipBoardContent;
    }

    public void setClipBoardContent(String clipBoardContent) {
        this.clipBoardContent = clipBoardContent;
    }
}
