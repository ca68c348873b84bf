/*
 * Sends a tap on a home banner to a destination chosen by the banner's numeric type. Null data is
 * ignored, and a logged-out user only gets a LoginEvent posted on EventBus. Most branches first
 * drop fast repeat taps through ButtonUtil, keyed by the view id; that check is skipped when v is
 * null. Some branches also require a network connection, and others hand v and the banner's fields
 * to HomeIconUtil. Types not listed, including 0, do nothing.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import org.greenrobot.eventbus.EventBus;

public class HomeBannerUtil {

    public static void doClick(Context context, HomeBannerInfo data, View v) {
        if (data == null) {
            return;
        }
        // Login is required for every type, so none of the branches below run for a guest.
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        int type = data.getType(); //--0：无任何操作
        switch (type) {
            case 8://全球万象
                if (!AliUtil.isNetworkConnected()) {
                    ToastUtils.getInstance().show("无网络");
                    // When offline, a toast is shown and the tap ends.
                    break;
                }
                // ButtonUtil.isFastDoubleClick is keyed by the view id, and a true result ends the
                // tap.
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    break;
                }
                String link = data.getLink();
                // The link gets "?token=" and the current user token appended as they are; for
                // example, link "L" and token "T" give "L?token=T".
                String url = link + "?token=" + TCUserMgr.getInstance().getUserToken();
                PlatformUtil.goWebView1CloseBtn(url);
                break;
            case 100://小程序
                // Types 100, 101, 17, 25, 26, 27 and 33 pass v and the relevant banner fields to
                // HomeIconUtil, with no checks in this method.
                HomeIconUtil.doClickType100(v, data.getMiNiOriginId(), data.getMiNiPath());
                break;
            case 101://购物链接
                HomeIconUtil.doClickType101(context, v, data.getLink());
                break;
            case 17://游戏3D
                HomeIconUtil.doClickType17(context, v, data.getLink());
                break;
            case 20: {//百川
                if (!AliUtil.isNetworkConnected()) {
                    ToastUtils.getInstance().show("无网络");
                    // return ends the tap here just as break does, since nothing follows the
                    // switch.
                    return;
                }
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                PlatformUtil.goWebViewCheckBaiC(context, data.getLink());
                break;
            }
            case 23://兑吧
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                PlatformUtil.goGroupDb();
                break;
            case 25:
                HomeIconUtil.doClickType25(context, v, data.getLink());
                break;
            case 26:
                // 26 is also passed as the last argument, together with the banner's skip type and
                // link.
                HomeIconUtil.clickLink26(context, v, data.getSkipType(), data.getLink(), 26);
                break;
            case 27:
                HomeIconUtil.goPrdDetail(v, data.getProductId(), data.getProductPlatform());
                break;
            case 22: {//自营平台分类列表
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                PlatformUtil.goSelfPrdCategory(data.getCategoryId());
                break;
            }
            case 10: {//自营平台商品详情
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                PlatformUtil.goSelfPrdDetail(data.getGoodsId());
                break;
            }
            case 30://素材列表
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                PlatformUtil.goSearchSelfPrdList(data.getCategoryId());
                break;
            case 33:
                // Type 33 passes null as the third argument instead of a link.
                HomeIconUtil.doClickType33(context, v, null);
                break;
            case 34://图标类型（可能为：3D游戏区、全球万象、自采集品区、亿元补贴、供应商专区、淘宝、平台贷款、生意经）
                // The banner carries an icon definition as JSON. It is parsed into HomeIconInfo
                // and handled by HomeIconUtil.doClick as an icon tap, and if parsing yields null
                // the tap ends.
                HomeIconInfo info = FastJsonUtils.parseObject(data.getIconJson(), HomeIconInfo.class);
                if (info == null) {
                    return;
                }
                HomeIconUtil.doClick(context, info, v);
                break;
            case 40://WebView（统一添加token参数）
                if (!AliUtil.isNetworkConnected()) {
                    ToastUtils.getInstance().show("无网络");
                    break;
                }
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                // This builds the same token suffix as type 8, from data.getLink().
                PlatformUtil.goWebView1CloseBtn(data.getLink() + "?token=" + TCUserMgr.getInstance().getUserToken());
                break;
            case 50: {//采购专区
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                // An empty category id falls back to the fixed id "251".
                PlatformUtil.goPurchasingZone(TextUtils.isEmpty(data.getCategoryId()) ? "251" : data.getCategoryId());
                break;
            }
            case 60: {//店主礼包
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                PlatformUtil.goShopkeeperGiftBag();
                break;
            }
            case 70:
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                // This branch needs an Activity; with any other Context the tap does nothing.
                if (context instanceof Activity) {
                    PresenterUtil.clickHomeLiveBanner((Activity) context, data.getRoomId());
                }
                break;
            case 80: {//短视频列表
                if (v != null && ButtonUtil.isFastDoubleClick(v.getId())) {
                    break;
                }
                PlatformUtil.goShortVideo();
                break;
            }
        }
    }

}
