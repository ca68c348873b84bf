/*
 * Groups string constants for ad setup: one app id per ad platform and two ad ids, none of which
 * is read or checked here.
 */
package com.prirevo.app.constant;

/**
 * 广告初始化配置类
 **/
public class AdConfig {

    /**
     * 头条广告的AppId
     */
    public static final String TOU_TIAO_AD_APP_ID = "YOUR_TOU_TIAO_AD_APP_ID";

    /**
     * 快手广告AppId
     */
    public static final String KUAI_SHOU_AD_APP_ID = "";

    /**
     * 广点通广告AppId
     */
    public static final String GDT_AD_APP_ID = "YOUR_GDT_AD_APP_ID";

    /**
     * 链环广告appId
     */
    public static final String CHAIN_AD_APP_ID = "YOUR_CHAIN_AD_APP_ID";


    /**
     * 以下id需要到广告平台申请
     */
    public static final String SPLASH_AD = "YOUR_SPLASH_AD_ID";

    /**
     * Second of the ids covered by the note above SPLASH_AD.
     */
    public static final String NATIVE_AD = "YOUR_NATIVE_AD_ID";

}
