/*
 * Helpers for a WebView page that decide where a URL should go. isAppSchemeUrl matches a URL
 * against a fixed set of third-party app scheme prefixes, and isUrlOpenApp hands such URLs to the
 * system with an ACTION_VIEW intent through schemeOpenApp instead of loading them. isBrowserOpenH5
 * and isWebViewBrowserOpenH5 match against prefix lists read from AppConfig as ';'-separated
 * strings. The get*Api methods start the requests that fetch those lists; until those requests
 * finish, the checks see whatever AppConfig currently holds.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.prirevo.app.util.api.GetBrowserOpenH5Api;
import com.prirevo.app.util.api.GetWebViewBrowserApi;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * webView相关工具类
 */

public class WebViewUtil {
    public static final String T_MAST_SCHEME = "tmast://appdetails?";  // 应用宝
    public static final String ANDROID_AM_AP_SCHEME = "androidamap://route?";        // 高德地图
    public static final String AM_AP_URI_SCHEME = "amapuri://route?";                // 高德地图
    public static final String MEI_TUAN_WAI_MAI_SCHEME = "meituanwaimai:";           // 美团外卖
    public static final String I_MEI_TUAN_SCHEME = "imeituan:";                      // 美团
    public static final String JD_MOBILE_SCHEME = "openapp.jdmobile:";               // 京东
    public static final String TAO_BAO_SCHEME = "taobao:";                           // 淘宝
    public static final String T_B_SCHEME = "tbopen:";                               // 手机淘宝
    public static final String M_QQ_SCHEME = "mqq:";                                 // QQ
    public static final String YOU_PIN_SCHEME = "youpin://";                         // 小米有品
    public static final String BAI_DU_MAP = "baidumap://";                           // 百度地图
    public static final String BAI_DU_YUN_SCHEME = "baiduyun://";                   // 百度云
    public static final String BAI_NUO_SCHEME = "bainuo://";                         // 百度糯米
    public static final String SO_SO_MAP = "sosomap://";                             // 搜狗地图
    public static final String VIP_SCHEME = "vipshop://";                            // 唯品会
    public static final String PDD_SCHEME = "pinduoduo://";                          // 拼多多
    public static final String WEI_XIN_SCHEME = "weixin://";                          // 微信
    public static final String ALI_PAY_SCHEME = "alipay://";                          // 支付宝

    /**
     * 是否开启app,并开启
     *
     * @param activity 页面
     * @param webView  webView
     * @param url      url
     * @return true 表示开启，false 不开启
     */
    public static boolean isUrlOpenApp(Activity activity, WebView webView, String url) {
        // True tells the caller the URL was handed off and should not be loaded in the WebView; it
        // does not say that an app actually opened, because schemeOpenApp catches launch failures
        // itself.
        if (WebViewUtil.isAppSchemeUrl(url)) {
            WebViewUtil.schemeOpenApp(activity, webView, url);
            return true;
        }
        return false;
    }

    /**
     * 是否App的路由地址
     *
     * @param url 路由地址
     * @return true 表示是，false 否
     */
    public static boolean isAppSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith(ANDROID_AM_AP_SCHEME) || url.startsWith(AM_AP_URI_SCHEME)) {
            return true;
        }
        if (url.startsWith(I_MEI_TUAN_SCHEME) || url.startsWith(MEI_TUAN_WAI_MAI_SCHEME)) {
            return true;
        }
        if (url.startsWith(JD_MOBILE_SCHEME)) {
            return true;
        }
        if (url.startsWith(M_QQ_SCHEME)) {
            return true;
        }
        if (url.startsWith(TAO_BAO_SCHEME) || url.startsWith(T_MAST_SCHEME)) {
            return true;
        }
        if (url.startsWith(YOU_PIN_SCHEME)) {
            return true;
        }
        if (url.startsWith(T_B_SCHEME)) {
            return true;
        }
        if (url.startsWith(BAI_DU_MAP) || url.startsWith(BAI_DU_YUN_SCHEME) || url.startsWith(BAI_NUO_SCHEME)) {
            return true;
        }
        if (url.startsWith(SO_SO_MAP)) {
            return true;
        }
        if (url.startsWith(VIP_SCHEME)) {
            return true;
        }
        if (url.startsWith(PDD_SCHEME)) {
            return true;
        }
        if (url.startsWith(WEI_XIN_SCHEME)) {
            return true;
        }
        return url.startsWith(ALI_PAY_SCHEME);
    }

    /**
     * 路由地址，打开App
     *
     * @param activity 页面
     * @param webView  webView
     * @param url      路由地址
     */
    public static void schemeOpenApp(Activity activity, WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The page URL is read before the intent is sent, because the checks after launch and the
        // catch block both decide from the page that produced the link.
        String webUrl = webView.getUrl();
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            // startActivity throws when no installed app handles the scheme; control then jumps to
            // the catch below and skips the back-navigation and finish steps.
            activity.startActivity(intent);
            if (webUrl != null) {
                // For an amapuri link, or for any link opened from a page with this prefix, the
                // WebView steps back one page after the launch.
                if (url.startsWith(AM_AP_URI_SCHEME) || webUrl.startsWith("http://a.app.qq.com/o/simple.jsp?")) {
                    webView.goBack();
                }
                // Each finish check needs both the scheme and the page prefix to match; a
                // pinduoduo link opened from any other page leaves the activity open.
                if (url.startsWith(PDD_SCHEME) && webUrl.startsWith("https://mobile.yangkeduo.com/")) {
                    activity.finish();
                }
                if (url.startsWith(VIP_SCHEME) && webUrl.startsWith("https://ms.vipstatic.com/union/deeplink/deeplink.html")) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            // The toast shows only when the page URL is non-empty and does not start with "http";
            // a failure from an ordinary web page is only logged.
            if (!TextUtils.isEmpty(webUrl) && !webUrl.startsWith("http")) {
                ToastUtils.getInstance().show("请下载app");
            }
            e.printStackTrace();
        }
    }

    /**
     * 是否浏览器打开H5
     *
     * @param url url
     * @return true 是，false 否
     */
    public static boolean isBrowserOpenH5(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // With a config of "p1;p2", a URL starting with p2 returns true on the second pass; an
        // empty list gives false.
        String[] urls = ListUtil.doSplit(AppConfig.getInstance().getBrowserH5(), ";");
        if (ListUtil.isNotEmpty(urls)) {
            for (int i = 0, len = urls.length; i < len; i++) {
                if (url.startsWith(urls[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取浏览器打开H5的域名
     *
     * @param obj 页面
     */
    public static void getOpenH5Api(Object obj) {
        // Starts both fetches, so the lists for isBrowserOpenH5 and isWebViewBrowserOpenH5 are
        // both requested; getWebViewBrowserApi below requests only the second list.
        GetBrowserOpenH5Api.getBrowserOpenH5Api(obj);
        GetWebViewBrowserApi.getWbLinkBrowserApi(obj);
    }

    /**
     * webView是否使用浏览器打开H5
     *
     * @param url url
     * @return true 是，false 否
     */
    public static boolean isWebViewBrowserOpenH5(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Same prefix test as isBrowserOpenH5, but against the separate WebView browser list kept
        // in AppConfig.
        String[] urls = ListUtil.doSplit(AppConfig.getInstance().getWebVBrowser(), ";");
        if (ListUtil.isNotEmpty(urls)) {
            for (int i = 0, len = urls.length; i < len; i++) {
                if (url.startsWith(urls[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取webView框架的浏览器打开H5的域名
     *
     * @param obj 页面
     */
    public static void getWebViewBrowserApi(Object obj) {
        GetWebViewBrowserApi.getWbLinkBrowserApi(obj);
    }
}
