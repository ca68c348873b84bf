/*
 * Copies the resultStatus, result and memo entries of a string map into fields; any other key is
 * ignored.
 */
package com.prirevo.app.pay;

import android.text.TextUtils;
import java.util.Map;

public class ZfbPayResult {

    private String result;
    private String resultStatus;
    private String memo;

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * Reads the result map of the Alipay SDK's payV2: keys resultStatus, result and memo.
     */
    public ZfbPayResult(Map<String, String> rawResult) {
        // A null map leaves every field null instead of throwing.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            // TextUtils.equals accepts a null key, so a map holding one does not throw here.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }
}
