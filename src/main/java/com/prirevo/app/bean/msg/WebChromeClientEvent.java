/*
 * Carries a flag for showing a custom view, together with a View and an X5
 * IX5WebChromeClient.CustomViewCallback. There are two constructors: one sets all three fields,
 * and the other sets only the flag. Every field has a getter and a setter, so any of them can be
 * changed after construction.
 */
package com.prirevo.app.bean.msg;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClientEvent {
    private boolean isShowCustomView;
    private View view;
    private IX5WebChromeClient.CustomViewCallback callback;

    /**
     * Full form: it stores the flag together with the View and callback exactly as passed, with no
     * null checks.
     */
    public WebChromeClientEvent(boolean isShowCustomView, View view, IX5WebChromeClient.CustomViewCallback callback) {
        this.isShowCustomView = isShowCustomView;
        this.view = view;
        this.callback = callback;
    }

    /**
     * Flag-only form: view and callback stay null, so code that reads getView or getCallback on an
     * event built this way gets null.
     */
    public WebChromeClientEvent(boolean isShowCustomView) {
        this.isShowCustomView = isShowCustomView;
    }

    public boolean isShowCustomView() {
        return isShowCustomView;
    }

    public void setShowCustomView(boolean showCustomView) {
        isShowCustomView = showCustomView;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public IX5WebChromeClient.CustomViewCallback getCallback() {
        return callback;
    }

    public void setCallback(IX5WebChromeClient.CustomViewCallback callback) {
        this.callback = callback;
    }
}
