/*
 * Result of one image download, fixed in the constructor: a message to show, whether the download
 * succeeded and the link the image came from.
 */
package com.prirevo.app.glide;

/**
 * 图片下载结果
 */
public class DownLoadImageBean {
    /** 提示信息 */
    private String msg;
    /** 是否下载成功 */
    private boolean downLoadSuccess;
    /** 图片链接 */
    private String url;

    public DownLoadImageBean(String msg, boolean downLoadSuccess, String url) {
        this.msg = msg;
        this.downLoadSuccess = downLoadSuccess;
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isDownLoadSuccess() {
        return downLoadSuccess;
    }

    public String getUrl() {
        return url;
    }
}
