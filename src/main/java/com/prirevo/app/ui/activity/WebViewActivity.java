/*
 * Shows a web page in a Tencent X5 web view under an optional header and routes special links out
 * of the page. Intent extras read in initBundleData drive the header, title and zoom choices used
 * by initView and initWebSettings; initData then sets up the web view clients and loads the start
 * URL. shouldOverrideUrlLoading catches browser-only links, TaoBao authorization redirects,
 * payment schemes and app links. An authorization token either goes to the presenter, whose
 * getDataSuccess or onError ends the flow, or is posted as an event. EventBus registration in
 * initView is paired with unregistration in onDestroy, and exposeJsInterfaceTo attaches or removes
 * the js interface as pages change.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.prirevo.app.R;
import com.prirevo.app.bean.msg.BrowserOpenH5Event;
import com.prirevo.app.bean.msg.TaoBaoAuthorizationSuccessEvent;
import com.prirevo.app.bean.msg.WbTaoBaoAuthorizationEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.TaoBaoAuthorizationPresenter;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TaoBaoUtil;
import com.prirevo.app.util.WebViewUtil;
import com.prirevo.app.wxapi.WxPayResultEvent;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * webviewActivity
 * 1.注入js接口
 * 2.处理淘宝授权回跳拿access_token
 * 3.链接跳到app
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private static final String TAG = "WebViewActivity";

    private ConstraintLayout clBody;
    private FrameLayout flHeader;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private AppCompatImageView web_view_title_bar_close_button;
    private AppCompatImageView web_view_title_bar_refresh_button;
    private WebView mWebView;
    private JsInterface mJsInterface;

    /**
     * Start URL; initWebView loads it only when it is non-empty.
     */
    private String mWebViewUrl;
    private boolean isDynamicTitle = false;
    private boolean isHideWebViewHeader = false;
    private boolean isShowWebViewCloseBtn = false;

    private String actTitle;
    private boolean supportZoom = false;//是否允许缩放、自适应网页宽度

    /**
     * Makes onPageStarted show the loading dialog for the first page only; onPageFinished still
     * dismisses the dialog after every page.
     */
    private boolean isFirstLoading = true;
    /**
     * Chooses the authorization path: when non-empty, the token goes to the presenter and a
     * successful reply opens this link; when empty, the token is posted as an event and the
     * activity closes.
     */
    private String mWebViewClickUrl;//当前点击的url网页链接

    /**
     * Created in initData, so it is null before then; its replies come back through getDataSuccess
     * and onError with the action id given to getData.
     */
    private IAppStringContract.IPresenter mTaoBaoAuthorizationPresenter;

    @Override
    public void initBundleData(Intent data) {
        mWebViewUrl = data.getStringExtra("key_web_view_url");
        mWebViewClickUrl = data.getStringExtra("key_web_view_click_url");
        isDynamicTitle = data.getBooleanExtra("key_is_dynamic_title", false);
        isHideWebViewHeader = data.getBooleanExtra("key_is_hide_web_view_header", false);
        isShowWebViewCloseBtn = data.getBooleanExtra("key_is_show_web_view_close_btn", false);
        // Falls back to the field's own default, false, when the extra is absent.
        supportZoom = data.getBooleanExtra("key_web_view_support_zoom", supportZoom);
        actTitle = data.getStringExtra("key_activity_title");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {

        WebViewUtil.getWebViewBrowserApi(WebViewActivity.this);

        // Events reach onWxPayResultEvent and onEventTaoBaoAuthorization only between this call
        // and the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        mWebView = findViewById(R.id.webViewX5);

        clBody = findViewById(R.id.clBody);//留出状态栏高度
        clBody.setPadding(0, DisplayUtil.getStatusHeight(WebViewActivity.this), 0, 0);

        fl_header_back = findViewById(R.id.fl_header_back);
        flHeader = findViewById(R.id.flHeader);
        tv_header_title = findViewById(R.id.tv_header_title);

        web_view_title_bar_close_button = findViewById(R.id.web_view_title_bar_close_button);
        web_view_title_bar_refresh_button = findViewById(R.id.web_view_title_bar_refresh_button);

        updateTitle(actTitle);//这里设置的是静态标题，网页标题在WebChromeClient中监听

        checkHideHeader();

        // Close and refresh buttons are shown or hidden together by one extra.
        if (isShowWebViewCloseBtn) {
            ViewUtil.showViews(web_view_title_bar_close_button, web_view_title_bar_refresh_button);

        } else {
            ViewUtil.goneViews(web_view_title_bar_close_button, web_view_title_bar_refresh_button);
        }

    }

    private void checkHideHeader() {
        if (isHideWebViewHeader) {
            ViewUtil.goneViews(flHeader);
        } else {
            ViewUtil.showViews(flHeader);
        }

    }

    @Override
    protected void initData() {

        initWebView();

        mTaoBaoAuthorizationPresenter = new TaoBaoAuthorizationPresenter(this);

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        web_view_title_bar_close_button.setOnClickListener(this);
        web_view_title_bar_refresh_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Header back uses the same history-aware handling as the hardware back key.
        if (v.getId() == R.id.fl_header_back) {//点击了头部返回
            webViewCanGoBack();
        } else if (v.getId() == R.id.web_view_title_bar_close_button) {
            finish();
        } else if (v.getId() == R.id.web_view_title_bar_refresh_button) {
            mWebView.reload();
        }
    }

    private void webViewCanGoBack() {
        if (mWebView.canGoBack()) {//如果能返回那么执行页面的返回操作
            // The entry at current index minus one is the page goBack will show, so the js
            // interface is set for that URL before going back.
            WebBackForwardList history = mWebView.copyBackForwardList();
            exposeJsInterfaceTo(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 微信支付回调事件：支付成功后通知h5页面
     */
    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent event) {
        if (event == null)
            return;
        if (event.isPaySuccess()) {
            // Calls appPaySuccess in the loaded page, only when the event reports a successful
            // payment.
            mWebView.loadUrl("javascript:appPaySuccess()");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps a loading dialog opened by onPageStarted or the authorization request from staying
        // up while the activity is not visible.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mJsInterface != null) {
            mJsInterface.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            // Clients are cleared and the view is detached from its parent before destroy, so the
            // web view no longer calls back into this activity.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            ViewGroup webViewParent = (ViewGroup) mWebView.getParent();
            if (webViewParent != null) {
                webViewParent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回
        // Back is not passed to super, so the activity finishes only through webViewCanGoBack once
        // the history is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webViewCanGoBack();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    public void initWebSettings() {

        WebSettings webSetting = mWebView.getSettings();

        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptEnabled(true);//webview支持js
        webSetting.setPluginState(WebSettings.PluginState.ON);//用来设置WebView中的插件状态
        webSetting.setUseWideViewPort(true);//用来设置WebView是否支持使用屏幕宽度

        // Zoom and single-column layout are applied only when the caller asked for zoom support.
        if (supportZoom) {
            webSetting.setSupportZoom(true);//用来设置WebView是否支持缩放
            webSetting.setBuiltInZoomControls(true);//用来设置WebView是否使用内置缩放机制
            webSetting.setUseWideViewPort(true);//用来设置WebView是否支持使用屏幕宽度
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
        }
        webSetting.setLoadWithOverviewMode(true);//缩放至屏幕大小

        webSetting.setDomStorageEnabled(true);//用来设置是否开启DOM存储API权限
        webSetting.setSupportMultipleWindows(true);//用来设置WebView是否支持多窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//用来设置在webview调用JS代码时，可以通过window.open来调用另一个新的webview
        /**
         * 以下几点是用来设置缓存的
         */
        webSetting.setCacheMode(2);//用来设置WebView的缓存模式(不使用缓存)
        webSetting.setAppCacheEnabled(true);//用来设置是否开启应用缓存功能
        webSetting.setDatabaseEnabled(true);//用来设置是否开启数据库存取功能

        // The mixed-content constant comes from the framework WebSettings, which has it from API
        // 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Cache is cleared on every setup, before any page is loaded.
        mWebView.clearCache(true);//清除缓存
        mWebView.clearView();//清除视图

    }

    public void initWebView() {

        initWebSettings();

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webViewUrls", "shouldOverrideUrlLoading " + url);

                // Returning true stops the web view from loading the URL; the event hands it to a
                // subscriber that opens it in a browser.
                if (WebViewUtil.isWebViewBrowserOpenH5(url)) {//需要用浏览器打开的h5
                    EventBus.getDefault().post(new BrowserOpenH5Event(url));
                    return true;
                }

                /* 判断是否为淘宝授权后跳回来的URL */
                if (!TextUtils.isEmpty(url) && url.contains("access_token=") && url.contains("tb_authorize")) {//授权成功，截取access_token
                    // Skips the 13 characters of "access_token="; for
                    // "...tb_authorize?access_token=abc&x=1" the token is "abc", and with no
                    // following "&" it runs to the end of the URL.
                    int tokenStart = url.indexOf("access_token=") + 13;
                    int tokenEnd = url.indexOf("&", tokenStart);
                    String access_token = url.substring(tokenStart, tokenEnd < 0 ? url.length() : tokenEnd);

                    // The presenter call uses action id 1, which getDataSuccess checks before
                    // opening the click URL.
                    if (!TextUtils.isEmpty(mWebViewClickUrl)) {//有点击链接时先请求授权接口
                        showLoadingDialog();
                        mTaoBaoAuthorizationPresenter.getData(1, access_token);
                    } else {
                        EventBus.getDefault().post(new TaoBaoAuthorizationSuccessEvent(access_token));//发送授权成功事件
                        dismissLoadingDialog();
                        finish();
                    }

                    return true;
                } else if (!TextUtils.isEmpty(url) && url.startsWith("weixin://wap/pay?")) {//跳转微信支付
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("alipays://platformapi/startapp")) {//跳转支付宝
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (WebViewUtil.isUrlOpenApp(WebViewActivity.this, mWebView, url)) {//由app打开的链接
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.contains("https://mobile.yangkeduo.com") && url.contains("download") && url.contains("src")) {
                    return true;
                }

                // The only path that lets the web view load the URL, so the js interface is set
                // for it first.
                exposeJsInterfaceTo(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                if (isFirstLoading) {
                    showLoadingDialog();

                }
                isFirstLoading = false;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error is not shown; the error is only
                // logged.
                handler.cancel();
                LogUtils.e(TAG, "sslError:" + error.toString());
            }

        });

        // Downloads are not saved here; the URL is handed to any browsable activity, and a failed
        // launch is only logged.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                AlibcLogger.i(TAG, "url=" + url);
                try {

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A page title replaces the static actTitle only when dynamic titles were requested and
        // the title is non-empty.
        mWebView.setWebChromeClient(new MyWebChromeClient(WebViewActivity.this, new MyWebChromeClient.OnReceivedTitleCallBack() {
            @Override
            public void receivedTitleCallBack(String title) {
                if (!TextUtils.isEmpty(title)) {
                    if (isDynamicTitle) {
                        updateTitle(title);
                    }
                }
            }
        }));

        LogUtils.i(TAG, mWebViewUrl);
        if (!TextUtils.isEmpty(mWebViewUrl)) {
            Map<String, String> header = new HashMap<>();
            // The version header goes only with this first load; pages reached by links are loaded
            // without it.
            header.put("version", AppUpdateUtils.getVersionName(LibApplication.getInstance().getApplication()));
            mWebView.loadUrl(mWebViewUrl, header);
            LogUtils.d("webViewUrls", "loadUrl " + mWebViewUrl);
        }

        // The interface is created after the start load begins and is then exposed or removed by
        // the start URL's host.
        mJsInterface = new JsInterface(WebViewActivity.this, mWebView);
        exposeJsInterfaceTo(mWebViewUrl);
    }

    /**
     * Only the app's own h5 pages get the js interface; it is taken away before any other page
     * loads in this web view.
     */
    private void exposeJsInterfaceTo(String url) {
        // The host must match exactly, so subdomains and URLs with no host get the interface
        // removed, as does an empty URL.
        if (!TextUtils.isEmpty(url) && "h5.shop.example".equals(Uri.parse(url).getHost())) {
            mWebView.addJavascriptInterface(mJsInterface, "android");
        } else {
            mWebView.removeJavascriptInterface("android");
        }
    }

    /**
     * Loads without the version header and without calling exposeJsInterfaceTo.
     */
    private void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    private void updateTitle(String title) {
        ViewUtil.setText(tv_header_title, title);
    }

    @Subscribe
    public void onEventTaoBaoAuthorization(WbTaoBaoAuthorizationEvent event) {
        // Only events marked for this activity start TaoBao authorization from here.
        if (event.isAtWebViewActivity()) {
            TaoBaoUtil.authorization(WebViewActivity.this);
        }
    }

    @Override
    public void getDataSuccess(Object result, int actionId) {

        dismissLoadingDialog();

        if (!TextUtils.isEmpty(mWebViewClickUrl)) {
            // Action id 1 is the authorization request; success opens the click URL through
            // PlatformUtil and closes this screen.
            if (actionId == 1) {
                PlatformUtil.goWebViewCheckBaiC(WebViewActivity.this, mWebViewClickUrl);
                finish();
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        // An error closes the activity only when there is no click URL and the code is -1;
        // otherwise the page stays open.
        if (TextUtils.isEmpty(mWebViewClickUrl)) {
            if (errorCode == -1) {
                finish();
            }
        }
    }


}
