package com.prirevo.app;

import com.calrolix.lib.base.LibApplication;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.dialog.PermissionDialog;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

public class MyApplication extends LibApplication {

    //开屏广告，闪屏页和广告页读取
    public static HomeBannerInfo mAdImgInfo;
    //服务器时间及取得它时的开机时长，见 SystemTimeUtil
    public static long responseCurrentTime;
    public static long elapsedRealtime;
    //正在显示的权限说明弹窗
    public static List<PermissionDialog> permissionDialogs = new ArrayList<>();

    private static boolean hasInitJPushJVerification;

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        EasyHttp.init(this);
    }

    /**
     * 初始化极光推送和一键登录，只做一次
     */
    public static void handInitJPushJVerification() {
        if (hasInitJPushJVerification) {
            return;
        }
        hasInitJPushJVerification = true;
        JPushInterface.init(getInstance());
        JVerificationInterface.init(getInstance());
    }
}
