/*
 * Exposes native actions to pages in an X5 WebView. Each @JavascriptInterface method is callable
 * from page script, takes its arguments as strings (often JSON parsed with Gson) and turns them
 * into navigation through PlatformUtil or ARouter, EventBus events, share dialogs or payment
 * requests. The instance holds the host Activity and WebView; goBack posts to the UI thread
 * because it touches the WebView. Alipay payment runs on a worker thread and returns its result
 * through a weak-reference Handler to handlerMessage, which posts a success event; destroy()
 * should be called when the host goes away. Login-gated methods go through isLogin, which also
 * opens the login screen.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.prirevo.app.bean.OpenOtherAppBean;
import com.prirevo.app.bean.msg.RefreshOrderDetailEvent;
import com.prirevo.app.bean.msg.StartV5DefaultCharEvent;
import com.prirevo.app.bean.msg.WbTaoBaoAuthorizationEvent;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.pay.ZfbPayResult;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RxCacheDataUtil;
import com.prirevo.app.util.TaoBaoUtil;
import com.prirevo.app.view.poster.BitmapUtil;
import com.prirevo.app.wxapi.PayBean;
import com.prirevo.app.wxapi.ShareBean;
import com.prirevo.app.wxapi.WxPayResultEvent;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 提供给网页 js 调用的接口
 * 1.所有方法参数都是用String来接收
 * 2.供 js 调用的方法必须加上    @JavascriptInterface
 */

public class JsInterface implements HandlerUtils.OnReceiveMessageListener {

    private static final String TAG = JsInterface.class.getSimpleName();
    /**
     * Host screen: the context for toasts, dialogs, payment and navigation, and the target of
     * finish() in closeWebView and goBack.
     */
    private Activity mActivity;
    /**
     * Carries Alipay results from the payment thread back to handlerMessage; this class is its
     * listener.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    private WebView mWebView;
    /**
     * Token the page stored through setToken; it is only read back by getToken and is separate
     * from the user token that getTokenFromApp returns.
     */
    private String token;

    public JsInterface(Activity activity, WebView mBridgeWebView) {
        mActivity = activity;
        this.mWebView = mBridgeWebView;
        // Passing this as the listener is what routes SDK_PAY_FLAG messages into handlerMessage.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
    }

    @JavascriptInterface
    public void setToken(String toke) {
        // Kept only in memory on this instance, so it is gone once the bridge is recreated.
        this.token = toke;
        LogUtils.d(TAG, "setToken.....");
    }

    @JavascriptInterface
    public String getToken() {
        LogUtils.d(TAG, "getToken.....");
        return token;
    }

    @JavascriptInterface
    public void goCustomer() {
        // Only posts the event; whatever subscribes to StartV5DefaultCharEvent does the actual
        // work.
        EventBus.getDefault().post(new StartV5DefaultCharEvent());
    }

    /**
     * 用WebView自有js脚本分享
     *
     * @param data {"title":"title","description":"description","url":"...","imgsrc":"..."}
     *             此分享函数对外统一api接口 kScriptName_shareTo
     */
    @JavascriptInterface
    public void kScriptName_shareTo(String data) {
        LogUtils.d(TAG, "kScriptName_shareTo.....");
        // Gson returns null for a null or empty string, so nothing is shown; malformed JSON throws
        // from this line instead.
        ShareBean bean = new Gson().fromJson(data, ShareBean.class);
        if (bean != null) {
            // Without an image the dialog opens at once with a null bitmap; otherwise the image is
            // loaded first.
            if (TextUtils.isEmpty(bean.getImgsrc())) {
                new ShareDialog(mActivity, bean.getTitle(), bean.getDescription(), null, bean.getUrl());
            } else {
                // The loading dialog stays up until Glide answers; both callbacks dismiss it
                // before opening the share dialog, so a failed image still shares, just without a
                // picture.
                LibApplication.getInstance().showLoadingDialog(mActivity);
                GlideAsBitmapUtil.asBitmap(mActivity, bean.getImgsrc(), new AsBitmapCallBack() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        LibApplication.getInstance().dismissLoadingDialog(mActivity);
                        new ShareDialog(mActivity, bean.getTitle(), bean.getDescription(), BitmapUtil.copyBitmap(bitmap), bean.getUrl());
                    }

                    @Override
                    public void onLoadError() {
                        LibApplication.getInstance().dismissLoadingDialog(mActivity);
                        new ShareDialog(mActivity, bean.getTitle(), bean.getDescription(), null, bean.getUrl());
                    }
                });
            }
        }
    }

    /**
     * 判断淘宝是否授权成功
     *
     * @return true:为已经授权成功 false:为没有授权成功
     */
    @JavascriptInterface
    public boolean TbIsAuthorization() {
        // Reads a cached flag; no network check is made here.
        return RxCacheDataUtil.getInstance().isTaoBaoAuth4Js();
    }

    /**
     * 获取淘宝pid id
     *
     * @return pid id
     */
    @JavascriptInterface
    public String getTaoBaoSpecialId() {
        return TaoBaoUtil.getTaoBaoSpecialId();
    }

    /**
     * 获取淘宝
     *
     * @return channelId
     */
    @JavascriptInterface
    public String getTaoBaoChannelId() {
        return TaoBaoUtil.getTaoBaoChannelId();
    }

    /**
     * 淘宝授权
     */
    @JavascriptInterface
    public void TbAuthorization() {
        // The event flag is true only when the host's simple class name is exactly
        // WebViewActivity, so a host with any other class name sends false.
        EventBus.getDefault().post(new WbTaoBaoAuthorizationEvent(
                WebViewActivity.class.getSimpleName().equals(mActivity.getClass().getSimpleName())));
    }

    /**
     * 关闭当前 Web页面
     */
    @JavascriptInterface
    public void closeWebView() {
        // Closes the whole host screen regardless of WebView history; compare goBack, which steps
        // back first.
        mActivity.finish();
    }

    /**
     * 邀请好友
     */
    @JavascriptInterface
    public void inviteFriends() {
        ARouterUtils.navigation("/app/yyl/ShareUserPosterActivity");
    }

    @JavascriptInterface
    public void goBack() {
        // WebView history must be read and changed on the UI thread. With no WebView or no history
        // left, the host screen is finished instead.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mWebView && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 获取当前用户token
     *
     * @return token
     */
    @JavascriptInterface
    public String getTokenFromApp() {
        // Comes from the logged-in user manager, not from the token field set by setToken.
        return TCUserMgr.getInstance().getUserToken();
    }

    /**
     * 获取App版本号
     *
     * @return App版本号
     */
    @JavascriptInterface
    public String getAppVersion() {
        return AppUpdateUtils.getVersionName(mActivity);
    }

    /**
     * 京东商品详情
     *
     * @param goodsId 京东商品Id
     */
    @JavascriptInterface
    public void goJdDetail(String goodsId) {
        LogUtils.d(TAG, "goJdDetail....." + goodsId);
        // An empty id is ignored without any message to the page; the same rule holds for the
        // other go*Detail methods.
        if (!TextUtils.isEmpty(goodsId)) {
            PlatformUtil.goJdPrdDetail(goodsId);
        }
    }

    /**
     * 打开拼团首页
     */
    @JavascriptInterface
    public void openGrabIndex() {
        LogUtils.d(TAG, "openGrabIndex.....");
        PlatformUtil.goGroupDb();
    }

    /**
     * 打开我的优惠券
     */
    @JavascriptInterface
    public void goMyCoupon() {
        PlatformUtil.goMyCoupon();
    }

    /**
     * 淘宝商品详情
     *
     * @param numId 淘宝商品Id
     */
    @JavascriptInterface
    public void goTbDetail(String numId) {
        LogUtils.d(TAG, "goTbDetail....." + numId);
        if (!TextUtils.isEmpty(numId)) {
            PlatformUtil.goTbPrdDetail(numId);
        }
    }

    /**
     * 唯品会商品详情
     *
     * @param jdUrl 唯品会商品详情h5
     */
    @JavascriptInterface
    public void goWphDetail(String jdUrl) {
        LogUtils.d(TAG, "goWphDetail....." + jdUrl);
        if (!TextUtils.isEmpty(jdUrl)) {
            PlatformUtil.goWphPrdDetail(jdUrl);
        }
    }

    /**
     * 自营商品详情
     *
     * @param skuId 自营商品详情skuId
     */
    @JavascriptInterface
    public void goAlDetail(String skuId) {
        LogUtils.d(TAG, "goAlDetail....." + skuId);
        if (!TextUtils.isEmpty(skuId)) {
            PlatformUtil.goSelfPrdDetail(skuId);
        }
    }

    /**
     * 拼多多商品详情
     *
     * @param pddUrl 拼多多商品详情json
     */
    @JavascriptInterface
    public void goPddDetail(String pddUrl) {
        LogUtils.d(TAG, "goPddDetail....." + pddUrl);
        if (!TextUtils.isEmpty(pddUrl)) {
            PlatformUtil.goPddPrdDetail(pddUrl);
        }
    }

    /**
     * 打开京东网页
     *
     * @param uppluDeatilBcJsonData json数据，对应 OpenOtherAppBean
     */
    @JavascriptInterface
    public void openJd(String uppluDeatilBcJsonData) {
        LogUtils.d(TAG, "openJd.....");
        if (!TextUtils.isEmpty(uppluDeatilBcJsonData)) {
            // Only the mobile short URL is used, opened in the in-app web view with a close
            // button.
            OpenOtherAppBean bean = new Gson().fromJson(uppluDeatilBcJsonData, OpenOtherAppBean.class);
            PlatformUtil.goWebView1CloseBtn(bean.getMobileShortUrl());

        }
    }

    /**
     * 打开唯品会app或者网页
     *
     * @param uppluDeatilBcJsonData json数据，对应 OpenOtherAppBean
     */
    @JavascriptInterface
    public void openWph(String uppluDeatilBcJsonData) {
        LogUtils.d(TAG, "openJd.....");
        if (!TextUtils.isEmpty(uppluDeatilBcJsonData)) {
            OpenOtherAppBean bean = new Gson().fromJson(uppluDeatilBcJsonData, OpenOtherAppBean.class);
            // Both the schema URL and the short URL are handed over; choosing between them happens
            // inside PlatformUtil.openWph.
            PlatformUtil.openWph(mActivity, bean.getSchemaUrl(), bean.getMobileShortUrl());
        }
    }

    /**
     * 打开淘宝网页，未授权时先发起授权
     *
     * @param uppluDeatilBcJsonData json数据，对应 OpenOtherAppBean
     */
    @JavascriptInterface
    public void openTb(String uppluDeatilBcJsonData) {
        LogUtils.d(TAG, "openTb....." + uppluDeatilBcJsonData);
        // Needs a non-empty payload and a working network before the authorization check starts.
        if (!TextUtils.isEmpty(uppluDeatilBcJsonData) && PlatformUtil.checkNetworkIsOk()) {
            TaoBaoUtil.checkIsAuthorization(mActivity, true, new TaoBaoUtil.OnCheckIsAuthCallBack() {
                @Override
                public void taoBaoAuthResult(boolean flag) {
                    // When not authorized, the authorization event is posted and the link is not
                    // opened, so the page has to call openTb again after authorizing.
                    if (!flag) {  //如果授权不成功 授权一下
                        EventBus.getDefault().post(new WbTaoBaoAuthorizationEvent(
                                WebViewActivity.class.getSimpleName().equals(mActivity.getClass().getSimpleName())));
                    } else {
                        OpenOtherAppBean bean = new Gson().fromJson(uppluDeatilBcJsonData, OpenOtherAppBean.class);
                        PlatformUtil.goBcWebView(mActivity, bean.getMobileShortUrl());
                    }
                }
            });
        }
    }

    /**
     * 使用BC 打开淘宝网页
     *
     * @param uppluDeatilBcJsonData json数据，对应 OpenOtherAppBean
     */
    @JavascriptInterface
    public void openTbNotAuthor(String uppluDeatilBcJsonData) {
        LogUtils.d(TAG, "openTbNotAuthor....." + uppluDeatilBcJsonData);
        if (!TextUtils.isEmpty(uppluDeatilBcJsonData)) {
            // Unlike openTb, no network check and no authorization check are made before opening.
            OpenOtherAppBean bean = new Gson().fromJson(uppluDeatilBcJsonData, OpenOtherAppBean.class);
            PlatformUtil.goBcWebView(mActivity, bean.getMobileShortUrl());
        }
    }

    /**
     * 打开拼多多app或者网页
     *
     * @param uppluDeatilBcJsonData json数据，对应 OpenOtherAppBean
     */

    @JavascriptInterface
    public void openPdd(String uppluDeatilBcJsonData) {

        LogUtils.d(TAG, "openPdd....." + uppluDeatilBcJsonData);
        if (!TextUtils.isEmpty(uppluDeatilBcJsonData)) {
            OpenOtherAppBean bean = new Gson().fromJson(uppluDeatilBcJsonData, OpenOtherAppBean.class);
            // As in openWph, the schema and short URL both go to PlatformUtil, which picks how to
            // open.
            PlatformUtil.openPdd(mActivity, bean.getSchemaUrl(), bean.getMobileShortUrl());
        }
    }

    /**
     * 打开京东首页
     */
    @JavascriptInterface
    public void openJdIndex() {
        PlatformUtil.openJdIndex();
    }

    /**
     * 打开淘宝首页
     */
    @JavascriptInterface
    public void openTbIndex() {
        PlatformUtil.openTbIndex();
    }

    /**
     * 打开唯品会首页
     */
    @JavascriptInterface
    public void openWphIndex() {
        PlatformUtil.openWphIndex();
    }

    /**
     * 打开拼多多首页
     */
    @JavascriptInterface
    public void openPddIndex() {
        PlatformUtil.openPddIndex();
    }

    /**
     * 打开链接，公司链接用X5打开，其余用BC打开
     *
     * @param link h5链接
     */
    @JavascriptInterface
    public void goWebView(String link) {
        LogUtils.d(TAG, "goWebView....." + link);
        if (!TextUtils.isEmpty(link)) {
            link = link.replaceAll("192.168.2.41:8888", "m.mall.example").trim();
            if (isCompanyLink(link)) {
                LogUtils.d(TAG, "goWebView原生X5....." + link);
                // Company links go to the X5 view with a close button; everything else goes to
                // goBcWebView.
                goX5WebView(link);
            } else {
                LogUtils.d(TAG, "goWebView BC....." + link);
                PlatformUtil.goBcWebView(mActivity, link);
            }
        }
    }

    /**
     * 打开链接并拼接上 token，公司链接用X5打开，其余用BC打开
     *
     * @param link h5链接
     */
    @JavascriptInterface
    public void goWebViewWithToken(String link) {
        LogUtils.d(TAG, "goWebViewWithToken....." + link);
        // isLogin also opens the login screen when the user is signed out, so a signed-out call
        // opens login and no link.
        if (!TextUtils.isEmpty(link) && isLogin()) {
            link = link.replaceAll("192.168.2.41:8888", "m.mall.example").trim();
            if (isCompanyLink(link)) {
                LogUtils.d(TAG, "goWebViewWithToken原生X5....." + link);
                // goX5WebViewWithToken checks login again and appends the user token before
                // opening.
                goX5WebViewWithToken(link);
            } else {
                LogUtils.d(TAG, "goWebViewWithToken BC....." + link);
                PlatformUtil.goBcWebView(mActivity, link);
            }
        }
    }

    /**
     * 使用X5
     *
     * @param link h5链接
     */
    @JavascriptInterface
    public void goX5WebView(String link) {
        LogUtils.d(TAG, "goX5WebView....." + link);
        if (!TextUtils.isEmpty(link)) {
            PlatformUtil.goWebView1CloseBtn(link.trim());
        }
    }

    /**
     * 使用X5拼接上 token
     *
     * @param link h5链接
     */
    @JavascriptInterface
    public void goX5WebViewWithToken(String link) {
        LogUtils.d(TAG, "goX5WebViewWithToken....." + link);
        if (!TextUtils.isEmpty(link) && isLogin()) {
            link = link.trim();
            PlatformUtil.goWebView1CloseBtn(isCompanyLink(link) ? link + (link.contains("?") ? "&" : "?") + "token=" + TCUserMgr.getInstance().getUserToken() : link);
        }
    }

    /**
     * 使用X5不显示头部
     *
     * @param link h5链接
     */
    @JavascriptInterface
    public void goX5WebViewHideHeader(String link) {
        LogUtils.d(TAG, "goX5WebViewHideHeader....." + link);
        if (!TextUtils.isEmpty(link)) {
            // Same as goX5WebView, but the opened page hides its header.
            PlatformUtil.goWebViewHideHeader(link.trim());
        }
    }

    /**
     * 使用X5不显示头部 拼接上 token
     *
     * @param link h5链接
     */
    @JavascriptInterface
    public void goX5WebViewWithTokenHideHeader(String link) {
        LogUtils.d(TAG, "goX5WebViewWithTokenHideHeader.....");
        if (!TextUtils.isEmpty(link) && isLogin()) {
            link = link.trim();
            // Same token rule as goX5WebViewWithToken, with the header hidden.
            PlatformUtil.goWebViewHideHeader(isCompanyLink(link) ? link + (link.contains("?") ? "&" : "?") + "token=" + TCUserMgr.getInstance().getUserToken() : link);
        }
    }

    /**
     * 是否是公司内部的连接
     *
     * @param link h5链接
     * @return true:公司内部的连接
     */
    private boolean isCompanyLink(String link) {
        boolean isInLink = false;
        if (!TextUtils.isEmpty(link)) {  //判断是否是公司自己的域名
            if (link.startsWith("http://h5.shop.example") || link.startsWith("http://192.168.2.")) {
                isInLink = true;
            }
        }
        return isInLink;
    }

    /**
     * 当前用户是否登录成功
     *
     * @return true:已经登录 false:未登录且已经跳转到登录页
     */
    @JavascriptInterface
    public boolean isLogin() {
        // Calling this from script just to ask about login status will also open the login screen
        // when signed out.
        if (!TCUserMgr.getInstance().isLogin()) {
            PlatformUtil.goLogin(mActivity);
            return false;
        }
        return true;
    }

    /**
     * 微信获取支付相关信息
     *
     * @param payBeanJson JSON
     */
    @JavascriptInterface
    public void apppay(String payBeanJson) {
        // Empty input and input that parses to null both show the same toast and stop before any
        // SDK call.
        if (TextUtils.isEmpty(payBeanJson)) {
            Toast.makeText(mActivity, "获取支付信息出错", Toast.LENGTH_SHORT).show();
            return;
        }
        PayBean payBean = new Gson().fromJson(payBeanJson, PayBean.class);
        if (payBean == null) {
            Toast.makeText(mActivity, "获取支付信息出错", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new WeChat API object is made on each call and kept in mApi; the PayReq fields are
        // copied one-to-one from PayBean.
        mApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = payBean.getAppid();
        req.partnerId = payBean.getPartnerid();
        req.prepayId = payBean.getPrepayid();
        req.nonceStr = payBean.getNoncestr();
        req.timeStamp = payBean.getTimestamp();
        req.packageValue = payBean.getPackageX();
        req.sign = payBean.getSign();
        // sendReq only hands the request to WeChat; nothing here waits for or reads the payment
        // outcome.
        mApi.sendReq(req);

    }

    /**
     * Assigned only in apppay, and each call replaces it.
     */
    private IWXAPI mApi;

    /**
     * 客户端进行支付
     *
     * @param payBeanDataJson json数据
     */
    @JavascriptInterface
    public void aliPay(final String payBeanDataJson) {

        if (TextUtils.isEmpty(payBeanDataJson)) {
            Toast.makeText(mActivity, "获取支付信息出错", Toast.LENGTH_SHORT).show();
            return;
        }

        PayBean payBean = new Gson().fromJson(payBeanDataJson, PayBean.class);
        if (payBean == null) {
            Toast.makeText(mActivity, "获取支付信息出错", Toast.LENGTH_SHORT).show();
            return;
        }
        //阿里支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // The second argument asks the SDK to show its own loading indicator; the result
                // map holds the SDK's status fields.
                Map<String, String> result = alipay.payV2(payBean.getData(), true);
                // The result map rides in obj, and SDK_PAY_FLAG lets handlerMessage recognise it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mWeakReferenceHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付，结果通过 handler 返回
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The what value for payment results; handlerMessage ignores messages with any other value.
     */
    public static final int SDK_PAY_FLAG = 1;

    @SuppressWarnings("unchecked")
    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == SDK_PAY_FLAG) {
            //支付宝相关
            ZfbPayResult payResult = null;
            try {
                // The unchecked cast matches the Map that the pay thread put in obj; a wrong type
                // or parse failure is caught below.
                payResult = new ZfbPayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //将支付成功消息发送出去
                    EventBus.getDefault().post(new WxPayResultEvent(true));
                }
            } catch (Exception e) {
                // Errors are printed and swallowed, so a bad result is simply dropped.
                e.printStackTrace();
            }

        }
    }

    /**
     * Removes messages already queued on the handler, such as a payment result not yet handled;
     * call it when the host is destroyed.
     */
    public void destroy() {
        if (null != mWeakReferenceHandler) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 刷新订单详情
     */
    @JavascriptInterface
    public void refreshOrderDetail() {
        LogUtils.d(TAG, "refreshOrderDetail.....");
        // Only posts the event; listeners for RefreshOrderDetailEvent decide what to refresh.
        EventBus.getDefault().post(new RefreshOrderDetailEvent());

    }

    /**
     * 是否从App调用的
     *
     * @return true App调用
     */
    @JavascriptInterface
    public boolean getIsFromApp(String uppluDeatilBcJsonData) {
        // Always returns true and ignores its argument, so any page that can call it is running
        // inside this bridge.
        return true;
    }
}
