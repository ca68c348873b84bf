/*
 * Turns taps on home-screen icons into navigation: each icon's JSON is parsed into a HomeIconInfo,
 * and its numeric type picks a screen, an in-app web page, a third-party platform entry or a mini
 * program. Most branches share the same gates in the same order: a network check where needed, a
 * fast-double-click check on the tapped view's id, then a login check that posts a LoginEvent
 * instead of navigating. Some icon types first ask the server for the real H5 address
 * (clickLinkIcon, clickLink26), and their pending requests are tracked per action id in one static
 * map. Types 17 and 25 also append cached coordinates to the link and may first go through a
 * location-permission request.
 */
package com.prirevo.app.util;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.api.StringApiService;
import com.prirevo.app.bean.H5UrlBean;
import com.prirevo.app.bean.msg.HomeIconBdLocationEvent;
import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.bean.msg.OpenGpsEvent;
import com.prirevo.app.bean.msg.StartV5DefaultCharEvent;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.mine.PopupUserUpdate;
import com.prirevo.app.net.HttpStringResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.ui.activity2.BagBagActivity;
import com.prirevo.app.ui.activity2.BecomeHandbagVipActivity;
import com.prirevo.app.ui.activity2.RedPacketZoneActivity;
import com.prirevo.app.util.api.GetNewBagInfoApi;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class HomeIconUtil {

    /**
     * Pending network subscriptions, keyed by the action id the caller passes in (17, 25 or 26 in
     * this class); an entry is added when a request subscribes and removed when it delivers a
     * result or fails.
     */
    private static HashMap<Integer, Disposable> mDisposableMap = new HashMap<>();

    /**
     * Keeps at most one subscription per action id: a newer request for the same id takes the
     * place of the stored one in the map.
     */
    private static void addDisposable(Disposable disposable, int actionId) {
        Disposable tmp = mDisposableMap.get(actionId);
        if (tmp != null) {
            mDisposableMap.remove(actionId);
        }
        mDisposableMap.put(actionId, disposable);
    }

    /**
     * Drops the entry for the id, if any; called from both the success and error callbacks so a
     * finished request no longer stays in the map.
     */
    private static void removeDisposable(int actionId) {
        Disposable tmp = mDisposableMap.get(actionId);
        if (tmp != null) {
            mDisposableMap.remove(actionId);
        }
    }


    /**
     * Entry point for a tap whose data arrives as JSON: skipType "icon" sends the parsed bean
     * through doClick, and any other skipType is passed as the channel type to clickLink26 with
     * link26 as the URL and action id 26.
     */
    public static void click1SkipType(Context context,
                                      String skipType,
                                      String appJson,
                                      View view,
                                      String link26) {

        // FastJson parsing can give null for missing or invalid JSON, so both branches below check
        // the bean before using it.
        final HomeIconInfo bean = FastJsonUtils.parseObject(appJson, HomeIconInfo.class);
        if ("icon".equals(skipType)) {
            if (bean == null) {
                return;
            }
            doClick(context, bean, view);
        } else {
            // In this branch the page log runs whenever the bean parsed, even when clickLink26
            // returned early for no network, a double tap or no login.
            clickLink26(context, view, skipType, link26, 26);
            if (bean != null) {
                LogStatisticsUtils.pageLog(bean.getName());
            }
        }

    }

    /**
     * Asks the server, via StringApiService.getIconLinkUrl, for the H5 address behind an icon link
     * and opens it. When checkIsShopkeeper is true, an empty address with server code 510000 and a
     * message shows the upgrade popup; other empty results only show a toast.
     */
    public static void clickLinkIcon(Context context,
                                     String url,
                                     boolean checkIsShopkeeper,
                                     final int apiActionId) {

        //获取网络状态
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show("无网络");
            return;
        }

        // The loading dialog shown here is dismissed in both _onNext and _onError, so every result
        // path has to reach one of those callbacks.
        LibApplication.getInstance().showLoadingDialog(context);
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(StringApiService.class).getIconLinkUrl(url),
                new RxSubscriber<String>(true) {
                    // Records the subscription under apiActionId as soon as the request starts, so
                    // the in-flight call can be found in mDisposableMap until a result arrives.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable, apiActionId);
                    }

                    @Override
                    protected void _onNext(final String json) {
                        removeDisposable(apiActionId);
                        LibApplication.getInstance().dismissLoadingDialog(context);
                        // If the response cannot be parsed, bean is null and both h5Url and msg
                        // stay empty, which leads to the error toast further down.
                        final HttpStringResult bean = FastJsonUtils.parseObject(json, HttpStringResult.class);
                        String h5Url = "";
                        if (bean != null) {
                            h5Url = bean.getData();
                        }
                        String msg = "";
                        if (bean != null) {
                            msg = bean.getMsg();
                        }
                        // The two branches differ only in what happens when there is no H5
                        // address: the shopkeeper check can show a popup or the server's own
                        // message, while the plain path always shows the generic server-busy
                        // toast.
                        if (checkIsShopkeeper) {
                            if (!TextUtils.isEmpty(h5Url)) { //有数据是传递h5的数据
                                PlatformUtil.goWebViewCheckBaiC(context, h5Url);
                            } else {
                                // Example: code 510000 with msg "X" and empty data gives a popup
                                // titled "X" and centered on its anchor; code 510000 with an empty
                                // msg falls to showApiMsg instead.
                                if (bean != null && 510000 == bean.getCode() && !TextUtils.isEmpty(msg)) {
                                    PopupUserUpdate popupUserUpdate = new PopupUserUpdate(context);
                                    popupUserUpdate.setTitleText(msg);
                                    popupUserUpdate.setBtnText("升级店主");
                                    popupUserUpdate.setBlurBackgroundEnable(false);
                                    popupUserUpdate.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER);
                                    popupUserUpdate.showPopupWindow();
                                } else {
                                    ToastUtils.getInstance().showApiMsg(msg);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(h5Url)) { //有数据是传递h5的数据
                                PlatformUtil.goWebViewCheckBaiC(context, h5Url);
                            } else {
                                ToastUtils.getInstance().showServerBusy();
                            }
                        }

                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    // Clears both the tracked subscription and the loading dialog on failure; the
                    // user-facing error text is shown through showErrorToast.
                    @Override
                    protected void _onError() {
                        removeDisposable(apiActionId);
                        LibApplication.getInstance().dismissLoadingDialog(context);
                    }

                    // Supplies the response's status code to the subscriber base class, and uses 0
                    // when the body cannot be parsed.
                    @Override
                    protected int _onResultCode(String json) {
                        final HttpStringResult bean = FastJsonUtils.parseObject(json, HttpStringResult.class);
                        return bean == null ? 0 : bean.getCode();
                    }

                });
    }


    /**
     * Posts the user's phone, the channel type and the link as JSON to GoodsApiService.changeUrl
     * and opens the H5 address that comes back. The checks run in a fixed order: network, double
     * tap, login; only after all three pass is the loading dialog shown.
     */
    public static void clickLink26(Context context, View view, String channelType, String link, final int apiActionId) {
        //获取网络状态
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show("无网络");
            return;
        }
        // A null view skips the double-click check, so calls made without a view are never
        // debounced.
        if (view != null) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
        }

        // Not logged in: a LoginEvent is posted for other code to handle, and no request is sent.
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }

        // String.valueOf turns a null phone, channel type or link into the text "null" before
        // quoting, so the body is always valid JSON with all three keys.
        LibApplication.getInstance().showLoadingDialog(context);
        // values are JSON-escaped so they cannot break the request body
        String postJson = "{" +
                "\"phone\": " + JSONObject.quote(String.valueOf(TCUserMgr.getInstance().getUserPhone())) + "," +
                "\"skipType\": " + JSONObject.quote(String.valueOf(channelType)) + "," +
                "\"url\": " + JSONObject.quote(String.valueOf(link)) +
                "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postJson);
        // doSubscribeData with RxDataSubscriber hands _onNext an already parsed H5UrlBean, unlike
        // clickLinkIcon, which parses the raw string itself.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                        .initService(GoodsApiService.class)
                        .changeUrl(requestBody),
                new RxDataSubscriber<H5UrlBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable, apiActionId);
                    }

                    @Override
                    protected void _onNext(H5UrlBean bean) {
                        removeDisposable(apiActionId);
                        LibApplication.getInstance().dismissLoadingDialog(context);
                        // An empty h5Url means the server found no target; the user only sees the
                        // server-busy toast.
                        if (!TextUtils.isEmpty(bean.getH5Url())) { //有数据是传递h5的数据
                            PlatformUtil.goWebViewCheckBaiC(context, bean.getH5Url());
                        } else {
                            ToastUtils.getInstance().showServerBusy();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    // Same cleanup as in clickLinkIcon: the tracked subscription for this action
                    // id is removed and the loading dialog is closed.
                    @Override
                    protected void _onError() {
                        removeDisposable(apiActionId);
                        LibApplication.getInstance().dismissLoadingDialog(context);
                    }

                });
    }

    /**
     * Opens a product detail page for the platform that defFlag matches, tried in order:
     * Pinduoduo, JD, Taobao, Vipshop, then own products. A flag that matches none of them does
     * nothing.
     */
    public static void goPrdDetail(View view, String prdId, String defFlag) {
        //获取网络状态
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show("无网络");
            return;
        }
        if (view != null) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
        }
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }

        if (PrdUtil.isPddPrd(defFlag)) {
            PlatformUtil.goPddPrdDetail(prdId);
        } else if (PrdUtil.isJdPrd(defFlag)) {
            PlatformUtil.goJdPrdDetail(prdId);
        } else if (PrdUtil.isTaoBaoPrd(defFlag)) {
            PlatformUtil.goTbPrdDetail(prdId);
        } else if (PrdUtil.isWphPrd(defFlag)) { //唯品会
            PlatformUtil.goWphPrdDetail(prdId);
        } else if (PrdUtil.isSelfPrd(defFlag)) {
            PlatformUtil.goSelfPrdDetail(prdId);
        }
    }

    /**
     * Sends one icon tap to its target by bean.getType(), then logs the icon's name. Type 26 also
     * runs through clickLink26 with action id 26, so it shares its tracking slot with
     * click1SkipType's link path. An unknown type shows the showExpect toast and is still logged.
     */
    public static void doClick(Context context, HomeIconInfo bean, View view) {

        if (bean == null) {
            return;
        }
        // A case that exits with return skips the page log at the end of this method; a case that
        // exits with break, including the login-failure breaks in types 9, 10 and 8, still reaches
        // it.
        switch (bean.getType()) {
            case 16://一元购
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                // Almost every case repeats this double-tap and login gate before navigating;
                // cases 22, 7, 23, 29, 31 and 32 check only for a double tap, and 28, 34 to 37
                // check neither here.
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                ARouterUtils.navigation("/app/yyl/OneYuanBuyActivity");
                break;
            case 17:
                doClickType17(context, view, bean.getLink());
                break;
            case 18://好物集
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                ARouterUtils.navigation("/app/yyl/GoodDealActivity");
                break;
            case 9://采购专区
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    break;
                }
                // The category id falls back to "251" when the icon has none: an empty
                // getCategoryId() gives "251", and "88" stays "88".
                String categoryId = "251";
                if (!TextUtils.isEmpty(bean.getCategoryId())) {
                    categoryId = bean.getCategoryId();
                }
                PlatformUtil.goPurchasingZone(categoryId);
                break;
            case 3:
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                clickV5Char();
                break;
            case 40:
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                Bundle bundleAllPrdList = new Bundle();
                bundleAllPrdList.putString("key_arg_title", bean.getName());
                bundleAllPrdList.putString("key_value", bean.getCategoryId());
                ARouterUtils.navigation("/app/yyl/CloudsBuyIndexActivity", bundleAllPrdList);
                break;
            case 10://新零售
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                // Type 10 uses the icon's name as the screen title when it has one, and "新零售"
                // otherwise; header type 1 and flag 5 are fixed values for this target screen.
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    break;
                }
                Bundle bundle = new Bundle();
                String newRetailTitle = "新零售";
                if (!TextUtils.isEmpty(bean.getName())) {
                    newRetailTitle = bean.getName();
                }
                bundle.putString("key_activity_title", newRetailTitle);
                bundle.putString("key_category_id", bean.getCategoryId());
                bundle.putInt("key_header_type", 1);
                bundle.putInt("key_activity_flag", 5);
                ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", bundle);
                break;
            case 21://团购区
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                ARouterUtils.navigation("/app/yyl/MoreGroupPrdListActivity");
                break;
            case 12:
            case 13:
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                Bundle spZoneBundle = new Bundle();
                // Types 12 and 13 both open the same screen with the fixed key_value "31".
                spZoneBundle.putString("key_value", "31");
                ARouterUtils.navigation("/app/yyl/WelfareZoneActivity", spZoneBundle);
                break;
            case 8: // h5
                //获取网络状态
                if (!AliUtil.isNetworkConnected()) {
                    ToastUtils.getInstance().show("无网络");
                    return;
                }
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }

                // Unlike type 1, type 8 adds the user token to the link itself and opens it in a
                // web view with a close button.
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    break;
                }
                String url = bean.getLink() + "?token="
                        + TCUserMgr.getInstance().getUserToken();
                PlatformUtil.goWebView1CloseBtn(url);
                break;
            case 101: //淘宝授权
                doClickType101(context, view, bean.getLink());
                break;
            case 1:// h5
                if (!AliUtil.isNetworkConnected()) {
                    ToastUtils.getInstance().show("无网络");
                    return;
                }
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }

                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                // Type 1 passes the link unchanged and needs a Context, which the type 8 web view
                // call does not take.
                PlatformUtil.goWebViewCheckBaiC(context, bean.getLink());
                break;
            case 0://原生的类型
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.goSearchSelfPrdList(bean.getCategoryId());
                break;
            case 22:
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                // Type 22 opens the category without requiring a login.
                PlatformUtil.goSelfPrdCategory(bean.getCategoryId());
                break;
            case 5://拼多多首页
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.openPddIndex();
                break;
            case 19:
            case 30:
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.goShortVideo();
                break;
            case 7://直播
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                // Live content opens even when the user is not logged in.
                PlatformUtil.goLiveIndex();
                break;
            case 6://淘宝
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.openTbIndex();
                break;
            case 4://京东
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.openJdIndex();
                break;
            case 20://唯品会
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                PlatformUtil.openWphIndex();
                break;
            case 23:
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                PlatformUtil.goGroupDb();
                break;
            case 24:
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                Bundle buyBundle = new Bundle();
                buyBundle.putString("key_category_id", bean.getCategoryId());
                ARouterUtils.navigation("/app/yyl/PaymentZoneActivity", buyBundle);
                break;
            case 25:
                doClickType25(context, view, bean.getLink());
                break;
            case 26://通用直接跳转
                // Type 26 takes its channel type from the bean's own skipType field, unlike
                // click1SkipType, which passes the skipType given by its caller.
                clickLink26(context, view, bean.getSkipType(), bean.getLink(), 26);
                break;
            case 27:
                // goPrdDetail runs its own network, double-tap and login checks, so none are
                // repeated here.
                goPrdDetail(view, bean.getProductId(), bean.getProductPlatform());
                break;
            case 28:
                // Type 28 skips both the double-tap check and the login check.
                PlatformUtil.goWalkBrand();
                break;
            case 29:
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                PlatformUtil.goSeeding();
                break;
            case 31:
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                PlatformUtil.goXueYuan();
                break;
            case 32:
                if (view != null) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                }
                PlatformUtil.goInviteRank();
                break;
            case 33:
                doClickType33(context, view, bean.getName());
                break;
            case 34:
                // Types 34 to 37 start their screens directly, with no double-tap or login check.
                BagBagActivity.start(context, bean.getSubCategoryId(), bean.getName());
                break;
            case 35:
                BecomeHandbagVipActivity.start(context);
                break;
            case 36:
                RedPacketZoneActivity.start(context);
                break;
            case 37:
                PlatformUtil.openDyIndex();
                break;
            case 100:
                // The mini program's origin id and path both come from the icon data.
                doClickType100(view, bean.getMiNiOriginId(), bean.getMiNiPath());
                break;
            // Unknown types only show a toast, but the name is still logged below.
            default:
                ToastUtils.getInstance().showExpect();
                break;
        }
        // Before logging, two names are rewritten with replaceAll: "走进品牌" becomes "品牌介绍" and
        // "邀请排行榜" becomes "邀请排名", so a name "走进品牌A" is logged as "品牌介绍A". Other names are logged
        // unchanged.
        if (bean.getName() != null) {
            String logName = bean.getName();
            logName = logName.replaceAll("走进品牌", "品牌介绍");
            logName = logName.replaceAll("邀请排行榜", "邀请排名");
            LogStatisticsUtils.pageLog(logName);
        }

    }

    /**
     * Only posts StartV5DefaultCharEvent on the EventBus; any subscriber of that event does the
     * actual work.
     */
    private static void clickV5Char() {
        EventBus.getDefault().post(new StartV5DefaultCharEvent());
    }


    /**
     * After the double-tap and login checks, starts the GetNewBagInfoApi.getNewBagInfo call and
     * opens the handbag index right away, without waiting for that call to finish.
     */
    public static void doClickType33(Context context, View view, String categoryName) {
        if (view != null) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
        }
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }

        GetNewBagInfoApi.getNewBagInfo(view, null);
        PlatformUtil.goHandbagPrdIndex(context, categoryName);
    }


    /**
     * Opens a WeChat mini program by origin id and path once the double-tap and login checks pass.
     */
    public static void doClickType100(View view, String originId, String path) {
        if (view != null) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
        }
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        WxMiniProgramUtil.openWxMiniProgram(originId, path);
    }

    /**
     * The network check runs first, through PlatformUtil.checkNetworkIsOk, instead of AliUtil like
     * the other methods; when it fails this method returns at once.
     */
    public static void doClickType101(Context context, View view, String link) {
        if(!PlatformUtil.checkNetworkIsOk()){
            return;
        }
        if (view != null) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
        }
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        PlatformUtil.goWebViewCheckTaoBaoAuth(context, link);
    }

    /**
     * Type 25 is the shopkeeper-checked variant of the location-aware link flow, tracked under
     * action id 25.
     */
    public static void doClickType25(Context context, View view, String link) {
        doClickType17Icon(context, view, link, true, 25);
    }

    /**
     * Type 17 uses the same flow without the shopkeeper check, under action id 17.
     */
    public static void doClickType17(Context context, View view, String link) {
        doClickType17Icon(context, view, link, false, 17);
    }

    /**
     * Builds the link with the cached coordinates, then routes by location permission. With
     * permission granted, a link matching isYjyH5 needs stored coordinates and otherwise asks for
     * GPS through OpenGpsEvent; any other link goes straight to clickLinkIcon. Without permission,
     * the permission request decides what happens next.
     */
    private static void doClickType17Icon(Context context, View view, String link,
                                          boolean checkIsShopkeeper, int apiActionId) {
        if (view != null) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
        }
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }

        StringBuffer linkBuffer = new StringBuffer();
        linkBuffer.append(link);
        String onceUserLongitude = AppConfig.getInstance().getLongitude();
        String onceUserLatitude = AppConfig.getInstance().getLatitude();
        if (!TextUtils.isEmpty(onceUserLongitude) && !TextUtils.isEmpty(onceUserLatitude)) {
            linkBuffer.append("?longitude=");
            linkBuffer.append(onceUserLongitude);
            linkBuffer.append("&latitude=");
            linkBuffer.append(onceUserLatitude);
        }

        if (PermissionUtil.isGrantedLocationPermission(context)) {
            // Only the links recognized by isYjyH5 need a location; without stored coordinates no
            // request is sent, and OpenGpsEvent is posted instead.
            if (isYjyH5(link)) {
                if (!TextUtils.isEmpty(onceUserLongitude)
                        && !TextUtils.isEmpty(onceUserLatitude)) {
                    clickLinkIcon(context, linkBuffer.toString(), checkIsShopkeeper, apiActionId);
                } else {
                    EventBus.getDefault().post(new OpenGpsEvent());
                }
            } else {
                clickLinkIcon(context, linkBuffer.toString(), checkIsShopkeeper, apiActionId);
            }
        } else {
            // The link passed on already carries any coordinates that were stored, so later
            // handlers get the same string clickLinkIcon would.
            doCheckLocationPermission(context, linkBuffer.toString(), checkIsShopkeeper, apiActionId);
        }
    }


    /**
     * Plain substring test: a null or empty link is never treated as a Yjy link, and any link
     * containing the fixed path is.
     */
    private static boolean isYjyH5(String link) {
        return !TextUtils.isEmpty(link)
                && link.contains("other/yjyOil/getH5Link");
    }

    /**
     * Requests coarse, fine and background location through XXPermissions with
     * PermissionInterceptor. Only a full grant posts HomeIconBdLocationEvent carrying the link,
     * shopkeeper flag and action id, for a subscriber to continue the flow; a denial either shows
     * the location dialog or opens the link anyway.
     */
    private static void doCheckLocationPermission(Context context,
                                                  String link,
                                                  boolean checkIsShopkeeper,
                                                  int apiActionId) {
        XXPermissions.with(context)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant (all == false) posts no event and opens nothing.
                        if (all) {
                            EventBus.getDefault().post(new HomeIconBdLocationEvent(link, checkIsShopkeeper, apiActionId));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Yjy links cannot go on without location, so a denial leads to the
                        // location-permission dialog; other links are fetched anyway, without
                        // fresh coordinates.
                        if (isYjyH5(link)) {
                            PermissionUtil.checkLocationPermission4Dialog(context);
                        } else {
                            clickLinkIcon(context, link, checkIsShopkeeper, apiActionId);
                        }
                    }
                });
    }

}
