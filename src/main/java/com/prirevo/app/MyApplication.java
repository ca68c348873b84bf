/*
 * Sets up MMKV storage, EasyHttp and ARouter route groups on start-up, and keeps process-wide
 * static state that other screens read. Push and one-click login are not started in onCreate. They
 * wait for handInitJPushJVerification, and a static flag limits that setup to one run.
 */
package com.prirevo.app;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.LogUtils;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.dialog.PermissionDialog;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        registerRoutes();
    }

    /**
     * 像 arouter-register 插件那样按类名登记路由表：扫描不到 APK 里的类时（如 Robolectric）ARouter 也能找到页面。
     * 在 LibApplication 延后执行的 ARouter.init 之前登记，init 时就能取到拦截器服务。
     */
    private static void registerRoutes() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // Each root's loadInto fills the shared map keyed by group name. A group name present in
        // both roots ends up with the class from the later root, "app".
        for (String root : new String[]{"ARouter$$Root$$arouterapi", "ARouter$$Root$$app"}) {
            try {
                ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes." + root).newInstance()).loadInto(groups);
            } catch (Exception e) {
                // A missing root is only logged, so the other root still loads. If neither is
                // found the map stays empty and nothing is registered.
                LogUtils.w("ARouter", "no route root " + root);
            }
        }
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                // Each group is built with its no-argument constructor. A group that fails is
                // printed and skipped, and the rest are still added.
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化极光推送和一键登录，只做一次
     */
    public static void handInitJPushJVerification() {
        if (hasInitJPushJVerification) {
            return;
        }
        // The flag is set before either init call, so a later call returns at once even if the
        // first init threw.
        hasInitJPushJVerification = true;
        JPushInterface.init(getInstance());
        JVerificationInterface.init(getInstance());
    }
}
