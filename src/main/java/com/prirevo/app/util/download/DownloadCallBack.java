/*
 * Callback contract for a download: percent progress with size and speed, a failure, or the
 * finished file.
 */
package com.prirevo.app.util.download;

import java.io.File;

public interface DownloadCallBack {

    /**
     * 下载进度
     * */
    void onProgress(int progress, long videoSize, long downloadSpeed);

    /**
     * 下载错误
     * */
    void onError(Throwable throwable);

    /**
     * 完成下载
     * */
    void onCompleted(File file);

}
