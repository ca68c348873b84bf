/*
 * Turns screen visits and named UI events into statistics uploads, each a JSON POST carrying a
 * page-name label. A caller passes either an Android Context, which getPageLogName maps to a label
 * by its exact runtime class, or a label string directly. The two public pageLog entry points drop
 * empty labels and return early when AliUtil.isNetworkConnected() reports no connection. Otherwise
 * they hand the upload to the shared fixed executor from AppConfig. pageLogOnlyOne adds a per-user
 * filter: it skips labels already stored in TCUserMgr's clicked-page list, and that list gains an
 * entry only after the server answers with code 0.
 */
package com.prirevo.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.prirevo.app.bean.LogStatisticsParams;
import com.prirevo.app.live.TCAudienceActivity;
import com.prirevo.app.live.TCLivePreviewActivity;
import com.prirevo.app.live.TCPlaybackActivity;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.ui.activity.CarveUpRecordActivity;
import com.prirevo.app.ui.activity.FansDetailActivity;
import com.prirevo.app.ui.activity.IncomeSettlementDetailActivity;
import com.prirevo.app.ui.activity.JdIndexActivity;
import com.prirevo.app.ui.activity.MessageTypeListActivity;
import com.prirevo.app.ui.activity.MyCollectActivity;
import com.prirevo.app.ui.activity.MyCouponActivity;
import com.prirevo.app.ui.activity.MyEvaluateActivity;
import com.prirevo.app.ui.activity.MyFansActivity;
import com.prirevo.app.ui.activity.MyOrderActivity;
import com.prirevo.app.ui.activity.MyRefundActivity;
import com.prirevo.app.ui.activity.PaymentBalanceActivity;
import com.prirevo.app.ui.activity.PddIndexActivity;
import com.prirevo.app.ui.activity.RechargeActivity;
import com.prirevo.app.ui.activity.SettingActivity;
import com.prirevo.app.ui.activity.StorePerformanceActivity;
import com.prirevo.app.ui.activity.TaoBaoIndexActivity;
import com.prirevo.app.ui.activity.UpdateToShopkeeperActivity;
import com.prirevo.app.ui.activity.WalletActivity;
import com.prirevo.app.ui.activity.WithdrawActivity;
import com.prirevo.app.ui.activity.WithdrawRecordActivity;
import com.prirevo.app.ui.activity.WphIndexActivity;
import com.prirevo.app.ui.activity2.AddLivePrepareActivity;
import com.prirevo.app.ui.activity2.AddSeedingActivity;
import com.prirevo.app.ui.activity2.BagBagActivity;
import com.prirevo.app.ui.activity2.CheckAreaBuyActivity;
import com.prirevo.app.ui.activity2.HandbagVipFansActivity;
import com.prirevo.app.ui.activity2.HandbagZoneActivity;
import com.prirevo.app.ui.activity2.SeedingActivity;
import com.prirevo.app.ui.activity2.SeedingDetailActivity;
import com.prirevo.app.util.net.logging.Level;
import com.prirevo.app.util.net.logging.LoggingInterceptor;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.vector.update_app.utils.AppUpdateUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;

/**
 * All members are static, so callers never create an instance; the labels below are the
 * operationTheme values that end up in the uploaded LogStatisticsParams.
 */
public class LogStatisticsUtils {

    /**
     * These labels are public, static and not final, so any code can reassign one at run time, and
     * the new text is what later uploads and the activity mapping return.
     */
    public static String PAGE_NAME_HOME = "首页";
    public static String PAGE_NAME_LIVE = "直播";
    public static String PAGE_NAME_BAG_BAG = "包包";
    public static String PAGE_NAME_MESSAGE_TYPE_LIST = "消息";
    public static String PAGE_NAME_MINE = "个人中心";
    public static String PAGE_NAME_PROMOTION = "电商促销";
    public static String PAGE_NAME_HANDBAG_ZONE = "悦月领";
    public static String PAGE_NAME_CUSTOMER_SERVER = "客服中心";
    public static String PAGE_NAME_SCAN = "扫描";
    public static String PAGE_NAME_SEARCH = "搜索";
    public static String PAGE_NAME_SIGN_IN = "签到";
    public static String PAGE_NAME_HOME_YJGZL_DIALOG = "红包助力弹框";
    public static String PAGE_NAME_HOME_AD_DIALOG = "弹框广告";
    public static String PAGE_NAME_HOME_CENTER_BANNER = "首页中部轮播";
    public static String PAGE_NAME_HOME_TOP_BANNER = "首页头部轮播";
    public static String PAGE_NAME_HOME_ACT = "首页活动";
    public static String PAGE_NAME_HOME_SEC_KILL = "首页限时秒杀";
    public static String PAGE_NAME_HOME_ACT_DIALOG = "系统弹框";
    public static String PAGE_NAME_HOME_TAB = "首页分类";
    public static String PAGE_NAME_CART = "购物车";

    public static String PAGE_NAME_PROMOTION_TB = "聚划算";
    public static String PAGE_NAME_PROMOTION_SEC_KILL = "淘宝秒杀";
    public static String PAGE_NAME_PROMOTION_9_9 = "9.9专区";
    public static String PAGE_NAME_PROMOTION_JD = "京爆榜";
    public static String PAGE_NAME_ACT_PROMOTION = "活动促销";
    public static String PAGE_NAME_LIVE_PRD = "直播商品";
    public static String PAGE_NAME_PROMOTION_BANNER = "电商促销轮播";
    public static String PAGE_NAME_LIVE_FEATURED = "直播精选";
    public static String PAGE_NAME_LIVE_ATTENTION = "直播关注";
    public static String PAGE_NAME_LIVE_SHORT_VIDEO = "直播短视频";

    public static String PAGE_NAME_BILLIONS_SUBSIDIES = "百亿补贴";

    public static String PAGE_NAME_PC_EXIT = "退出账号";
    public static String PAGE_NAME_PC_USER_POSTER = "邀请好友";
    public static String PAGE_NAME_PC_QR = "名片";
    public static String PAGE_NAME_PC_MATERIEL = "地推物料";
    public static String PAGE_NAME_PC_TUTOR_WX = "添加导师微信";
    public static String PAGE_NAME_PC_FLOW_RADAR = "流量雷达";
    public static String PAGE_NAME_PC_ADDRESS = "添加收货地址";
    public static String PAGE_NAME_JSQ_PUBLICITY_MATERIALS = "宣传素材";
    public static String PAGE_NAME_JSQ_GOOD_PRD = "每日好货";
    public static String PAGE_NAME_HANDBAG_VIP_FANS = "VIP粉丝";
    public static String PAGE_NAME_SHOPKEEPER_GIFT_BAG = "店主礼包专区";

    public static String PAGE_NAME_CHECK_USER_AREA = "查一查";

    //公用的
    public static String PAGE_NAME_MY_HANDBAG = "我的包";
    /**
     * The labels in this group are the ones getPageLogName returns for specific activities, though
     * callers may also pass them to pageLog(String) directly.
     */
    public static String PAGE_NAME_MY_EVALUATE = "我的评价";
    public static String PAGE_NAME_MY_COLLECT = "商品收藏";
    public static String PAGE_NAME_MY_FANS = "粉丝";
    public static String PAGE_NAME_FANS_DETAIL = "粉丝详情";
    public static String PAGE_NAME_MY_COUPON = "我的优惠券";
    public static String PAGE_NAME_PAYMENT_BALANCE = "货款余额";
    public static String PAGE_NAME_CARVE_UP_RECORD = "补贴记录";
    public static String PAGE_NAME_WITHDRAW = "提现";
    public static String PAGE_NAME_MY_REFUND = "退款/售后";
    public static String PAGE_NAME_SETTING = "设置";
    public static String PAGE_NAME_MY_ORDER = "我的订单";
    public static String PAGE_NAME_ADD_LIVE_PREPARE = "创建直播预告";
    public static String PAGE_NAME_INCOME_SETTLEMENT_DETAIL = "收益明细";
    public static String PAGE_NAME_UPDATE_TO_SHOPKEEPER = "升级店主";
    public static String PAGE_NAME_WITHDRAW_RECORD = "提现记录";
    public static String PAGE_NAME_STORE_PERFORMANCE = "我的收益";
    public static String PAGE_NAME_PDD_INDEX = "拼多多专区";
    public static String PAGE_NAME_TB_INDEX = "淘宝专区";
    public static String PAGE_NAME_JD_INDEX = "京东专区";
    public static String PAGE_NAME_WPH_INDEX = "唯品会";
    public static String PAGE_NAME_WALLET = "钱包";
    public static String PAGE_NAME_YJG_POSTER = "云吉购邀请好友";
    public static String PAGE_NAME_WALLET_BILL = "账单";
    public static String PAGE_NAME_RECHARGE = "充值";
    public static String PAGE_NAME_SEEDING = "种草";

    /**
     * Matches on the exact class name string, so a subclass of a listed activity falls through to
     * the empty result; the first matching branch wins, and several activities share one label.
     */
    private static String getPageLogName(Context context) {
        // The three seeding screens all report the same PAGE_NAME_SEEDING label, so the server
        // cannot tell them apart.
        if (context.getClass().getName().equals(AddSeedingActivity.class.getName())) {
            return PAGE_NAME_SEEDING;
        } else if (context.getClass().getName().equals(SeedingActivity.class.getName())) {
            return PAGE_NAME_SEEDING;
        } else if (context.getClass().getName().equals(SeedingDetailActivity.class.getName())) {
            return PAGE_NAME_SEEDING;
        } else if (context.getClass().getName().equals(StorePerformanceActivity.class.getName())) {
            return PAGE_NAME_STORE_PERFORMANCE;
        } else if (context.getClass().getName().equals(MyCollectActivity.class.getName())) {
            return PAGE_NAME_MY_COLLECT;
        } else if (context.getClass().getName().equals(MyEvaluateActivity.class.getName())) {
            return PAGE_NAME_MY_EVALUATE;
        } else if (context.getClass().getName().equals(MyFansActivity.class.getName())) {
            return PAGE_NAME_MY_FANS;
        } else if (context.getClass().getName().equals(MyCouponActivity.class.getName())) {
            return PAGE_NAME_MY_COUPON;
        } else if (context.getClass().getName().equals(PaymentBalanceActivity.class.getName())) {
            return PAGE_NAME_PAYMENT_BALANCE;
        } else if (context.getClass().getName().equals(CarveUpRecordActivity.class.getName())) {
            return PAGE_NAME_CARVE_UP_RECORD;
        } else if (context.getClass().getName().equals(WithdrawActivity.class.getName())) {
            return PAGE_NAME_WITHDRAW;
        } else if (context.getClass().getName().equals(MyRefundActivity.class.getName())) {
            return PAGE_NAME_MY_REFUND;
        } else if (context.getClass().getName().equals(SettingActivity.class.getName())) {
            return PAGE_NAME_SETTING;
        } else if (context.getClass().getName().equals(MessageTypeListActivity.class.getName())) {
            return PAGE_NAME_MESSAGE_TYPE_LIST;
        } else if (context.getClass().getName().equals(UpdateToShopkeeperActivity.class.getName())) {
            return PAGE_NAME_UPDATE_TO_SHOPKEEPER;
        } else if (context.getClass().getName().equals(FansDetailActivity.class.getName())) {
            return PAGE_NAME_FANS_DETAIL;
        } else if (context.getClass().getName().equals(PddIndexActivity.class.getName())) {
            return PAGE_NAME_PDD_INDEX;
        } else if (context.getClass().getName().equals(TaoBaoIndexActivity.class.getName())) {
            return PAGE_NAME_TB_INDEX;
        } else if (context.getClass().getName().equals(JdIndexActivity.class.getName())) {
            return PAGE_NAME_JD_INDEX;
        } else if (context.getClass().getName().equals(WphIndexActivity.class.getName())) {
            return PAGE_NAME_WPH_INDEX;
        } else if (context.getClass().getName().equals(WalletActivity.class.getName())) {
            return PAGE_NAME_WALLET;
        } else if (context.getClass().getName().equals(RechargeActivity.class.getName())) {
            return PAGE_NAME_RECHARGE;
        } else if (context.getClass().getName().equals(IncomeSettlementDetailActivity.class.getName())) {
            return PAGE_NAME_INCOME_SETTLEMENT_DETAIL;
        } else if (context.getClass().getName().equals(WithdrawRecordActivity.class.getName())) {
            return PAGE_NAME_WITHDRAW_RECORD;
        } else if (context.getClass().getName().equals(MyOrderActivity.class.getName())) {
            return PAGE_NAME_MY_ORDER;
        } else if (context.getClass().getName().equals(TCLivePreviewActivity.class.getName())) {
            return PAGE_NAME_LIVE;
        } else if (context.getClass().getName().equals(TCPlaybackActivity.class.getName())) {
            return PAGE_NAME_LIVE;
        } else if (context.getClass().getName().equals(TCAudienceActivity.class.getName())) {
            return PAGE_NAME_LIVE;
        } else if (context.getClass().getName().equals(AddLivePrepareActivity.class.getName())) {
            return PAGE_NAME_ADD_LIVE_PREPARE;
        } else if (context.getClass().getName().equals(CheckAreaBuyActivity.class.getName())) {
            return PAGE_NAME_CHECK_USER_AREA;
        } else if (context.getClass().getName().equals(HandbagVipFansActivity.class.getName())) {
            return PAGE_NAME_HANDBAG_VIP_FANS;
        } else if (context.getClass().getName().equals(HandbagZoneActivity.class.getName())) {
            return PAGE_NAME_HANDBAG_ZONE;
        } else if (context.getClass().getName().equals(BagBagActivity.class.getName())) {
            return PAGE_NAME_BAG_BAG;
        } else {
            // An empty label means "not tracked": pageLog(String) rejects it with
            // TextUtils.isEmpty, so an unlisted activity causes no upload at all.
            return "";
        }
    }

    /**
     * Takes the screen itself, usually passed as "this" from an activity; adding a new tracked
     * screen means adding a branch to getPageLogName.
     */
    public static void pageLog(Context context) {
        // A null context is ignored quietly rather than reaching getClass() and throwing.
        if (context == null) {
            return;
        }

        // The same connectivity check runs again in pageLog(String); this earlier one also skips
        // the class-name lookup when offline.
        if (!AliUtil.isNetworkConnected()) {
            return;
        }

        pageLog(getPageLogName(context));
    }

    /**
     * Uploads a label at most once per user, as tracked in TCUserMgr's clicked-page list; used for
     * events that count only on the first occurrence.
     */
    public static void pageLogOnlyOne(String operationTheme) {
        if (TextUtils.isEmpty(operationTheme)) {
            return;
        }

        if (!AliUtil.isNetworkConnected()) {
            return;
        }

        // The key is the label text with the current user id appended, so the same label for user
        // "42" and user "43" gives two keys, and each user is counted once. The list is only read
        // here; entries are added in onSuccess.
        if (ListUtil.hasContains(TCUserMgr.getInstance().getClickedPageNameList(), operationTheme + TCUserMgr.getInstance().getUserId())) {
            return;
        }

        // The upload is queued on the shared fixed executor, so the caller returns at once and
        // never waits for the request to be set up.
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Passing true makes the success callback record the key; until that happens,
                // further calls for the same label and user will queue more uploads.
                startUploadPageLog(operationTheme, true);
            }
        });
    }

    /**
     * Uploads a label every time it is called, with no per-user filter, so each screen visit
     * counts separately.
     */
    public static void pageLog(String operationTheme) {
        if (TextUtils.isEmpty(operationTheme)) {
            return;
        }

        if (!AliUtil.isNetworkConnected()) {
            return;
        }

        // Same executor as pageLogOnlyOne, so uploads from both entry points share one pool.
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                startUploadPageLog(operationTheme);
            }
        });
    }

    /**
     * Shorthand for repeatable uploads: isOnlyOne false means a successful response never touches
     * the clicked-page list.
     */
    private static void startUploadPageLog(String operationTheme) {
        startUploadPageLog(operationTheme, false);
    }

    /**
     * Builds and sends one POST; isOnlyOne only changes what onSuccess does with the response.
     */
    private static void startUploadPageLog(String operationTheme, boolean isOnlyOne) {
        // Logged through LogUtils.e for every upload, together with the user id and label.
        LogUtils.e("LogStatisticsUtils", TCUserMgr.getInstance().getUserId() + " " + "上报日志：" + operationTheme);
        // The request body is LogStatisticsParams built from the label alone, serialized with
        // FastJsonUtils on the next lines.
        LogStatisticsParams params = new LogStatisticsParams(operationTheme);

        // The token is read from TCUserMgr on the worker thread, at upload time.
        String token = TCUserMgr.getInstance().getUserToken();
        String jsonJdPromotionList = FastJsonUtils.object2Json(params);

        // The path is relative; the baseUrl set below decides which host receives it.
        PostRequest request = EasyHttp.post("/goods/dataRadar/saveDataRadar");
        // The os and app_version headers go on every request, with or without a logged-in user.
        request.headers(new HttpHeaders("os", "android"));
        // The version code is joined with an empty string to make it a header value.
        request.headers(new HttpHeaders("app_version", AppUpdateUtils.getVersionCode(LibApplication.getInstance()) + ""));
        // A missing or empty token leaves the header off, so uploads for users who are not logged
        // in are still sent, just without a token.
        if (!TextUtils.isEmpty(token)) {
            request.headers(new HttpHeaders("token", token));
        }
        // Write, read and connect timeouts are each 30000 ms, and a failed request is retried up
        // to 5 times with 500 ms between attempts. Request and response bodies are logged only
        // when LogUtils.IS_OPEN_LOG is 1; any other value gives BASIC level with printing turned
        // off. sign(false) sends the request unsigned.
        request.baseUrl("https://api.app-backend.example")
                .writeTimeOut(30000L)
                .readTimeOut(30000L)
                .connectTimeout(30000L)
                .upJson(jsonJdPromotionList)
                .retryCount(5)
                .retryDelay(500)
                .addInterceptor(new LoggingInterceptor //内置的拦截器
                        .Builder()
                        .loggable(LogUtils.IS_OPEN_LOG == 1) //是否开启日志打印
                        .setLevel(LogUtils.IS_OPEN_LOG == 1 ? Level.BODY : Level.BASIC)
                        .log(4)
                        .request("LogStatisticsRequest")
                        .response("LogStatisticsResponse")
                        .build())
                .sign(false)
                .execute(new CallBack<String>() {
                    // Nothing is needed before the request starts.
                    @Override
                    public void onStart() {

                    }

                    // Only writes a log line; the clicked-page bookkeeping happens in onSuccess.
                    @Override
                    public void onCompleted() {
                        LogUtils.i("LogStatisticsUtils", "请求完成");
                    }

                    // Only logs, with no detail from the exception; since the key is not recorded,
                    // a later pageLogOnlyOne call for the same label and user will try the upload
                    // again.
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.e("LogStatisticsUtils", "请求错误");
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed into HttpResult, and only a code of 0 counts as
                        // accepted.
                        HttpResult httpResult = FastJsonUtils.parseObject(response, HttpResult.class);
                        // isOnlyOne is captured from the enclosing call, so repeatable uploads
                        // skip this branch whatever the code is.
                        if (isOnlyOne && httpResult.getCode() == 0) {
                            // The key is built as in the check in pageLogOnlyOne, label followed
                            // by user id, and the user id is read again here, when the response
                            // arrives.
                            TCUserMgr.getInstance().getClickedPageNameList().add(operationTheme + TCUserMgr.getInstance().getUserId());
                        }

                        // This line is written for every parsed response, including those with a
                        // non-zero code.
                        LogUtils.i("LogStatisticsUtils", "请求成功");
                    }
                });
    }
}
