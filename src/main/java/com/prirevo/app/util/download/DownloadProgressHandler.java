package com.prirevo.app.util.download;

/**
 * 下载进度回调，方法同DownloadCallBack（onProgress/onError/onCompleted）
 */
public interface DownloadProgressHandler extends DownloadCallBack {
}
