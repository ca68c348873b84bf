/*
 * Application subclass that installs multidex in attachBaseContext and stores itself as a static
 * instance in onCreate. It then uses a Handler post to delay ARouter setup and AppConfig
 * initialization until after onCreate returns. It reacts to memory pressure by clearing or
 * trimming Glide's memory cache and shuts down AppConfig's thread pools in onTerminate. It also
 * offers app-wide helpers: a list of tracked Activities used by exitApp, one shared static loading
 * dialog, X5 web-core setup guarded by a flag, and a stored copy of the last clipboard text kept
 * through SPUtil. Activities join and leave the tracked list only through addActivity and
 * removeActivity.
 */
package com.calrolix.lib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.SPUtil;
import com.calrolix.lib.base.view.LoadingDialog;
import com.tencent.smtt.sdk.QbSdk;

import java.util.LinkedList;

public class LibApplication extends Application {

    private static final String TAG = "LibApplication";
    /**
     * Set in onCreate and null before that, so getInstance returns null if called earlier, for
     * example from attachBaseContext.
     */
    private static LibApplication instance;
    /**
     * Static, so one dialog reference is shared across all callers; the show methods check it to
     * avoid opening a second dialog over a visible one.
     */
    private static LoadingDialog loadDialog;

    public static LibApplication getInstance() {
        return instance;
    }

    /**
     * Holds strong references to each added Activity until removeActivity or exitApp drops them;
     * insertion order is kept and duplicates are not filtered.
     */
    private LinkedList<Activity> activityList = new LinkedList<Activity>();


    public Application getApplication() {
        return instance;
    }

    public void initApp() {
    }

    public static String clipboardText;

    private boolean hasInitX5;

    /**
     * 系统内存过低时调用此方法，系统的回调函数。
     */
    @Override
    public void onLowMemory() {
        LogUtils.d(TAG, "onLowMemory");
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    /**
     * 当系统认为当前app占用的内存是需要进行释放的时候，会调用此回调函数，
     * 根据具体的内存时候，进行一定的内存释放操作。同时系统还会传入一个合法的当前内存状态的状态码。
     *
     * @param level 内存状态码
     */
    @Override
    public void onTrimMemory(int level) {
        LogUtils.d(TAG, "onTrimMemory");
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN the app's UI is no longer visible, so the whole memory cache is
        // cleared; every level, including this one, is then also passed to Glide's trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    /**
     * 配置改变时仅记录日志。
     *
     * @param newConfig Configuration类型，里面描述了当前系统新的配置值
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }


    public void initConfigLow() {
        initX5(this);
    }

    /**
     * 初始化X5
     */
    public void initX5(Application app) {
        // Repeat calls return here. The flag is set as soon as initX5Environment has been called,
        // before onViewInitFinished reports whether the core loaded.
        if (hasInitX5) {
            Log.e("X5555555555", " onViewInitFinished is " + 11111);
            return;
        }
        QbSdk.initX5Environment(app, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
        Log.d("X5555555555", " onViewInitFinished is 000000");
        hasInitX5 = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A Handler built with no Looper binds to the calling thread's looper, here the main
        // thread. The Runnable therefore runs on the main thread after onCreate has finished.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // ARouter is initialized before AppConfig, and both run after instance has been
                // set.
                initConfig();
                AppConfig.getInstance().initConfig(LibApplication.this);
            }
        });
    }

    private void initConfig() {
        initARouter();
    }

    /**
     * 初始化阿里路由
     */
    private void initARouter() {
        ARouter.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files here so classes in them can be loaded by the code that
        // runs after this point.
        MultiDex.install(base);
    }

    /**
     * 关闭线程池
     */
    @Override
    public void onTerminate() {
        LogUtils.d(TAG, "onTerminate");
        super.onTerminate();

        AppConfig.getInstance().closeExecutor();
    }

    /**
     * Reads back the value that setOldClipboardText saved under the same key.
     */
    public String getOldClipboardText() {
        return SPUtil.getString(this, "OldClipboardText", "");
    }

    public void setOldClipboardText(String clipboardText) {
        SPUtil.put(this, "OldClipboardText", clipboardText);
    }

    /**
     * 向Activity列表中添加Activity对象
     */
    public void addActivity(Activity activity) {
        // Null is ignored. Adding the same Activity twice stores it twice, and
        // LinkedList.remove(Object) in removeActivity drops only the first occurrence.
        if (activity != null) {
            activityList.add(activity);
            LogUtils.i(TAG, "addActivity " + activity + " , " + activityList.size());
        }
    }

    /**
     * 从Activity对象列表中移除指定的Activity对象
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityList.remove(activity);
            LogUtils.e(TAG, "removeActivity " + activity + " , " + activityList.size());
        }
    }

    /**
     * 关闭所有Activity,退出整个程序
     */
    public void exitApp() {
        // finish() only starts each Activity's teardown, so the list is cleared here directly
        // instead of waiting for each Activity to remove itself.
        if (!activityList.isEmpty()) {
            for (Activity activity : activityList) {
                if (activity != null) {
                    activity.finish();
                    LogUtils.d(TAG, "" + activity.getComponentName());
                }
            }
            activityList.clear();
        }
    }

    // 显示加载的平凡
    public void showLoadingDialog(Context context) {
        // Does nothing for a null context, a finishing Activity, or a dialog that is already
        // showing; otherwise it replaces the static reference with a new dialog built on this
        // context.
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new LoadingDialog(context);
        loadDialog.show();
    }

    // 显示加载的平凡
    public void showLoadingDialog(Context context, boolean canCancel) {
        // Same guards as the one-argument version; canCancel is passed straight to the
        // LoadingDialog constructor.
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new LoadingDialog(context, canCancel);
        loadDialog.show();
    }

    // 取消加载的平凡
    public void dismissLoadingDialog(Context context) {
        // The finally block clears the static reference whichever branch runs, even after an
        // exception. A null or non-Activity argument skips this first check, and the dialog is
        // dismissed even if a different context showed it.
        try {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                loadDialog = null;
                return;
            }
            if (loadDialog != null && loadDialog.isShowing()) {
                // Checks the dialog's own context, which can differ from the argument; if it is a
                // finishing Activity, the reference is dropped without calling dismiss.
                Context loadContext = loadDialog.getContext();
                if (loadContext instanceof Activity) {
                    if (((Activity) loadContext).isFinishing()) {
                        loadDialog = null;
                        return;
                    }
                }
                loadDialog.dismiss();
                loadDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loadDialog = null;
        }
    }
}
