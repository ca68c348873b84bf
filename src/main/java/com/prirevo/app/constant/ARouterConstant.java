/*
 * Gathers screen paths as shared string constants, so callers can name a page through a constant
 * instead of repeating the literal. Each value has the form /app/yyl/ followed by a page name
 * ending in Activity. The class holds no logic, so nothing here checks that the values are unique
 * or that each one matches the page it is meant to reach.
 */
package com.prirevo.app.constant;

/**
 * Every member is a public static final String set from a literal, which makes each one a
 * compile-time constant. Java copies the value into any class that uses it, so changing a path
 * requires recompiling those classes as well. The class has no methods or instance fields.
 */
public class ARouterConstant {

    /**
     * 登录页面
     */
    public static final String LOGIN_ACTIVITY = "/app/yyl/LoginActivity";
    /**
     * 手机号验证码登录页面
     */
    public static final String PHONE_CODE_LOGIN_ACTIVITY = "/app/yyl/PhoneCodeLoginActivity";
    /**
     * 用户名+密码登录页面
     */
    public static final String USER_PWD_LOGIN_ACTIVITY = "/app/yyl/UserPwdLoginActivity";
    /**
     * 注册页面
     */
    public static final String REGISTER_ACTIVITY = "/app/yyl/RegisterActivity";
    /**
     * 找回密码页面
     */
    public static final String RETRIEVE_PWD_ACTIVITY = "/app/yyl/RetrievePwdActivity";
    /**
     * 修改密码页面
     */
    public static final String MODIFY_PWD_ACTIVITY = "/app/yyl/ModifyPwdActivity";
    /**
     * 商品详情
     */
    public static final String GOODS_DETAIL_ACTIVITY = "/app/yyl/GoodsDetailActivity";
    /**
     * 平台商品详情
     */
    public static final String PLATFORM_GOODS_DETAIL_ACTIVITY = "/app/yyl/PlatformGoodsDetailActivity";
    /**
     * 个人信息二维码
     */
    public static final String MY_QR_CODE_ACTIVITY = "/app/yyl/MyQrCodeActivity";
    /**
     * 商品评价列表页
     */
    public static final String PRD_EVALUATE_LIST_ACTIVITY = "/app/yyl/EvaluateListActivity";
    /**
     * 我的评价
     */
    public static final String MY_EVALUATE_ACTIVITY = "/app/yyl/MyEvaluateActivity";
    /**
     * 晒单评价
     */
    public static final String ADD_EVALUATE_ACTIVITY = "/app/yyl/AddEvaluateActivity";
    /**
     * 种草
     */
    public static final String SEEDING_ACTIVITY = "/app/yyl/SeedingActivity";
    /**
     * 发布种草
     */
    public static final String ADD_SEEDING_ACTIVITY = "/app/yyl/AddSeedingActivity";
    /**
     * 种草详情
     */
    public static final String SEEDING_DETAIL_ACTIVITY = "/app/yyl/SeedingDetailActivity";
    /**
     * 商品分类列表
     */
    public static final String CATEGORY_PRD_LIST_ACTIVITY = "/app/yyl/CategoryPrdListActivity";
    /**
     * 拼团专区
     */
    public static final String MORE_GROUP_PRD_LIST_ACTIVITY = "/app/yyl/MoreGroupPrdListActivity";
    /**
     * 商品搜索
     */
    public static final String SEARCH_ACTIVITY = "/app/yyl/SearchActivity";
    /**
     * 商品二级分类列表
     */
    public static final String PRD_CATEGORY_LIST_ACTIVITY = "/app/yyl/PrdCategoryListActivity";

    /**
     * 搜索商品列表
     */
    public static final String SEARCH_PRD_LIST_ACTIVITY = "/app/yyl/SearchPrdListActivity";

    /**
     * 外链接网页功能
     */
    public static final String WEB_VIEW_ACTIVITY = "/app/yyl/WebViewActivity";
    /**
     * 收货地址列表
     */
    public static final String ADDRESS_LIST_ACTIVITY = "/app/yyl/AddressListActivity";
    /**
     * 选择地址：省市区
     */
    public static final String CITY_LIST_ACTIVITY = "/app/yyl/CityListActivity";
    /**
     * 添加或修改收货地址
     */
    public static final String ADD_MODIFY_ADDRESS_ACTIVITY = "/app/yyl/AddOrModifyAddressActivity";
    /**
     * 选择团单地址地址列表
     */
    public static final String QDD_ADDRESS_LIST_ACTIVITY = "/app/yyl/QddAddressListActivity";
    /**
     * 添加或修改团单地址
     */
    public static final String ADD_MODIFY_QDD_ADDRESS_ACTIVITY = "/app/yyl/AddOrModifyQddAddressActivity";
    /**
     * 支付结果通知页
     */
    public static final String ORDER_PAY_RESULT_ACTIVITY = "/app/yyl/OrderPayResultActivity";
    /**
     * 我的团单列表/爆团列表
     */
    public static final String GROUP_DB_LIST_ACTIVITY = "/app/yyl/GroupDbListActivity";
    /**
     * 团单支付结果
     */
    public static final String GROUP_ORDER_PAY_RESULT_ACTIVITY = "/app/yyl/GroupOrderPayResultActivity";

    /**
     * 队爆订单支付结果
     */
    public static final String GROUP_DB_ORDER_PAY_RESULT_ACTIVITY = "/app/yyl/GroupDbOrderPayResultActivity";

    /**
     * 物流信息
     */
    public static final String LOGISTICS_ACTIVITY = "/app/yyl/LogisticsActivity";

    /**
     * 我的收藏
     */
    public static final String MY_COLLECT_ACTIVITY = "/app/yyl/MyCollectActivity";

    /**
     * 关于我们
     */
    public static final String ABOUT_OURS_ACTIVITY = "/app/yyl/AboutOursActivity";

    /**
     * 测试页面
     */
    public static final String TEST_UI_ACTIVITY = "/app/yyl/TestUiActivity";
    /**
     * 拼团专区 + 特惠专区
     */
    public static final String CLOUD_BUY_INDEX_ACTIVITY = "/app/yyl/CloudsBuyIndexActivity";
    /**
     * This entry has no descriptive comment of its own; like the rest, its value is the /app/yyl/
     * prefix followed by the page name.
     */
    public static final String MORE_PROMOTION_SEC_KILL_ACTIVITY = "/app/yyl/MorePromotionSecKillActivity";
    /**
     * 拼多多
     */
    public static final String PDD_INDEX_ACTIVITY = "/app/yyl/PddIndexActivity";
    /**
     * 淘宝
     */
    public static final String TAO_BAO_INDEX_ACTIVITY = "/app/yyl/TaoBaoIndexActivity";
    /**
     * 京东
     */
    public static final String JD_INDEX_ACTIVITY = "/app/yyl/JdIndexActivity";
    /**
     * 平台专区
     */
    public static final String WPH_INDEX_ACTIVITY = "/app/yyl/WphIndexActivity";
    /**
     * 抖音专区
     */
    public static final String DY_INDEX_ACTIVITY = "/app/yyl/DyIndexActivity";
    /**
     * 带货专属工具
     */
    public static final String SHORT_VIDEO_ACTIVITY = "/app/yyl/ShortVideoActivity";
    /**
     * 我的带货
     */
    public static final String PLAY_SHORT_VIDEO_LIST_ACTIVITY = "/app/yyl/PlayShortVideoListActivity";
    /**
     * 添加带货
     */
    public static final String ADD_SHORT_VIDEO_ACTIVITY = "/app/yyl/AddShortVideoActivity";
    /**
     * 创建生成跳社群分享
     */
    public static final String CREATE_SHARE_ACTIVITY = "/app/yyl/CreateShareActivity";
    /**
     * 发红包
     */
    public static final String LIVE_SEND_RED_ENVELOPE_ACTIVITY = "/app/yyl/LiveSendRedEnvelopeActivity";
    /**
     * 后台充值入口页面
     */
    public static final String NEW_RETAIL_RECHARGE_ACTIVITY = "/app/yyl/NewRetailRechargeActivity";
    /**
     * 用户选择充值页面
     */
    public static final String USER_CHOOSE_CHARGE_ACTIVITY = "/app/yyl/UserChooseChargeActivity";
    /**
     * 新零售选择用户页面
     */
    public static final String CHOOSE_NEW_RETAIL_USER_ACTIVITY = "/app/yyl/ChooseNewRetailUserActivity";
    /**
     * 充值页面
     */
    public static final String RECHARGE_ACTIVITY = "/app/yyl/RechargeActivity";

    /**
     * 申请退款
     */
    public static final String APPLY_REFUND_ACTIVITY = "/app/yyl/ApplyRefundActivity";
    /**
     * 退款详情
     */
    public static final String REFUND_DETAIL_ACTIVITY = "/app/yyl/RefundDetailActivity";

    /**
     * 1元购入口
     */
    public static final String ONE_YUAN_BUY_ACTIVITY = "/app/yyl/OneYuanBuyActivity";
    /**
     * 1元购规则说明页
     */
    public static final String ONE_YUAN_BUY_RULE_ACTIVITY = "/app/yyl/OneYuanBuyRuleActivity";

    /**
     * 直播首页
     */
    public static final String LIVE_INDEX_ACTIVITY = "/app/yyl/LiveIndexActivity";

    /**
     * 订单列表
     */
    public static final String MY_ORDER_ACTIVITY = "/app/yyl/MyOrderActivity";
    /**
     * 我的退款
     */
    public static final String MY_REFUND_ACTIVITY = "/app/yyl/MyRefundActivity";

    /**
     * 钱包
     */
    public static final String WALLET_ACTIVITY = "/app/yyl/WalletActivity";
    /**
     *  出单排行
     */
    public static final String INVITE_RANK_ACTIVITY = "/app/yyl/InviteRankActivity";
    /**
     * 确认订单页面
     */
    public static final String CONFIRM_ORDER_ACTIVITY = "/app/yyl/ConfirmOrderActivity";

    /**
     * 订单支付页面
     */
    public static final String ORDER_PAY_ACTIVITY = "/app/yyl/OrderPayActivity";
    /**
     * 设置页面
     */
    public static final String SETTING_ACTIVITY = "/app/yyl/SettingActivity";
    /**
     * 绑定银行卡
     */
    public static final String BIND_BANK_CARD_ACTIVITY = "/app/yyl/BindBankCardActivity";
    /**
     * 绑定支付宝
     */
    public static final String BIND_ZFB_ACTIVITY = "/app/yyl/BindZFBActivity";
    /**
     * 消息列表
     */
    public static final String MESSAGE_LIST_ACTIVITY = "/app/yyl/MessageListActivity";
    /**
     * 消息类型列表
     */
    public static final String MESSAGE_TYPE_LIST_ACTIVITY = "/app/yyl/MessageTypeListActivity";
    /**
     * 佣金消息
     */
    public static final String MESSAGE_COMMISSION_LIST_ACTIVITY = "/app/yyl/MessageCommissionListActivity";
    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL_ACTIVITY = "/app/yyl/OrderDetailActivity";
    /**
     * 我的卡券
     */
    public static final String MY_COUPON_ACTIVITY = "/app/yyl/MyCouponActivity";

    /**
     * 9.9元专区
     */
    public static final String MORE_PROMOTION_9_9_ACTIVITY = "/app/yyl/MorePromotion9_9Activity";
    /**
     * 成交商品
     */
    public static final String GOOD_DEAL_ACTIVITY = "/app/yyl/GoodDealActivity";
    /**
     * 推客粉丝列表
     */
    public static final String MY_FANS_ACTIVITY = "/app/yyl/MyFansActivity";

    /**
     * 我的粉丝
     */
    public static final String FANS_DETAIL_ACTIVITY = "/app/yyl/FansDetailActivity";
    /**
     * 个人主页(带货中心)
     */
    public static final String MY_VISITING_CARD_ACTIVITY = "/app/yyl/MyVisitingCardActivity";
    /**
     * 业绩统计
     */
    public static final String STORE_PERFORMANCE_ACTIVITY = "/app/yyl/StorePerformanceActivity";

    /**
     * 推客扫码榜
     */
    public static final String FANS_FLOW_RADAR_ACTIVITY = "/app/yyl/FansFlowRadarActivity";

    /**
     * 升级店长
     */
    public static final String UPDATE_TO_SHOPKEEPER_ACTIVITY = "/app/yyl/UpdateToShopkeeperActivity";
    /**
     * 新零售注册
     */
    public static final String NEW_RETAIL_REGISTER_ACTIVITY = "/app/yyl/NewRetailRegisterActivity";
    /**
     * 隐私服务条款
     */
    public static final String PRIVACY_SERVICE_WEB_ACTIVITY = "/app/yyl/PrivacyServiceWebActivity";
    /**
     * 商学院列表
     */
    public static final String BUSINESS_COLLEGE_ACTIVITY = "/app/yyl/BusinessCollegeActivity";
    /**
     *  商学院细节
     */
    public static final String BUSINESS_COLLEGE_DETAIL_ACTIVITY = "/app/yyl/BusinessCollegeDetailActivity";
    /**
     * 收益结算明细
     */
    public static final String INCOME_SETTLEMENT_DETAIL_ACTIVITY = "/app/yyl/IncomeSettlementDetailActivity";
    /**
     *  提现记录页
     */
    public static final String WITHDRAW_RECORD_ACTIVITY = "/app/yyl/WithdrawRecordActivity";
    /**
     *  推客提现
     */
    public static final String WITHDRAW_ACTIVITY = "/app/yyl/WithdrawActivity";
    /**
     * 分享海报
     */
    public static final String SHARE_YJG_POSTER_ACTIVITY = "/app/yyl/ShareYjgPosterActivity";
    /**
     * 推广分享海报生成
     */
    public static final String SHARE_USER_POSTER_ACTIVITY = "/app/yyl/ShareUserPosterActivity";
    /**
     * 释放楼梯
     */
    public static final String CLOUDS_BUY_CENTER_ACTIVITY = "/app/yyl/CloudsBuyCenterActivity";
    /**
     * 拆单记录
     */
    public static final String CARVE_UP_RECORD_ACTIVITY = "/app/yyl/CarveUpRecordActivity";
    /**
     *  预存款
     */
    public static final String PREPAID_DEPOSIT_ACTIVITY = "/app/yyl/PrepaidDepositActivity";
    /**
     * 支付专区
     */
    public static final String PAYMENT_ZONE_ACTIVITY = "/app/yyl/PaymentZoneActivity";
    /**
     * 余额支付
     */
    public static final String PAYMENT_BALANCE_ACTIVITY = "/app/yyl/PaymentBalanceActivity";
    /**
     * 寄件车中心
     */
    public static final String DELIVER_CAR_CENTER_ACTIVITY = "/app/yyl/DeliverCarCenterActivity";
    /**
     * 通用页面
     */
    public static final String COMMON_LIST_FRAGMENT_ACTIVITY = "/app/yyl/CommonListFragmentActivity";

    /**
     *  商品专区
     */
    public static final String PRD_31988_ZONE_ACTIVITY = "/app/yyl/Prd39188ZoneActivity";
    /**
     *  提货专区
     */
    public static final String TI_HUO_ZONE_ACTIVITY = "/app/yyl/TiHuoZoneActivity";
    /**
     * 福利专区
     */
    public static final String WELFARE_ZONE_ACTIVITY = "/app/yyl/WelfareZoneActivity";
    /**
     * 走品牌首页
     */
    public static final String WALK_BRAND_ACTIVITY = "/app/yyl/WalkBrandActivity";
    /**
     *  商品页-出单排行
     */
    public static final String PRD_TOP_ACTIVITY = "/app/yyl/PrdTopActivity";
}
