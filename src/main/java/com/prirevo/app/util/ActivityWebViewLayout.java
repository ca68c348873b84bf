/*
 * Keeps at most one WebView for the whole process and lets callers place it and load it in two
 * steps. getView must come first: it destroys any previous WebView, builds a new one on the given
 * activity and remembers the URL. loadUrl then installs a client, loads that URL and reports to
 * the listener. Apart from the next getView, removeWebView is the only release path, so the view
 * stays alive until one of them is called.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 首页运营活动的WebView：先getView创建，再loadUrl加载并回调结果
 */
public class ActivityWebViewLayout {

    private static class SingletonHolder {
        private static final ActivityWebViewLayout INSTANCE = new ActivityWebViewLayout();
    }

    public static ActivityWebViewLayout getInstance() {
        return ActivityWebViewLayout.SingletonHolder.INSTANCE;
    }

    private WebView mWebView;
    private String mUrl;

    private ActivityWebViewLayout() {

    }

    /**
     * 创建加载url的WebView，旧的先移除
     */
    public View getView(Activity activity, String url) {
        removeWebView();
        // Stored here because loadUrl takes no URL; the next getView replaces it.
        mUrl = url;
        mWebView = new WebView(activity);
        // Full width and content height, so the loaded page decides how tall the view wants to be.
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        return mWebView;
    }

    /**
     * 加载getView时给的url，结果回调给listener
     */
    public void loadUrl(final OnLoadUrlListener listener) {
        // Without a prior getView, or after removeWebView, this call does nothing and the listener
        // is never called.
        if (mWebView == null) {
            return;
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 只有主页面出错才算加载失败
                if (request.isForMainFrame() && listener != null) {
                    listener.loadError();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.loadFinished();
                }
            }
        });
        mWebView.loadUrl(mUrl);
    }

    /**
     * 移除并销毁WebView
     */
    public void removeWebView() {
        // Detaching before destroy keeps the parent layout from holding a destroyed view.
        if (mWebView != null) {
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    public interface OnLoadUrlListener {
        void loadFinished();

        void loadError();
    }
}
