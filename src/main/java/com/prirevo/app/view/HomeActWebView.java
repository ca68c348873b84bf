/*
 * Shows a home-page activity web page inside this frame, taking the web view from the shared
 * ActivityWebViewLayout singleton. setWebView hides the frame when the URL is empty or there is no
 * network. Otherwise it swaps in the singleton's view for that URL and starts the load with this
 * object as the listener. The singleton then reports back through loadError and loadFinished. The
 * flag set by loadError decides whether loadFinished shows or hides the frame, so an error
 * reported before the finish keeps the frame hidden.
 */
package com.prirevo.app.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.prirevo.app.R;
import com.prirevo.app.util.ActivityWebViewLayout;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 首页——运营活动——webView
 */
public class HomeActWebView extends FrameLayout implements ActivityWebViewLayout.OnLoadUrlListener {
    /**
     * 是否加载成功
     */
    private boolean isLoadWebViewSuccess;
    /**
     * 运营活动 webView
     */
    private FrameLayout flWebView;

    public HomeActWebView(Context context) {
        super(context);
        setView(context);
    }

    public HomeActWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        // Starts true so the first loadFinished shows the view; loadError clears it, and each new
        // load in setWebView sets it back.
        isLoadWebViewSuccess = true;

        // The layout is inflated without a parent and then added, so its root FrameLayout itself
        // becomes flWebView and holds the web content.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_home_act_web_view, null, false);
        addView(frameLayout);

        // 运营活动webView
        flWebView = frameLayout;
    }

    public void setWebView(String url) {
        if (TextUtils.isEmpty(url) || !AliUtil.isNetworkConnected()) {
            ViewUtil.goneViews(flWebView);
            return;
        }
        ViewUtil.showViews(flWebView);

        if (!TextUtils.isEmpty(url)) {
            // Clears the previous page's view so repeated calls do not stack web views in the
            // frame.
            flWebView.removeAllViews();
            isLoadWebViewSuccess = true;

            // The view's context must be an Activity here; any other context makes this cast
            // throw.
            View view = ActivityWebViewLayout.getInstance().getView((Activity) getContext(), url);
            // When the singleton returns no view, nothing is attached, but the load below is still
            // started.
            if (view != null) {
                flWebView.addView(view);
            }

            // Registers this view as the listener, so loadError and loadFinished arrive on this
            // object.
            ActivityWebViewLayout.getInstance().loadUrl(HomeActWebView.this);
            ViewUtil.showViews(flWebView);
        } else {
            ActivityWebViewLayout.getInstance().removeWebView();
            ViewUtil.goneViews(flWebView);
        }

    }

    @Override
    public void loadFinished() {
        // If the current load has failed, loadFinished keeps the container gone.
        if (isLoadWebViewSuccess) {
            ViewUtil.showViews(flWebView);
        } else {
            ViewUtil.goneViews(flWebView);
        }
    }

    @Override
    public void loadError() {
        isLoadWebViewSuccess = false;
    }
}
