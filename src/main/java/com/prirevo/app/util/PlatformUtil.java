/*
 * Static navigation helpers that turn a user action into a screen launch: most methods fill a
 * Bundle with string keys and hand it to ARouterUtils.navigation with a "/app/yyl/..." route,
 * while a few build explicit Intents, open another installed app by URL scheme, or open pages
 * through the Alibc trade SDK or the Kepler web view service. Many entry points first check
 * TCUserMgr login state and, when logged out, post a LoginEvent on the default EventBus and stop.
 * Others first call checkNetworkIsOk, which shows a toast and returns false when offline. Where a
 * screen needs a whole model object rather than a few strings, the helper posts it as a sticky
 * EventBus event before navigating. External links fall back in a chain: the other app when
 * installed and a scheme is given, else goWebView1CloseBtn, which tries the Kepler web view and
 * then openWebView.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.prirevo.app.MainActivity;
import com.prirevo.app.bean.CartCheckParam;
import com.prirevo.app.bean.GoodPrdBean;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.bean.ProductListInfo;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.bean.model.SearchTbPrdModel;
import com.prirevo.app.bean.msg.BrowserOpenH5Event;
import com.prirevo.app.bean.msg.ConfirmOrderMessageEvent;
import com.prirevo.app.bean.msg.CreateShareEvent;
import com.prirevo.app.bean.msg.EvaluatePrdListEvent;
import com.prirevo.app.bean.msg.GoMainMsgEvent;
import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.bean.msg.ResetV5CharEvent;
import com.prirevo.app.bean.msg.TbDetailMessageEvent;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.jpush.TagAliasOperatorHelper;
import com.prirevo.app.ui.PhotoImgInfo;
import com.prirevo.app.ui.activity.AddressListActivity;
import com.prirevo.app.ui.activity.LoginActivity;
import com.prirevo.app.ui.activity.MyCollectActivity;
import com.prirevo.app.ui.activity.MyCouponActivity;
import com.prirevo.app.ui.activity.MyEvaluateActivity;
import com.prirevo.app.ui.activity.MyFansActivity;
import com.prirevo.app.ui.activity.PreviewBigImageActivity;
import com.prirevo.app.ui.activity.SettingActivity;
import com.prirevo.app.ui.activity.WebViewActivity;
import com.prirevo.app.ui.activity2.HandbagPrdActivity;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.Listener.OpenSchemeCallback;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class PlatformUtil {
    /**
     * Log tag used by the debug log in goBcWebView.
     */
    private static final String TAG = "PlatformUtil";
    /**
     * Gate for reLogin. It starts true, and reLogin sets it false after its first run, so later
     * calls do nothing until some code sets it back to true. It is public and non-final, so any
     * class can reset it; it is the only mutable static state in this class.
     */
    public static boolean IS_NO_EXIT_LOGIN_ACTIVITY = true;

    //京东、拼多多、抖音、淘宝、唯品会的包名
    public static final String PDD_PACKAGE_NAME = "com.xunmeng.pinduoduo";
    /**
     * Package names checked by isInstallApp before an open* method launches another app by scheme;
     * each of openPdd, openWph, openDy and openTaoBao checks only its own constant.
     */
    public static final String JD_PACKAGE_NAME = "com.jingdong.app.mall";
    public static final String WPH_PACKAGE_NAME = "com.achievo.vipshop";
    public static final String DY_PACKAGE_NAME = "com.ss.android.ugc.aweme";
    public static final String TAO_BAO_PACKAGE_NAME = "com.taobao.taobao";

    /**
     * Answers whether PackageManager knows the given package, judged only by whether the lookup
     * throws; the returned ApplicationInfo is ignored.
     */
    public static boolean isInstallApp(String packageName) {
        // Null or empty names return false without asking PackageManager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        // Takes the application-wide context from LibApplication, so callers need not pass a
        // Context of their own.
        PackageManager instance = LibApplication.getInstance().getApplication().getPackageManager();
        try {
            instance.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Login-gated route with no extras. When TCUserMgr reports no login it posts LoginEvent and
     * returns; most go* methods below use this same gate.
     */
    public static void goXueYuan() {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        ARouterUtils.navigation("/app/yyl/BusinessCollegeActivity");
    }

    public static void goPromotion_9_9() {
        // The page visit is logged before navigating and without any login or network check, so
        // every call records it.
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION_9_9);
        Bundle b = new Bundle();
        // The "key_value" extra is the string "2", not an int, so the receiving screen must read
        // it with getString.
        b.putString("key_value", "2");
        ARouterUtils.navigation("/app/yyl/MorePromotion9_9Activity", b);
    }

    /**
     * A null bean only runs the login gate and opens nothing. A non-null bean delegates its sku id
     * to goJdPrdDetail(String), which runs the login gate a second time and adds platform flag 1.
     */
    public static void goJdPrdDetail(SearchJdPrdModel.DataBean bean) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (bean != null) {
            PlatformUtil.goJdPrdDetail(bean.getSkuId());
        }
    }

    public static void goSelfPrdDetail(String prdId) {
        // Delegates with a null video id, so the key_vidoe_id extra is left out.
        goSelfPrdDetail(prdId,null);
    }

    /**
     * Opens the in-house goods detail route, which gets no key_platform_flag, unlike the
     * PlatformGoodsDetailActivity helpers further down.
     */
    public static void goSelfPrdDetail(String prdId,String vidoeId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle b = new Bundle();
        b.putString("key_prd_id", prdId);
        // The video id is added only when non-empty; the key is spelled key_vidoe_id, and
        // receivers must use that exact spelling.
        if (!TextUtils.isEmpty(vidoeId)){
            b.putString("key_vidoe_id", vidoeId);
        }
        ARouterUtils.navigation("/app/yyl/GoodsDetailActivity", b);
    }



    /**
    * 跳到拉包的静态列表里面
     * @param prdId 商品id
     * @param categoryId 对应列表的categoryId
    * */
    public static void goHandbagPrdDetail(String prdId, String categoryId) {
        // Same route and key_prd_id as goSelfPrdDetail, but it carries key_category_id instead of
        // a video id; an empty categoryId leaves that key out.
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle b = new Bundle();
        b.putString("key_prd_id", prdId);
        if (!TextUtils.isEmpty(categoryId)){
            b.putString("key_category_id", categoryId);
        }
        ARouterUtils.navigation("/app/yyl/GoodsDetailActivity", b);
    }
    /**
     * 跳到拉包的静态列表里面商品列表
     * @param prdId 商品id
     * @param categoryId 对应列表的categoryId
     * */
    public static void goHandbagPrdDetail4PrdList(String prdId, String categoryId) {
        // Same as goHandbagPrdDetail plus one extra boolean chosen by the category value.
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle b = new Bundle();
        b.putString("key_prd_id", prdId);
        if (!TextUtils.isEmpty(categoryId)){
            b.putString("key_category_id", categoryId);
            // categoryId.equals runs only after isEmpty has ruled out null. Example: "321" sets
            // key_category_id and key_handbag_month_finish_detail=true; "318" sets only
            // key_category_id; null or "" sets neither.
            if (categoryId.equals("321")){
                b.putBoolean("key_handbag_month_finish_detail", true);
            }
        }
        ARouterUtils.navigation("/app/yyl/GoodsDetailActivity", b);
    }

    public static void goPddPrdDetail(String prdId) {
        // Delegates with a null video id.
        goPddPrdDetail(prdId, null);
    }

    public static void goWphPrdDetail(String prdId) {
        // Delegates with a null video id.
        goWphPrdDetail(prdId, null);
    }

    /**
     * Platform detail screens share one route and are told apart by key_platform_flag: 1 in
     * goJdPrdDetail, 2 here, 3 in the Tb and TaoBao helpers, 4 in goWphPrdDetail and 5 in
     * goDyPrdDetail.
     */
    public static void goPddPrdDetail(String prdId,String vidoeId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle b = new Bundle();
        b.putInt("key_platform_flag", 2);
        b.putString("key_prd_id", prdId);
        if (!TextUtils.isEmpty(vidoeId)){
            b.putString("key_vidoe_id", vidoeId);
        }
        ARouterUtils.navigation("/app/yyl/PlatformGoodsDetailActivity", b);
    }

    /**
     * Unlike the other platform helpers it takes no video id, so key_vidoe_id is never set for
     * flag 5.
     */
    public static void goDyPrdDetail(String prdId){
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle b = new Bundle();
        b.putInt("key_platform_flag", 5);
        b.putString("key_prd_id", prdId);
        ARouterUtils.navigation("/app/yyl/PlatformGoodsDetailActivity", b);
    }

    /**
     * Same shape as goPddPrdDetail with flag 4.
     */
    public static void goWphPrdDetail(String prdId,String vidoeId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle b = new Bundle();
        b.putInt("key_platform_flag", 4);
        b.putString("key_prd_id", prdId);
        if (!TextUtils.isEmpty(vidoeId)){
            b.putString("key_vidoe_id", vidoeId);
        }
        ARouterUtils.navigation("/app/yyl/PlatformGoodsDetailActivity", b);
    }

    public static void goJdPrdDetail(String prdId) {
        // Delegates with a null video id.
        PlatformUtil.goJdPrdDetail(prdId,null);
    }

    /**
     * Flag 1; the String overload reached both directly and from the bean overload.
     */
    public static void goJdPrdDetail(String prdId,String vidoeId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle b = new Bundle();
        b.putInt("key_platform_flag", 1);
        b.putString("key_prd_id", prdId);
        if (!TextUtils.isEmpty(vidoeId)){
            b.putString("key_vidoe_id", vidoeId);
        }
        ARouterUtils.navigation("/app/yyl/PlatformGoodsDetailActivity", b);
    }

    public static void goTbPrdDetail(String prdId) {
        // Delegates with a null video id.
        goTbPrdDetail(prdId,null);
    }

    /**
     * Flag 3 with only the id in the bundle and no sticky event, unlike goTaoBaoPrdDetail, so the
     * detail screen gets the id alone.
     */
    public static void goTbPrdDetail(String prdId,String vidoeId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle b = new Bundle();
        b.putInt("key_platform_flag", 3);
        b.putString("key_prd_id", prdId);
        if (!TextUtils.isEmpty(vidoeId)){
            b.putString("key_vidoe_id", vidoeId);
        }
        ARouterUtils.navigation("/app/yyl/PlatformGoodsDetailActivity", b);
    }

    /**
     * No login or network check; orderId goes into the bundle as given, even when null.
     */
    public static void goLogistics(String orderId) {
        Bundle b = new Bundle();
        b.putString("key_order_id", orderId);
        ARouterUtils.navigation("/app/yyl/LogisticsActivity", b);
    }

    /**
     * The order lines, address id and remark reach the confirm-order screen only through the
     * event; the route itself is opened with no extras.
     */
    public static void againBuy(List<CartCheckParam.SubmitOrderProductDTOSBean> submitOrderProductDTOS, String addressId, String remark) {
        // Posted sticky so EventBus keeps the event and delivers it when the confirm screen
        // subscribes after it starts; a plain post reaches only subscribers already registered.
        EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(submitOrderProductDTOS, addressId, remark));
        ARouterUtils.navigation("/app/yyl/ConfirmOrderActivity");
    }

    /**
     * Clears the user session, the Baichuan login and the push tag, and only then posts the
     * navigation and reset events, so subscribers already see the logged-out state.
     */
    public static void logoutToMain(Context context) {
        TCUserMgr.getInstance().logout();
        TaoBaoUtil.bcLogout();
        // context must be non-null, since getApplicationContext is called on it.
        TagAliasOperatorHelper.getInstance().deleteTag(context.getApplicationContext());
        // GoMainMsgEvent carries 0; ResetV5CharEvent follows it.
        EventBus.getDefault().post(new GoMainMsgEvent(0));
        EventBus.getDefault().post(new ResetV5CharEvent());
    }

    /**
     * tbSearchDTOBean must be non-null: getItemId is called on it after the event is posted. The
     * full bean travels in the sticky TbDetailMessageEvent and only its id goes in the bundle,
     * with flag 3.
     */
    public static void goTaoBaoPrdDetail(SearchTbPrdModel.TbSearchDTOBean tbSearchDTOBean) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        EventBus.getDefault().postSticky(new TbDetailMessageEvent(tbSearchDTOBean));
        Bundle b = new Bundle();
        b.putInt("key_platform_flag", 3);
        b.putString("key_prd_id", tbSearchDTOBean.getItemId());
        ARouterUtils.navigation("/app/yyl/PlatformGoodsDetailActivity", b);
    }

    /**
     * Same as the search-bean overload, but the id comes from the goodsId field of PrdDetailData.
     */
    public static void goTaoBaoPrdDetail(PrdDetailData prdDetailData){
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        EventBus.getDefault().postSticky(new TbDetailMessageEvent(prdDetailData));
        Bundle b = new Bundle();
        b.putInt("key_platform_flag", 3);
        b.putString("key_prd_id", prdDetailData.goodsId);
        ARouterUtils.navigation("/app/yyl/PlatformGoodsDetailActivity", b);
    }

    /**
     * Same pattern again; goodPrdInfo must be non-null because getGoodsId is called on it.
     */
    public static void goTaoBaoPrdDetail(GoodPrdBean.GoodPrdInfo goodPrdInfo) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        EventBus.getDefault().postSticky(new TbDetailMessageEvent(goodPrdInfo));
        Bundle b = new Bundle();
        b.putInt("key_platform_flag", 3);
        b.putString("key_prd_id", goodPrdInfo.getGoodsId());
        ARouterUtils.navigation("/app/yyl/PlatformGoodsDetailActivity", b);
    }

    /**
     * CommonListFragmentActivity is a shared list route: key_activity_flag (4 here) picks the list
     * and key_header_type (2 here) the header. Many helpers below reuse this route with other flag
     * values.
     */
    public static void goTutorVisitCard() {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "添加导师微信");
        bundle.putInt("key_header_type", 2);
        bundle.putInt("key_activity_flag", 4);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", bundle);
    }

    /**
     * No login or network check; only the title is passed.
     */
    public static void goFlowRadar() {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "流量雷达");
        ARouterUtils.navigation("/app/yyl/FansFlowRadarActivity", bundle);
    }

    /**
     * memberId is passed as given, with no checks.
     */
    public static void goFansDetail(String memberId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_member_id", memberId);
        ARouterUtils.navigation("/app/yyl/FansDetailActivity", bundle);
    }

    /**
     * Offline, checkNetworkIsOk has already shown its toast, so nothing else happens here.
     */
    public static void goMyVisitingCard() {
        if (checkNetworkIsOk()){
            ARouterUtils.navigation("/app/yyl/MyVisitingCardActivity");
        }
    }

    public static void goMyMessage() {
        ARouterUtils.navigation("/app/yyl/MessageTypeListActivity");
    }

    public static void goStorePerformance() {
        ARouterUtils.navigation("/app/yyl/StorePerformanceActivity");
    }

    /**
     *  @param keyWorld  关键字
     * */
    public static void goSearchToPrdList(String keyWorld, boolean isVideoLinkPrd, int searchPosition,boolean isSaveKeyWord) {
        // All four arguments always go into the bundle, even a null keyword. Compare goSearchPrd,
        // which sets only the keyword, and goSearchSelfPrdList, which sets a category and position
        // 1.
        Bundle b = new Bundle();
        b.putString("key_search_keyword",keyWorld);
        b.putInt("key_position", searchPosition);
        b.putBoolean("key_is_video_link_prd",isVideoLinkPrd);
        b.putBoolean("key_is_save_key_word", isSaveKeyWord);
        ARouterUtils.navigation("/app/yyl/SearchPrdListActivity", b);
    }

    /**
     * Opens the order list with key_position 4 preselected.
     */
    public static void goWaitEvaluateOrderList() {
        Bundle b= new Bundle();
        b.putInt("key_position",4);
        ARouterUtils.navigation("/app/yyl/MyOrderActivity", b);
    }

    /**
     * Keyword-only search; no position or flags are set, so the receiver falls back to its own
     * defaults for them.
     */
    public static void goSearchPrd(String keyWord) {
        Bundle b = new Bundle();
        b.putString("key_search_keyword", keyWord);
        ARouterUtils.navigation("/app/yyl/SearchPrdListActivity", b);
    }

    public static void goSearchActivity() {
        ARouterUtils.navigation("/app/yyl/SearchActivity");
    }

    /**
     * Network-gated. It shares OrderPayActivity with goRechargeOrderPay: key_order_type "ORDER"
     * versus "RECHARGE_ORDER" tells them apart, and only this one adds the group and grab
     * booleans.
     */
    public static void goOrderPay(String planOrderId, String payAmount, String latePayTime, boolean isGroup, boolean isGrab) {
        if (!checkNetworkIsOk()) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("key_order_id", planOrderId);
        b.putString("key_order_type", "ORDER");
        b.putString("key_pay_amount", payAmount);
        b.putString("key_late_pay_time", latePayTime);
        b.putBoolean("key_is_group", isGroup);
        // The grab key is the upper-case string KEY_IS_GRAB, unlike the other keys, so the
        // receiver must read that exact string.
        b.putBoolean("KEY_IS_GRAB", isGrab);
        ARouterUtils.navigation("/app/yyl/OrderPayActivity", b);
    }

    /**
     * Debounced by click id: it navigates only when ButtonUtil.noFastDoubleClick(clickId) returns
     * true. The amount goes in as the fixed string "391" and the type as "HANDBAG".
     */
    public static void goHandbagRecharge(int clickId) {
        if (ButtonUtil.noFastDoubleClick(clickId)){
            Bundle b = new Bundle();
            b.putString("key_recharge_type", "HANDBAG");
            b.putString("key_recharge_amount", "391");
            b.putBoolean("key_boolean_value", true);
            b.putString("key_activity_title", "乐享购余额充值");
            ARouterUtils.navigation("/app/yyl/RechargeActivity", b);
        }
    }

    /**
     * Network-gated like goOrderPay, but with type "RECHARGE_ORDER" and no group or grab flags.
     */
    public static void goRechargeOrderPay(String rechargeId, String payAmount, String lastDateTime) {
        if (!checkNetworkIsOk()) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("key_order_id", rechargeId);
        b.putString("key_order_type", "RECHARGE_ORDER");
        b.putString("key_pay_amount", payAmount);
        b.putString("key_late_pay_time", lastDateTime);
        ARouterUtils.navigation("/app/yyl/OrderPayActivity", b);
    }

    /**
     * No network or login check, unlike goOrderPay.
     */
    public static void goOrderDetail(String planOrderId, String status2Name, String latePayTime) {
        Bundle b = new Bundle();
        b.putString("key_order_id", planOrderId);
        b.putString("key_pay_amount", status2Name);
        b.putString("key_late_pay_time", latePayTime);
        ARouterUtils.navigation("/app/yyl/OrderDetailActivity", b);
    }

    /**
     * Adds no intent flags, so callers should pass an Activity; Android requires
     * FLAG_ACTIVITY_NEW_TASK when starting from other contexts, which openApp adds.
     */
    public static void goAppHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The products go through the sticky EvaluatePrdListEvent and only the order id goes in the
     * bundle. goPrdComment opens the same screen with the same event but sets key_prd_comment
     * instead of an order id.
     */
    public static void goOrderEvaluate(List<ProductListInfo> productListInfoList, String planOrderId) {
        EventBus.getDefault().postSticky(new EvaluatePrdListEvent(productListInfoList));
        Bundle b = new Bundle();
        b.putString("key_order_id", planOrderId);
        ARouterUtils.navigation("/app/yyl/AddEvaluateActivity", b);
    }

    /**
     * Network-gated. isQdd picks one of two address-list routes, both given identical extras; the
     * only difference from goChooseAddress4OrderList is the boolean key,
     * key_choose_address_order_detail here.
     */
    public static void goChooseAddress4OrderDetail(boolean isQdd, String orderId) {
        if (checkNetworkIsOk()) {
            Bundle b = new Bundle();
            b.putBoolean("key_choose_address_order_detail", true);
            b.putString("key_id", orderId);
            if (isQdd) {
                ARouterUtils.navigation("/app/yyl/QddAddressListActivity", b);
            } else {
                ARouterUtils.navigation("/app/yyl/AddressListActivity", b);
            }
        }
    }

    /**
     * Same as goChooseAddress4OrderDetail except that it sets key_choose_address_order_list.
     */
    public static void goChooseAddress4OrderList(boolean isQdd, String orderId) {
        if (checkNetworkIsOk()) {
            Bundle b = new Bundle();
            b.putBoolean("key_choose_address_order_list", true);
            b.putString("key_id", orderId);
            if (isQdd) {
                ARouterUtils.navigation("/app/yyl/QddAddressListActivity", b);
            } else {
                ARouterUtils.navigation("/app/yyl/AddressListActivity", b);
            }
        }
    }

    /**
     * Network-gated; groupId travels as key_id. goGroupDbDetail is the same except for its route.
     */
    public static void goGroupShare(String groupId) {
        if (PlatformUtil.checkNetworkIsOk()) {
            Bundle b = new Bundle();
            b.putString("key_id", groupId);
            ARouterUtils.navigation("/app/yyl/GroupOrderPayResultActivity", b);
        }
    }

    public static void goGroupDbDetail(String groupId) {
        if (PlatformUtil.checkNetworkIsOk()) {
            Bundle b = new Bundle();
            b.putString("key_id", groupId);
            ARouterUtils.navigation("/app/yyl/GroupDbOrderPayResultActivity", b);
        }
    }

    /**
     * No order id and no login check; key_prd_comment marks this entry to AddEvaluateActivity.
     */
    public static void goPrdComment(List<ProductListInfo> productListInfoList) {
        EventBus.getDefault().postSticky(new EvaluatePrdListEvent(productListInfoList));
        Bundle b = new Bundle();
        b.putBoolean("key_prd_comment", true);
        ARouterUtils.navigation("/app/yyl/AddEvaluateActivity", b);
    }

    /**
     * Login-gated category list with a fixed title.
     */
    public static void goSelfPrdCategory(String categoryId) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id", categoryId);
        bundle.putString("key_activity_title", "乐享购自营");
        ARouterUtils.navigation("/app/yyl/PrdCategoryListActivity", bundle);
    }

    /**
     * Login-gated list with a fixed title.
     */
    public static void goGroupDb() {
        if (!TCUserMgr.getInstance().isLogin()){
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "拼团夺宝");
        ARouterUtils.navigation("/app/yyl/GroupDbListActivity", bundle);
    }

    public static void goMyCoupon(){
        // Passes null, so goMyCouponNoAnim takes its router branch and the router's default
        // transition.
        goMyCouponNoAnim(null);
    }

    /**
     * Pattern shared by the NoAnim helpers below: login gate first; with an Activity it starts the
     * screen by explicit Intent and then calls overridePendingTransition(0, 0); with null it falls
     * back to the ARouter route.
     */
    public static void goMyCouponNoAnim(Activity activity) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (activity != null) {
            activity.startActivity(new Intent(activity, MyCouponActivity.class));
            // Must come right after startActivity to change the transition of the activity just
            // started; (0, 0) means no enter or exit animation.
            activity.overridePendingTransition(0, 0);
        } else {
            ARouterUtils.navigation("/app/yyl/MyCouponActivity");
        }
    }

    /**
     * Same pattern as goMyCouponNoAnim for the collect screen.
     */
    public static void goMyCollectNoAnim(Activity activity) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (activity != null) {
            activity.startActivity(new Intent(activity, MyCollectActivity.class));
            activity.overridePendingTransition(0, 0);
        } else {
            ARouterUtils.navigation("/app/yyl/MyCollectActivity");
        }
    }

    /**
     * Same pattern for the evaluation screen.
     */
    public static void goMyEvaluateNoAnim(Activity activity) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (activity != null) {
            activity.startActivity(new Intent(activity, MyEvaluateActivity.class));
            activity.overridePendingTransition(0, 0);
        } else {
            ARouterUtils.navigation("/app/yyl/MyEvaluateActivity");
        }
    }

    /**
     * The page view is logged before the login gate, so the visit is recorded even when the user
     * is sent to login instead.
     */
    public static void goAddressNoAnim(Activity activity) {
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_ADDRESS);
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (activity != null) {
            activity.startActivity(new Intent(activity, AddressListActivity.class));
            activity.overridePendingTransition(0, 0);
        } else {
            ARouterUtils.navigation("/app/yyl/AddressListActivity");
        }
    }

    /**
     * Same pattern for the fans screen.
     */
    public static void goFansNoAnim(Activity activity) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (activity != null) {
            activity.startActivity(new Intent(activity, MyFansActivity.class));
            activity.overridePendingTransition(0, 0);
        } else {
            ARouterUtils.navigation("/app/yyl/MyFansActivity");
        }
    }

    /**
     * Same pattern for the settings screen.
     */
    public static void goSetNoAnim(Activity activity) {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (activity != null) {
            activity.startActivity(new Intent(activity, SettingActivity.class));
            activity.overridePendingTransition(0, 0);
        } else {
            ARouterUtils.navigation("/app/yyl/SettingActivity");
        }
    }

    /**
     * Logs first, then checks network, then login, so a visit is logged even when offline. Both
     * branches build the same URL with the user token as a query parameter and show the close
     * button; they differ only in how the screen starts.
     */
    public static void goMyServerNoAnim(Activity activity){
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_CUSTOMER_SERVER);
        if (checkNetworkIsOk()) {
            if (!TCUserMgr.getInstance().isLogin()) {
                EventBus.getDefault().post(new LoginEvent());
                return;
            }
            if (activity != null) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                String url = "https://h5.shop.example/customer";
                intent.putExtra("key_web_view_url",
                        url + "?token=" + TCUserMgr.getInstance().getUserToken());
                intent.putExtra("key_is_show_web_view_close_btn", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            } else {
                Bundle b;
                b = new Bundle();
                String url = "https://h5.shop.example/customer";
                b.putString("key_web_view_url",
                        url + "?token=" + TCUserMgr.getInstance().getUserToken());
                b.putBoolean("key_is_show_web_view_close_btn", true);
                ARouterUtils.navigation("/app/yyl/WebViewActivity", b);
            }
        }
    }

    /**
     * Same structure as goMyServerNoAnim, with the materials page URL and its own log page name.
     */
    public static void goMaterielNoAnim(Activity activity){
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_MATERIEL);
        if (checkNetworkIsOk()) {
            if (!TCUserMgr.getInstance().isLogin()) {
                EventBus.getDefault().post(new LoginEvent());
                return;
            }
            if (activity != null) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                String url = "https://h5.shop.example/materials";
                intent.putExtra("key_web_view_url",
                        url + "?token=" + TCUserMgr.getInstance().getUserToken());
                intent.putExtra("key_is_show_web_view_close_btn", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            } else {
                Bundle b;
                b = new Bundle();
                String url = "https://h5.shop.example/materials";
                b.putString("key_web_view_url",
                        url + "?token=" + TCUserMgr.getInstance().getUserToken());
                b.putBoolean("key_is_show_web_view_close_btn", true);
                ARouterUtils.navigation("/app/yyl/WebViewActivity", b);
            }
        }
    }

    public static void createShare(PrdDetailData prdDetailData) {
        // Delegates with a null video id.
        createShare(prdDetailData,null);
    }

    /**
     * Network-gated. The product data goes out as a sticky CreateShareEvent before navigation, and
     * the bundle holds only the optional video id, so with no video id an empty bundle is passed.
     */
    public static void createShare(PrdDetailData prdDetailData,String vidoeId) {
        if (checkNetworkIsOk()) {
            EventBus.getDefault().postSticky(new CreateShareEvent(prdDetailData));
            Bundle b = new Bundle();
            if (!TextUtils.isEmpty(vidoeId)){
                b.putString("key_vidoe_id", vidoeId);
            }

            ARouterUtils.navigation("/app/yyl/CreateShareActivity", b);
        }
    }

    /**
     * Runs at most once while IS_NO_EXIT_LOGIN_ACTIVITY stays false: it opens the login screen,
     * clears the session, posts ResetV5CharEvent and shows a toast, then clears the flag so
     * further calls return at once.
     */
    public static void reLogin(Activity activity) {
        if (IS_NO_EXIT_LOGIN_ACTIVITY) {
            // The login screen is started before the session is cleared.
            goLogin(activity);
            TCUserMgr.getInstance().logout();
            EventBus.getDefault().post(new ResetV5CharEvent());
            ToastUtils.showBlackToast("登录失效，请重新登录");
            // Cleared last, so an exception in any step above leaves the flag true and the next
            // call tries again.
            IS_NO_EXIT_LOGIN_ACTIVITY = false;
        }
    }

    /**
     * activity must be non-null; no flags are added.
     */
    public static void goLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Launches the installed app only when the package is found and the scheme is non-empty;
     * otherwise the web URL goes to goWebView1CloseBtn.
     */
    public static void openPdd(Context context, String pddScheme, String pddWebUrl) {
        if (isInstallApp(PDD_PACKAGE_NAME) && !TextUtils.isEmpty(pddScheme)){
            PlatformUtil.openApp(context, pddScheme);
        }else{
            PlatformUtil.goWebView1CloseBtn(pddWebUrl);
        }
    }

    /**
     * Same decision as openPdd for the WPH package.
     */
    public static void openWph(Context context, String wphScheme, String wphWebUrl) {
        if (isInstallApp(WPH_PACKAGE_NAME) && !TextUtils.isEmpty(wphScheme)){
            PlatformUtil.openApp(context, wphScheme);
        }else{
            PlatformUtil.goWebView1CloseBtn(wphWebUrl);
        }
    }

    /**
     * Has no web fallback: without the app or a scheme it only shows a toast.
     */
    public static void openDy(Context context, String dyScheme) {
        if (isInstallApp(DY_PACKAGE_NAME) && !TextUtils.isEmpty(dyScheme)){
            PlatformUtil.openApp(context, dyScheme);
        }else{
            ToastUtils.show("请安装抖音APP");
        }
    }

    /**
     * Null or empty itemUrl does nothing. The method derives two forms: webUrl, an http form used
     * for the web fallback, and itemUrl, rewritten into a taobao scheme for the app.
     */
    public static void openTaoBao(Context context, String itemUrl) {
        if (!TextUtils.isEmpty(itemUrl)) {
            String webUrl = itemUrl;
            // Any string not starting with "http" gets "https:" in front, which suits
            // protocol-relative links such as "//x/1".
            if (!webUrl.startsWith("http")) {
                webUrl = "https:" + webUrl;
            }
            if (!itemUrl.startsWith("taobao")) {
                itemUrl = "taobao:" + itemUrl;
            }
            if (isInstallApp(TAO_BAO_PACKAGE_NAME) && !TextUtils.isEmpty(itemUrl)){
                PlatformUtil.openApp(context, itemUrl.replaceAll("taobao:https://", "taobao://").replaceAll("taobao:http://", "taobao://"));
            }else{
                PlatformUtil.goWebView1CloseBtn(webUrl);
            }
        }
    }

    public static void goTbOneYuanBuy(Context context, String itemUrl) {
        // Delegates unchanged to openTaoBao.
        openTaoBao(context, itemUrl);
    }

    /**
     * Platform index routes; none of the five open*Index helpers checks login or network.
     */
    public static void openJdIndex() {
        ARouterUtils.navigation("/app/yyl/JdIndexActivity");
    }

    public static void openDyIndex() {
        ARouterUtils.navigation("/app/yyl/DyIndexActivity");
    }

    public static void openPddIndex() {
        ARouterUtils.navigation("/app/yyl/PddIndexActivity");
    }

    public static void openTbIndex(){
        ARouterUtils.navigation("/app/yyl/TaoBaoIndexActivity");
    }

    public static void openWphIndex(){
        ARouterUtils.navigation("/app/yyl/WphIndexActivity");
    }

    /**
     * Opens any URI with ACTION_VIEW, so whichever app handles the scheme is launched; openPdd,
     * openWph, openDy and openTaoBao all launch through here.
     */
    public static void openApp(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
            // the activity. FLAG_ACTIVITY_CLEAR_TASK, which Android honours only together with
            // NEW_TASK, clears any existing task of the target before it starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // Only an Activity can override its transition, hence the type check.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            // Any exception, including ActivityNotFoundException when no app handles the URI, ends
            // in a toast instead of a crash.
            e.printStackTrace();
            ToastUtils.showBlackToast("打开APP失败");
        }
    }

    /**
     * Empty URLs are ignored. webViewClickUrl is stored even when null, and the page gets a
     * dynamic title and a close button.
     */
    public static void goWebViewAuth(String url, String webViewClickUrl) {
        if (!TextUtils.isEmpty(url)) {
            Bundle b = new Bundle();
            b.putString("key_web_view_url", url);
            b.putString("key_web_view_click_url", webViewClickUrl);
            b.putBoolean("key_is_dynamic_title",true);
            b.putBoolean("key_is_show_web_view_close_btn",true);
            ARouterUtils.navigation("/app/yyl/WebViewActivity", b);
        }
    }

    public static void goSignIn(){
        // Appends the current token without a login check and opens the page through
        // goWebView1CloseBtn.
        goWebView1CloseBtn("https://h5.shop.example/signIn" + "?token=" + TCUserMgr.getInstance().getUserToken());
    }

    /**
     * 淘宝推广链接用百川的webview打开，其它链接用普通webview打开
     */
    public static void goWebViewCheckBaiC(Context context, String bcWebUrl) {
        // Null or empty URLs return at once.
        if (TextUtils.isEmpty(bcWebUrl)) {
            return;
        }
        if (context instanceof Activity && bcWebUrl.startsWith("https://s.click.taobao.com")) {
            goBcWebView((Activity) context, bcWebUrl);
        }else{
            PlatformUtil.goWebView1CloseBtn(bcWebUrl);
        }
    }

    /**
     * For promotion links it asks TaoBaoUtil whether authorization exists, and only when online;
     * authorized links continue to goWebViewCheckBaiC. Other non-empty links skip the check and go
     * straight to goWebViewCheckBaiC.
     */
    public static void goWebViewCheckTaoBaoAuth(Context context, String bcWebUrl) {
        if (!TextUtils.isEmpty(bcWebUrl) ){
            if(bcWebUrl.startsWith("https://s.click.taobao.com")){
                if (checkNetworkIsOk()){
                    TaoBaoUtil.checkIsAuthorization(context, true, new TaoBaoUtil.OnCheckIsAuthCallBack() {
                        @Override
                        public void taoBaoAuthResult(boolean isAuthorization) {
                            if (isAuthorization){
                                PlatformUtil.goWebViewCheckBaiC(context, bcWebUrl);
                            }else {
                                // AppCompatActivity is tested first because it extends
                                // FragmentActivity; with the branches reversed, the
                                // AppCompatActivity overload would never be chosen. Any other
                                // context leaves an unauthorized link unopened.
                                if (context instanceof AppCompatActivity){
                                    TaoBaoUtil.authorization((AppCompatActivity) context, bcWebUrl);
                                }else if (context instanceof FragmentActivity){
                                    TaoBaoUtil.authorization((FragmentActivity) context, bcWebUrl);
                                }
                            }
                        }
                    });
                }
            }else{
                PlatformUtil.goWebViewCheckBaiC(context, bcWebUrl);
            }
        }
    }

    public static void goH5CustomerServer() {
        // Logs before the network check, then delegates to goH5WithToken, which adds the login
        // gate.
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_CUSTOMER_SERVER);
        if (checkNetworkIsOk()){
            goH5WithToken("https://h5.shop.example/customer");
        }
    }
    public static void goH5WithToken(String url){
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Bundle b = new Bundle();
            b.putString("key_web_view_url",
                    url+ "?token=" + TCUserMgr.getInstance().getUserToken());
            b.putBoolean("key_is_show_web_view_close_btn", true);
            ARouterUtils.navigation("/app/yyl/WebViewActivity", b);
        }
    }

    /**
     * goShortVideo, goSeeding, goWalkBrand and goInviteRank share this shape: login gate, then the
     * route with an empty Bundle.
     */
    public static void goShortVideo(){
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        ARouterUtils.navigation("/app/yyl/ShortVideoActivity", new Bundle());
    }

    public static void goSeeding(){
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        ARouterUtils.navigation("/app/yyl/SeedingActivity", new Bundle());
    }

    public static void goWalkBrand(){
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        ARouterUtils.navigation("/app/yyl/WalkBrandActivity", new Bundle());
    }

    public static void goInviteRank(){
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        ARouterUtils.navigation("/app/yyl/InviteRankActivity", new Bundle());
    }

    /**
     * Login gate, then the route with no bundle at all.
     */
    public static void goLiveIndex() {
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        ARouterUtils.navigation("/app/yyl/LiveIndexActivity");
    }

    /**
     * Logs the zone page, then starts HandbagPrdActivity directly with the given title, category
     * "318" and true; there is no login check.
     */
    public static void goHandbagPrdIndex(Context context, String activityTitle) {
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HANDBAG_ZONE);
        HandbagPrdActivity.start(context, activityTitle, "318", true);
    }

    /**
     * Sets key_is_dynamic_title to false and adds no close button, unlike openWebView and
     * goWebViewAuth.
     */
    public static void goWebView(String webUrl) {
        if (!TextUtils.isEmpty(webUrl)) {
            Bundle b = new Bundle();
            b.putString("key_web_view_url",webUrl);
            b.putBoolean("key_is_dynamic_title",false);
            ARouterUtils.navigation("/app/yyl/WebViewActivity", b);
        }
    }

    /**
     * Opens the URL through AlibcTrade.openByUrl with the given Activity; the result arrives only
     * through the callback, which logs it.
     */
    public static void goBcWebView(Activity activity, String webUrl) {
        LogUtils.d(TAG,"goBcWebView...." + webUrl);
        // Plain WebViewClient and WebChromeClient instances are passed in, adding no custom page
        // handling.
        WebViewClient client = new WebViewClient();

        WebChromeClient webChromeClient = new WebChromeClient();

        // Trims surrounding whitespace; a null or empty URL is passed on unchanged.
        if (!TextUtils.isEmpty(webUrl)){
            webUrl = webUrl.trim();
        }
        AlibcShowParams showParams = new AlibcShowParams();
        // The SDK picks the open method (Auto) for the "taobao" client, and
        // AlibcNativeFailModeJumpH5 sets jumping to an H5 page when the native open fails.
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("taobao");
        showParams.setBackUrl("");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTaokeParams taoKeParams = new AlibcTaokeParams("", "", "");
        taoKeParams.setPid("YOUR_TAOKE_PID");
        // exParams stays empty, and the title argument of openByUrl is an empty string.
        HashMap<String, String> exParams = new HashMap<>();
        AlibcTrade.openByUrl(activity, "", webUrl, null, client, webChromeClient,showParams,taoKeParams ,exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i("BcWebViewActivity", "request success");
            }

            @Override
            public void onFailure(int i, String s) {
                // Every failure is logged with its code and message; only code -1 also shows the
                // SDK message to the user as a toast.
                AlibcLogger.e("BcWebViewActivity", "code=" + i + ", msg=" + s);
                if (i == -1) {
                    Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets key_is_hide_web_view_header; no title or close-button keys.
     */
    public static void goWebViewHideHeader(String webUrl) {
        if (!TextUtils.isEmpty(webUrl)) {
            Bundle b = new Bundle();
            b.putString("key_web_view_url", webUrl);
            b.putBoolean("key_is_hide_web_view_header", true);
            ARouterUtils.navigation("/app/yyl/WebViewActivity", b);
        }
    }

    /**
     * Category search with key_position 1 and no keyword.
     */
    public static void goSearchSelfPrdList(String categoryId) {
        Bundle b = new Bundle();
        b.putString("key_category_id", categoryId);
        b.putInt("key_position", 1);
        ARouterUtils.navigation("/app/yyl/SearchPrdListActivity", b);
    }

    /**
     * Fixed list: flag 7 with category "174" and header type 1.
     */
    public static void goShopkeeperGiftBag() {
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", "店主礼包专区");
        bundle.putInt("key_header_type", 1);
        bundle.putInt("key_activity_flag", 7);
        bundle.putString("key_category_id","174");
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", bundle);
    }

    /**
     * Same title as goMoreSelfSecKill but flag 0 instead of 13, so the receiver tells the two
     * apart only by the flag.
     */
    public static void goMoreSecKill() {
        Bundle b = new Bundle();
        b.putString("key_activity_title", "限时秒杀");
        b.putInt("key_activity_flag", 0);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
    }

    /**
     * Fixed list with flag 14 and no header type.
     */
    public static void goSalePrdList() {
        Bundle b = new Bundle();
        b.putString("key_activity_title", "特价商品");
        b.putInt("key_activity_flag", 14);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
    }

    /**
     * A null or empty title falls back to a fixed default before it is stored.
     */
    public static void goPrdTopActivity(String activityTitle) {
        activityTitle = TextUtils.isEmpty(activityTitle)? "心选排行榜":activityTitle;
        Bundle b = new Bundle();
        b.putString("key_activity_title", activityTitle);
        ARouterUtils.navigation("/app/yyl/PrdTopActivity", b);
    }

    /**
     * The title defaults as in goPrdTopActivity. The share title is a fixed prefix plus the
     * resolved title, so an empty title yields the prefix plus the default.
     */
    public static void goActPromotionPrdList(String activityTitle) {
        Bundle b = new Bundle();
        activityTitle = TextUtils.isEmpty(activityTitle)? "活动专区":activityTitle;
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_ACT_PROMOTION);
        b.putString("key_activity_title", activityTitle);
        b.putString("key_activity_header_share_link", "http://h5.shop.example/activity");
        b.putString("key_activity_header_share_title", "乐享购品牌"+activityTitle);
        b.putInt("key_header_type", 1);
        b.putInt("key_activity_flag", 15);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
    }

    /**
     * Opens only for a list that ListUtil.isNotEmpty accepts and a position below its size;
     * otherwise nothing happens. Example: three URLs with position 2 opens at the third image,
     * while position 3 opens nothing.
     */
    public static void goPreviewBigImage(Context mContext, List<String> imagesUrl, int position) {
        if (ListUtil.isNotEmpty(imagesUrl)) {
            if (imagesUrl.size() > position) {
                Intent intent = new Intent(mContext, PreviewBigImageActivity.class);
                List<PhotoImgInfo> photoImgInfos = new ArrayList<>();
                for (int i = 0; i < imagesUrl.size(); i++) {
                    PhotoImgInfo photoImgInfo = new PhotoImgInfo(imagesUrl.get(i));
                    photoImgInfos.add(photoImgInfo);
                }
                // The URLs are wrapped as PhotoImgInfo objects in an ArrayList, which is
                // Serializable, so the cast holds; the elements must be serializable too for the
                // extra to be written.
                intent.putExtra("extra_image_info", (Serializable) photoImgInfos);
                intent.putExtra("extra_image_list_position", position);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Share title and page title fall back to different defaults when activityTitle is empty; a
     * non-empty title is used for both.
     */
    public static void goCustomizationList(String activityTitle) {
        String shareTitle = TextUtils.isEmpty(activityTitle)? "轻奢生活专区":activityTitle;
        Bundle b = new Bundle();
        b.putString("key_activity_title", TextUtils.isEmpty(activityTitle)? "轻奢定制":activityTitle);
        b.putInt("key_header_type", 1);
        b.putString("key_activity_header_share_link", "http://h5.shop.example/lightLuxury");
        b.putString("key_activity_header_share_title", "乐享购品牌"+shareTitle);
        b.putInt("key_activity_flag", 19);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
    }

    /**
     * The title is set to empty, and the money string travels as key_value with flag 16.
     */
    public static void goLiveRedEnvelopeResult(String redEnvelopeMoney) {
        Bundle b = new Bundle();
        b.putString("key_activity_title", "");
        b.putString("key_value", redEnvelopeMoney);
        b.putInt("key_header_type", 3);
        b.putInt("key_activity_flag", 16);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
    }

    /**
     * Fixed list with flag 17.
     */
    public static void goWalletRechargeRecord() {
        Bundle b = new Bundle();
        b.putString("key_activity_title", "充值记录");
        b.putInt("key_header_type", 1);
        b.putInt("key_activity_flag", 17);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
    }

    /**
     * view must be non-null because its id is the debounce key. The page is logged only after
     * navigation, and not at all for a fast repeat click.
     */
    public static void goWalletBill(View view) {
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("key_activity_title", "账单");
        b.putInt("key_header_type", 1);
        b.putInt("key_activity_flag", 18);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_WALLET_BILL);
    }

    /**
     * Same title as goMoreSecKill, told apart by flag 13.
     */
    public static void goMoreSelfSecKill() {
        Bundle b = new Bundle();
        b.putString("key_activity_title", "限时秒杀");
        b.putInt("key_activity_flag", 13);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
    }

    /**
     * categoryId goes in as given with flag 8.
     */
    public static void goPurchasingZone(String categoryId) {
        Bundle b = new Bundle();
        b.putString("key_activity_title", "采购专区");
        b.putInt("key_header_type", 1);
        b.putInt("key_activity_flag", 8);
        b.putString("key_category_id", categoryId);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
    }

    /**
     * Caller-supplied title and value with flag 11.
     */
    public static void goPromotionSale(String value, String title) {
        Bundle b = new Bundle();
        b.putString("key_activity_title", title);
        b.putInt("key_header_type", 1);
        b.putInt("key_activity_flag", 11);
        b.putString("key_value", value);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
    }

    /**
     * Caller-supplied title with flag 12 and no value.
     */
    public static void goPromotionJdSale(String title) {
        Bundle b = new Bundle();
        b.putString("key_activity_title", title);
        b.putInt("key_header_type", 1);
        b.putInt("key_activity_flag", 12);
        ARouterUtils.navigation("/app/yyl/CommonListFragmentActivity", b);
    }


    /**
     * Title overload: sets key_activity_title but no dynamic-title or close-button flag.
     */
    public static void goWebView(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            Bundle b = new Bundle();
            b.putString("key_web_view_url",url);
            b.putString("key_activity_title",title);
            ARouterUtils.navigation("/app/yyl/WebViewActivity", b);
        }
    }

    /**
     *    隐私政策、用户协议等webview页面
     * */
    public static void goPrivacyPolicyWebView(String url, String title) {
        // Uses PrivacyServiceWebActivity instead of WebViewActivity and turns on zoom support.
        if (!TextUtils.isEmpty(url)) {
            Bundle b = new Bundle();
            b.putString("key_web_view_url",url);
            b.putString("key_activity_title",title);
            b.putBoolean("key_web_view_support_zoom", true);
            ARouterUtils.navigation("/app/yyl/PrivacyServiceWebActivity", b);
        }
    }

    public static void goPrivacyPolicy() {
        // Network-gated fixed page; goUserAgreement is the same with its own URL and title.
        if (checkNetworkIsOk()){
            goPrivacyPolicyWebView("http://www.shop.example/MP/privacy_policy.html","隐私政策");
        }
    }

    public static void goUserAgreement() {
        if (checkNetworkIsOk()){
            goPrivacyPolicyWebView("http://www.shop.example/MP/user_agreement.html","用户协议");
        }
    }


    /**
     * Network-gated. It passes the calling activity and requestCode to the ARouterUtils overload,
     * unlike the two-argument goPlayLive, which sends only the room id and the _id value.
     */
    public static void goPlayLive(String roomId, String liveRoomId, String liveRoomsId, String pilotNickName,
                                  String pilotCoverPic, Activity activity, int requestCode, String liveId) {
        if (checkNetworkIsOk()){
            Bundle b = new Bundle();
            b.putString("room_id", roomId);
            b.putString("live_id", liveId);
            b.putString("live_room_id", liveRoomId);
            b.putString("_id", liveRoomsId);
            b.putString("pusher_nickname", pilotNickName);
            b.putString("pusher_avatar", pilotCoverPic);
            ARouterUtils.navigation("/app/yyl/TCAudienceActivity", b, activity, requestCode);
        }
    }

    public static void goPlayLive(String roomId, String liveRoomsId) {
        if (checkNetworkIsOk()){
            Bundle b = new Bundle();
            b.putString("room_id", roomId);
            b.putString("_id", liveRoomsId);
            ARouterUtils.navigation("/app/yyl/TCAudienceActivity", b);
        }
    }

    /**
     * When AliUtil reports no connection it shows a toast and returns false; callers stop silently
     * on false because the toast has already been shown.
     */
    public static boolean checkNetworkIsOk() {
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.showBlackToast("无网络");
            return false;
        }
        return true;
    }

    /**
     * Compares the parsed member fee rule id with 1. Example: "0" gives 0 < 1, true; "1" or "2"
     * gives false.
     */
    public static boolean lessThanShopkeeper(){
        return ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId())
                < ParseUtil.parseInt(Integer.valueOf(1));
    }

    //开启app-webview新页面
    public static void goWebView1CloseBtn(final String mUrl) {
        // Asks the Kepler web view service to open the URL using the application instance. The
        // status callback hops to the UI thread through UIHandlerUtil before acting, since
        // openWebView starts a screen. Statuses 0, 1, 7 and 8 end there; any other status, and a
        // JSONException from the call, reopen the same URL through openWebView.
        try {
            KeplerApiManager.getWebViewService().openAppWebViewPage(LibApplication.getInstance(),
                    mUrl,
                    new KeplerAttachParameter(),
                    new OpenAppAction() {
                        @Override
                        public void onStatus(int status, final String url) {
                            UIHandlerUtil.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("KeplerOpenWebView", "返回结果status " + status);
                                    // 其它状态改用自己的webview打开
                                    switch (status) {
                                        case 0:
                                        case 1:
                                        case 7:
                                        case 8:
                                            break;
                                        default:
                                            // Uses the captured mUrl, not the url passed to
                                            // onStatus.
                                            openWebView(mUrl);
                                    }
                                }
                            });
                        }
                    },
                    0,
                    new OpenSchemeCallback() {
                        @Override
                        public void callback(String url) {
                            // The scheme callback only logs; it opens nothing.
                            Log.e("KeplerOpenWebView", "KeplerOpenWebView 返回结果Scheme callback：" + url);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            openWebView(mUrl);
        }
    }

    /**
     * Callback that reports success with an int platform flag, the same kind of int the
     * key_platform_flag extras above carry.
     */
    public interface PlatformAuthorizationCallBack {
        void authorizationSuccess(int platformFlag);
    }

    /**
     * Last fallback of goWebView1CloseBtn. When WebViewUtil.isBrowserOpenH5 accepts the URL it
     * posts BrowserOpenH5Event for a subscriber to handle; otherwise it opens WebViewActivity with
     * a dynamic title and a close button.
     */
    private static void openWebView(String mUrl) {
        if (WebViewUtil.isBrowserOpenH5(mUrl)){
            EventBus.getDefault().post(new BrowserOpenH5Event(mUrl));
        }else{
            Bundle b = new Bundle();
            b.putString("key_web_view_url", mUrl);
            b.putBoolean("key_is_dynamic_title", true);
            b.putBoolean("key_is_show_web_view_close_btn", true);
            ARouterUtils.navigation("/app/yyl/WebViewActivity", b);
        }
    }

}
