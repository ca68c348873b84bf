// Stand-in for the Taobao Baichuan trade SDK (com.alibaba.baichuan, vendor SDK, not served):
// the trade service cannot be reached here: opening a page reports failure -1.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {

    public static final int FAILURE_NOT_AVAILABLE = -1;

    private AlibcTrade() {
    }

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        // No page ever opens in this stub, unlike the Baichuan SDK, which shows the Taobao page in
        // its app or in the given WebView.
        if (callback != null) {
            callback.onFailure(FAILURE_NOT_AVAILABLE, "Taobao trade service not available");
        }
        return FAILURE_NOT_AVAILABLE;
    }
}
