/*
 * Fixed strings for the app: share captions, a share-link base with the page paths added to it,
 * API hosts, an environment flag and full addresses of in-app web pages. All members are public
 * static final constants.
 */
package com.prirevo.app.api;

public class ApiConfig {

    /**
     * Price labels kept apart from the slogans below, so a caption can combine one label with one
     * slogan; valid indexes run from 0 to 5.
     */
    public static final String[] GROUP_SHARE_CONTENT01 = {"特惠价", "超级爆款价",
        "超级特惠价", "仅需", "低价狂抢", "拼团更优惠"};
    public static final String[] GROUP_SHARE_CONTENT02 = {" 爱拼才会赢，爱我就跟我一起拼！",
        " 找一个不是你\u00a0\u00a0找一个又不是你，最后发现你最合拼", " 城市套路深\u00a0\u00a0只为拼一条去你心里的路", " 拼的不是产品，而是你的爱"};

    public static final String SHARE_GROUP_DB_CONTENT = "一起拼，一起补贴现金大奖";
    public static final String SHARE_SELF_PRD_CONTENT = "乐享购，让消费变免费";

    //个人名片
    public static final String SHARE_VISITING_CARD_CONTENT = "个人名片";

    /**
     * The paths below go after this base; those ending in "?" expect a query string next, giving
     * links shaped like base + "/card?" + query.
     */
    public static final String SHARE_BASE_URL = "http://h5.shopfront.example";// 分享的基地址
    public static final String SHARE_PLATFORM_PRD = "/detailsPlatform?";// 平台商品分享地址追加的路径
    public static final String SHARE_SELF_PRD = "/commodity?";// 自营商品分享地址追加的路径
    public static final String SHARE_GRAB = "/treasureFollow?";// 抢宝分享地址追加的路径
    /**
     * Same "/bag" value as SHARE_BAG_BAG and, like the one-yuan-purchase path, it has no trailing
     * "?", so any parameters need their own separator.
     */
    public static final String SHARE_HAND_BAG = "/bag";// 手提包分享地址追加的路径
    public static final String SHARE_BAG_BAG = "/bag";// 手提包分享地址追加的路径
    public static final String SHARE_VISITING_CARD = "/card?";// 个人名片分享地址追加的路径
    public static final String SHARE_SN_CODE = "/codeShare?";// 商家短链接分享地址追加的路径
    public static final String SHARE_SHORT_VIDEO = "/shortVideo?";// 短视频分享地址追加的路径
    public static final String SHARE_LIVE = "/livePlayer?";// 直播分享地址追加的路径
    public static final String SHARE_BUSINESS_COLLEGE_CHAPTER = "/shogakuinList?";//商学院分享地址追加的路径 商学院专辑列表

    /**
     * This host has no trailing slash while LOCAL_API_URL has one, so joining a path onto either
     * must not assume the same ending.
     */
    public static final String NET_API_URL = "https://api.shopfront.example";   //real
    public static final String LOCAL_API_URL = "http://192.168.28.211:9000/";


    public static final int IS_NET_IP = 1;  //1 是正式环境api 0是测试环境api

    //一元购见证翻牌H5地址
    public static final String SHARE_YJG_RED_ENVELOPE = "/luckyBuyHelp";


    //提现认证
    public static final String URL_WITH_DRAW_AUTH = "https://jltk.m.jd.com/pages/user/index?tenantentid=YOUR_TENANT_ID&c=t";

    /** 营销物料 */
    public static final String H5_URL_MATERIALS = "http://h5.shopfront.example/materials";
    /** 签到 */
    public static final String H5_URL_SIGN_IN = "http://h5.shopfront.example/signIn";
    /** 活动推广 */
    public static final String H5_URL_ACT_PROMOTION_LIST = "http://h5.shopfront.example/activity";
    /** 私人定制 */
    public static final String H5_URL_CUSTOMIZATION_LIST = "http://h5.shopfront.example/lightLuxury";

    /** 净化专区 */
    public static final String H5_URL_DIVIDE = "http://h5.shopfront.example/divide";

    /** 种草地址 */
    public static final String H5_URL_SEEDING = "http://h5.shopfront.example/discoverDetails?id=";

    /**
     * 客服中心
     */
    public static final String H5_URL_CUSTOMER_SERVER = "http://h5.shopfront.example/customer";

    /**
     * Same value as SHARE_BASE_URL, but a separate constant: changing one leaves the other as it
     * is.
     */
    public static final String TENCENT_ISUX_BASE_URL = "http://h5.shopfront.example";


}
