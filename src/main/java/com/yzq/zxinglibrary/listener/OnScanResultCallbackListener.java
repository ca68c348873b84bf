/*
 * Callback for a scan's outcome: decoded text on success, no data on failure.
 */
package com.yzq.zxinglibrary.listener;

/**
 * 描述 二维码识别回调方法
 */

public interface OnScanResultCallbackListener {

    void onScanSuccess(String result);

    void onScanFailure();
}
