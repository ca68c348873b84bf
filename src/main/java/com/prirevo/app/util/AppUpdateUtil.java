/*
 * Fetches the app's upgrade record from the server, decides whether an update is needed and
 * whether it is forced, limits how often an optional update is offered, and hands the result to
 * the download manager. checkUpdateApp sends a GET request tagged with the OS, the installed
 * version code and any login token. Its success callback parses the JSON into AppUpdateBean,
 * compares the server version with the installed one through isNeedUpdate and isForceUpgrade, and
 * updates a per-version counter in AppUpdateMmkvUtil. It then always passes the outcome to
 * initAppUpdateDialog, which configures and starts the DownloadManager.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.prirevo.app.R;
import com.prirevo.app.bean.AppUpdateBean;
import com.prirevo.app.bean.UpdateBean;
import com.prirevo.app.util.net.logging.Level;
import com.prirevo.app.util.net.logging.LoggingInterceptor;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.utils.ApkUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.Gson;
import com.vector.update_app.utils.AppUpdateUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.GetRequest;

/**
 * app内升级检测工具
 */
public class AppUpdateUtil {

    /**
     * Used to show and dismiss the loading dialog and to read the installed version code, so the
     * activity must outlive the request.
     */
    private Activity mActivity;

    /**
     * 本地保存APP升级弹出次数Key值
     */
    private String KEY_SP_SHOW_DIALOG_COUNT = "key_yyl_show_dialog_count";

    /**
     * The activity is kept until the request's callbacks have run.
     */
    public AppUpdateUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 获取升级信息
     */
    public void checkUpdateApp(final DownloadManager manager, final boolean clickCheckUpdate) {
        // The loading dialog only appears for a check the user asked for; an automatic check runs
        // silently.
        if (clickCheckUpdate) {
            LibApplication.getInstance().showLoadingDialog(mActivity);
        }

        String userToken = TCUserMgr.getInstance().getUserToken();
        // The query string and the "os" header both mark the request as coming from Android.
        GetRequest getRequest = EasyHttp.get("/member/mobile/get_client_upgrade?os=android&sourcePlatform=2");

        getRequest.headers(new HttpHeaders("os", "android"));
        // The installed version code is sent as a header, for example "104".
        long versionCode = AppUpdateUtils.getVersionCode(LibApplication.getInstance());
        getRequest.headers(new HttpHeaders("app_version", versionCode + ""));
        if (!TextUtils.isEmpty(userToken)) {
            getRequest.headers(new HttpHeaders("token", userToken));
        }
        // Each phase times out after 10 seconds and a timed-out call is retried up to 5 times, 500
        // ms apart. Full bodies are logged only when LogUtils.IS_OPEN_LOG is 1; otherwise only
        // basic lines are logged.
        getRequest.baseUrl("https://api.shop-app.example")
                .writeTimeOut(10 * 1000)
                .readTimeOut(10 * 1000)
                .connectTimeout(10 * 1000)
                .retryCount(5)//超时重试的次数
                .retryDelay(500)//超时重试的延迟时间
                .addInterceptor(new LoggingInterceptor
                        .Builder()//拦截器
                        .loggable(LogUtils.IS_OPEN_LOG == 1)
                        .setLevel(LogUtils.IS_OPEN_LOG == 1 ? Level.BODY : Level.BASIC)
                        .log(4)
                        .request("EasyHttpRequest")
                        .response("EasyHttpResponse")
                        .build())
                .sign(false)
                .execute(new CallBack<String>() {

                    //接口请求成功
                    @Override
                    public void onSuccess(String json) {
                        // Dismissed here regardless of clickCheckUpdate, so an automatic check
                        // also closes any loading dialog that is already open.
                        LibApplication.getInstance().dismissLoadingDialog(mActivity);
                        //json转对象
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, which the null check below handles.
                        AppUpdateBean appUpdateBean = gson.fromJson(json, AppUpdateBean.class);
                        // A response without a data field, or an empty body, ends the check here.
                        if (appUpdateBean == null || appUpdateBean.getData() == null) {
                            return;
                        }
                        UpdateBean bean = appUpdateBean.getData();

                        // The link is only used to test for an empty download address; the same
                        // value is read again when the dialog is set up.
                        String link = bean.getLink();
                        //版本号按小数解析
                        String version = bean.getVersion();
                        // With an installed code of 104, a server version of "105" parses to 105.0
                        // and counts as newer.
                        double versionNum = ParseUtil.parseDouble(version);

                        //是否需要更新  根据地址和当前版本号对比 确定是否
                        String isNeedUpdate = isNeedUpdate(versionNum, link);

                        //服务器返回的版本号
                        int newVersionCode = ParseUtil.parseInt(bean.getVersion());
                        //是否强制更新  2代表强制更新 非2 代表不是强制更新(根据提供的最后强制更新版本号  和当前版本号对比 修正强制更新)
                        boolean isForceUpgrade = isForceUpgrade(bean.getForce_upgrade(), bean.getLastForceVersion());

                        // Prompt limiting applies only to automatic checks. A user-started check
                        // skips it and always passes the server's version code on.
                        if (StringUtil.equals("Yes", isNeedUpdate) && !clickCheckUpdate) {
                            // A forced update wipes the whole store, so any prompt counters are
                            // reset and the prompt is never suppressed.
                            if (isForceUpgrade) {
                                //清除本地缓存数据
                                AppUpdateMmkvUtil.getInstance().clear();
                            } else {
                                //非强制更新，判断弹出次数，未超过2次，正常弹出
                                String sharedValue = KEY_SP_SHOW_DIALOG_COUNT + versionNum + "_" + AppUpdateUtils.getVersionCode(mActivity);
                                //升级弹出次数，初始值是 1
                                long showUpdateDialogCount = AppUpdateMmkvUtil.getInstance().getLong(sharedValue, 1);
                                // The key joins the server and installed versions, for example
                                // "key_yyl_show_dialog_count105.0_104", so each pair of versions
                                // is counted on its own.
                                LogUtils.i("showUpdateDialogCount", "count - - > " + showUpdateDialogCount);
                                // The count starts at 1. The first prompt stores 2 and the second
                                // stores 3. From the third check on, the installed version code
                                // replaces the server's code.
                                if (showUpdateDialogCount > 2) {
                                    //不需要弹框了
                                    newVersionCode = ApkUtil.getVersionCode(LibApplication.getInstance());
                                } else {
                                    //未超过2次正常弹出
                                    if (showUpdateDialogCount == 1) {
                                        //清除本地缓存数据
                                        AppUpdateMmkvUtil.getInstance().clear();
                                    }
                                    // When the count is 1, the store is cleared first, which drops
                                    // counters left over from earlier version pairs.
                                    AppUpdateMmkvUtil.getInstance().put(sharedValue, showUpdateDialogCount + 1);
                                }
                            }

                        } else if (StringUtil.equals("No", isNeedUpdate) && clickCheckUpdate) {
                            //已经是最新的版本啦～
                            ToastUtils.getInstance().show("已经是最新版本");
                        }
                        //初始化弹出升级弹框
                        initAppUpdateDialog(manager, bean.getVersionName(), newVersionCode, bean.getDetail(), bean.getLink(), isForceUpgrade);
                    }

                    //接口请求失败
                    @Override
                    public void onError(ApiException e) {
                        // Only a log line is written; onCompleted below still dismisses the
                        // loading dialog.
                        LogUtils.e("EasyHttpUtils", "请求错误");
                    }

                    //接口请求开始
                    @Override
                    public void onStart() {
                    }

                    //接口请求完成
                    @Override
                    public void onCompleted() {
                        // Mirrors the condition that showed the dialog in checkUpdateApp.
                        if (clickCheckUpdate) {
                            LibApplication.getInstance().dismissLoadingDialog(mActivity);
                        }
                        LogUtils.i("EasyHttpUtils", "请求完成");
                    }
                });
    }

    /**
     * 判断是否需要更新
     *
     * @param systemApkVersion    系统APK版本号
     * @param systemApkDownLoadUr 系统APK下载地址
     */
    private String isNeedUpdate(double systemApkVersion, String systemApkDownLoadUr) {
        // Returns "Yes" only when the server version is strictly greater than the installed code
        // and the download link is not empty; any other case returns "No".
        long packageApkVersion = AppUpdateUtils.getVersionCode(mActivity);
        return systemApkVersion > packageApkVersion && !TextUtils.isEmpty(systemApkDownLoadUr) ? "Yes" : "No";
    }

    /**
     * 是否强制更新
     *
     * @param serverForceUpgrade 服务器提供的字段
     * @param lastForceVersion   最后强制更新版本号
     */
    private boolean isForceUpgrade(int serverForceUpgrade, String lastForceVersion) {
        //2代表强制更新,其余表示不强制
        if (serverForceUpgrade == 2) {
            // A force_upgrade value of 2 always forces the update, whatever the version numbers.
            return true;
        }
        // Otherwise the update is forced when the installed code is below the last forced version;
        // with 104 installed and "105" from the server, it is forced.
        int versionCode = AppUpdateUtils.getVersionCode(mActivity);
        return ParseUtil.parseLong(lastForceVersion) > versionCode;
    }

    /**
     * Runs for every response that carries data, including the "No" case. Whether a prompt
     * actually appears is left to the DownloadManager, which compares versionCode with the
     * installed app.
     */
    private void initAppUpdateDialog(DownloadManager manager, String versionName, int versionCode, String des, String apkUrl, boolean fource) {
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                //显示通知栏
                .setShowNotification(true)
                //不显示下载进度提示
                .setShowBgdToast(false)
                //是否强制更新（必须更新）
                .setForcedUpgrade(fource);

        // Every download is saved under this same file name.
        String title = "yylApp.apk";
        //下载
        manager.setApkName(title)
                //新版本的下载地址
                .setApkUrl(apkUrl)
                //新版本名
                .setApkVersionName(versionName)
                .setApkVersionCode(versionCode)
                //设置图标
                .setSmallIcon(R.drawable.ic_zhyg_launcher_v6)
                //设置更新配置
                .setConfiguration(configuration)
                //新版本说明
                .setApkDescription(des)
                .download();
    }
}
