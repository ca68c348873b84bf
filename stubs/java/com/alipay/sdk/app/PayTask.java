// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): the served SDK calls
// Alipay's own gateways (mobilegw/mcgw.alipay.com), which no run may reach, so this class takes its
// place ahead of the served one. No wallet or cashier is here: the order is handed over and answered
// as cancelled by the user (resultStatus 6001), so it stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Takes the signed order string the backend issued and answers as the Alipay cashier does when
     * the payer leaves it: the keys resultStatus, result and memo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        // This stub always answers 6001 and shows no cashier, unlike the Alipay SDK, whose payV2
        // reports the payer's real outcome.
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "订单信息为空" : "用户中途取消");
        return result;
    }
}
