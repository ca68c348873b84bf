/*
 * Loads a web page into a WebView, with an optional header bar and title taken from the Intent.
 * onCreate reads the URL, title and hide-header flag, finds the views, then initWebView applies
 * the settings, installs the clients and loads the URL with a "version" request header. The header
 * back button and the back key both step back through WebView history and finish only when none is
 * left. The WebViewClient sends two app URL schemes to outside apps and blocks one download link
 * pattern; the download listener hands downloads to an outside viewer. onDestroy detaches and
 * destroys the WebView.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.prirevo.app.R;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐私政策或用户协议
 */

public class PrivacyServiceWebActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag for WebView URL and SSL error messages.
     */
    private static final String TAG = "PrivacyServiceWebActivity";

    private WebView mWebView;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private String actTitle, mWebViewUrl;
    private FrameLayout flHeader;
    private ConstraintLayout clBody;

    /**
     * Set from the "key_is_hide_web_view_header" extra; when true, checkHideHeader hides the
     * header bar.
     */
    private boolean isHideWebViewHeader = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_privacy_service_web_view);
        // Order matters: initView uses the title and flag read here, and initWebView needs
        // mWebView, which initView finds.
        initBundleData();
        initView();
        initWebView();
        fl_header_back.setOnClickListener(this);
    }


    public void initBundleData() {
        Intent bundle = getIntent();
        // With no Intent, the URL and title stay null and the flag stays false, so no page is
        // loaded.
        if (null != bundle) {
            mWebViewUrl = bundle.getStringExtra("key_web_view_url");
            isHideWebViewHeader = bundle.getBooleanExtra("key_is_hide_web_view_header", false);
            actTitle = bundle.getStringExtra("key_activity_title");
        }
    }

    private void initView() {
        mWebView = findViewById(R.id.mWebView);
        clBody = findViewById(R.id.clBody);
        // Top padding equal to the status bar height keeps content below the status bar, because
        // ImmersionBar was set with fitsSystemWindows(false).
        clBody.setPadding(0, DisplayUtil.getStatusHeight(this), 0, 0);
        fl_header_back = findViewById(R.id.fl_header_back);
        flHeader = findViewById(R.id.flHeader);
        tv_header_title = findViewById(R.id.tv_header_title);
        updateTitle(actTitle);
        checkHideHeader();
    }

    /**
     * 检查是否隐藏头部
     */
    private void checkHideHeader() {
        // The header bar is hidden or shown according to the Intent flag.
        if (isHideWebViewHeader) {
            ViewUtil.goneViews(flHeader);
        } else {
            ViewUtil.showViews(flHeader);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            webViewCanGoBack();
        } else if (v.getId() == R.id.web_view_title_bar_close_button) {
            finish();
        } else if (v.getId() == R.id.web_view_title_bar_refresh_button) {
            mWebView.reload();
        }
    }

    /**
     * WebView 能后退则后退，否则关闭页面
     */
    private void webViewCanGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clients are cleared and the view is detached from its parent before destroy, so no
        // further callbacks reach the finished activity.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through WebView history first and does not reach super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webViewCanGoBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * WebSetting初始化
     */
    public void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript, DOM storage, databases, zoom and multiple windows are enabled for the loaded
        // pages.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);           //支持缩放
        webSettings.setBuiltInZoomControls(true);   //设置内置的缩放控件
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // 缓存
        webSettings.setDomStorageEnabled(true);
        // Together with the next setting, this lets scripts open new windows.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with clearCache(true) below, each load is fetched from the network rather than
        // from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only from Lollipop on, where the setting exists; it blocks http content on https
            // pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Passing true also deletes the disk cache files, not just memory.
        mWebView.clearCache(true);
        mWebView.clearView();
    }

    /**
     * 初始化WebView
     */
    public void initWebView() {
        initWebSettings();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webViewUrls", "shouldOverrideUrlLoading " + url);
                // URLs with this payment scheme open through ACTION_VIEW in an outside app.
                // Returning true stops the WebView from loading them, and a failed start, such as
                // when no app handles the scheme, is caught.
                if (!TextUtils.isEmpty(url) && url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("alipays://platformapi/startapp")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.contains("https://mobile.yangkeduo.com")
                        && url.contains("download") && url.contains("src")) {
                    // 拦截该下载链接
                    return true;
                }
                // Any other URL returns false, so the WebView loads it itself.
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops loading of any page whose certificate check fails; the error is
                // only logged.
                sslErrorHandler.cancel();
                LogUtils.e(TAG, "sslError:" + sslError.toString());
            }
        });
        // Downloads open as a browsable ACTION_VIEW Intent on the URL. The other download
        // arguments are ignored, and a failed start is caught.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                AlibcLogger.i("WebViewActivity", "url=" + s);
                try {
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LogUtils.i(TAG, mWebViewUrl);
        // An empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(mWebViewUrl)) {
            Map<String, String> headerMap = new HashMap<>();
            // The "version" request header carries the app's version name.
            headerMap.put("version", AppUpdateUtils.getVersionName(LibApplication.getInstance().getApplication()));
            mWebView.loadUrl(mWebViewUrl, headerMap);
            LogUtils.d("webViewUrls", "loadUrl " + mWebViewUrl);
        }
    }

    /**
     * 更新标题
     */
    private void updateTitle(String title) {
        // A null title from the Intent reaches ViewUtil.setText unchanged.
        ViewUtil.setText(tv_header_title, title);
    }


}
