/*
 * Each constructor fixes path once; there is no setter to change it later.
 */
package com.prirevo.app.share;

/**
 * 分享图片的本地路径; a failed image has no path
 */
public class SharePathInfo {
    /** 本地路径, null 表示失败 */
    private String path;

    /**
     * 失败的结果(没有路径)
     */
    public SharePathInfo(boolean fail) {
        this.path = null;
    }

    /**
     * A null or empty path passed here is kept exactly as given.
     */
    public SharePathInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
