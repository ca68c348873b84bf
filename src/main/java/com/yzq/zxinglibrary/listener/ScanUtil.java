/*
 * Holds one static, replaceable scan-result listener shared across the whole process.
 */
package com.yzq.zxinglibrary.listener;

public class ScanUtil {
    public static OnScanResultCallbackListener listener;
}
