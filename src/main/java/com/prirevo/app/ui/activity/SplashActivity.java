/*
 * Entry screen that chooses between first-run privacy consent and normal startup. When no privacy
 * flag is stored, it shows a loop of three dialogs; accepting runs the signature check, starts
 * config and data calls, stores the flag and version code and opens MainActivity. Later launches
 * run the same check and calls, then either open MainActivity at once or run a permission chain of
 * storage, phone and then location. That choice depends on whether the permissions are already
 * granted and whether more than 8 hours have passed since the last recorded prompt. On destroy,
 * handler callbacks and the presenter are released 1.5 s later.
 */
package com.prirevo.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.SplashPresenter;
import com.prirevo.app.dialog.LookPrivacyServiceDialog;
import com.prirevo.app.dialog.PrivacyServiceDialog;
import com.prirevo.app.dialog.ReLookPrivacyServiceDialog;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.util.AppUtil;
import com.prirevo.app.util.PermissionUtil;
import com.prirevo.app.util.SignTool;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.util.WebViewUtil;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : SplashActivity
 */
public class SplashActivity extends AppCompatActivity implements HandlerUtils.OnReceiveMessageListener, IAppStringContract.IView {
    /**
     * Preference keys; the privacy flag decides whether the consent dialogs appear on launch.
     */
    private String SP_PRIVACY = "sp_privacy_new";    //是否展示过隐私政策
    private String SP_VERSION_CODE = "sp_version_code";     //APP版本
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    private long currentVersionCode;
    private boolean isCheckPrivacy = false;
    private IAppStringContract.IPresenter mSplashPresenter;
    private MvpController mvpController;
    private String SP_LAST_CHECK_PERMISSION_TIME = "sp_last_check_permission_time";    //上次检测权限时间
    private long lastCheckPermissionTime;
    /**
     * 1000 * 60 * 60 * 8 = 28,800,000 ms, so 8 hours is the minimum gap between permission
     * prompts.
     */
    private long NEXT_CHECK_PERMISSION_MILLISECOND = 1000 * 60 * 60 * 8;
    private PrivacyServiceDialog mPrivacyServiceDialog;
    private LookPrivacyServiceDialog mLookPrivacyServiceDialog;
    private ReLookPrivacyServiceDialog mReLookPrivacyServiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A MAIN/LAUNCHER intent on an activity that is not task root means the launcher
        // re-entered an existing task; finishing at once leaves that task as it was instead of
        // restarting the splash.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {        //如果Intent中为主activity
                finish();
                ///避免再次启动闪屏页
                return;
            }
        }
        // Runs the delayed permission prompt; onBackPressed clears its pending callbacks.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        /// 透明状态栏
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        setContentView(R.layout.activity_splash);
        mvpController = new MvpController();
        mSplashPresenter = new SplashPresenter(this);
        currentVersionCode = AppUtil.getAppVersionCode(SplashActivity.this);
        // Default false means the privacy policy has never been accepted, so the consent dialog
        // comes first.
        isCheckPrivacy = SPUtil.getBoolean(SplashActivity.this, SP_PRIVACY, false);    ///默认false, 表示没有展示过隐私政策
        lastCheckPermissionTime = SPUtil.getLong(SplashActivity.this, SP_LAST_CHECK_PERMISSION_TIME, 0L);
        /// 如果没展示过隐私政策
        if (!isCheckPrivacy) {
            showPrivacyServiceDialog();
        } else {
            // On a signature mismatch, checkSign has already scheduled finish, so startup stops
            // here.
            if (!checkSign()) {
                return;
            }
            LibApplication.getInstance().initConfigLow();
            getDataApi();

            // READ_PHONE_STATE is always required. Location permissions join the list only after a
            // prompt time has been recorded, matching doCheckLocationPermission, which skips
            // location when that time is 0.
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
            if (lastCheckPermissionTime != 0) {
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
            // hasPermission is true only when every listed permission and the storage permission
            // checked by PermissionUtil are granted.
            boolean hasPermission = XXPermissions.isGranted(SplashActivity.this, permissionList) && PermissionUtil.isGrantedStorePermission(SplashActivity.this);
            boolean isOverInterval = true;
            // With no recorded prompt time, isOverInterval stays true, so a missing permission
            // leads to the first prompt.
            if (lastCheckPermissionTime > 0) {
                // Example: a last prompt 9 hours ago gives 32,400,000 > 28,800,000, so the chain
                // runs again; 2 hours ago gives false, and MainActivity opens without prompting
                // even if permissions are missing.
                isOverInterval = SystemTimeUtil.getLongCurrentTime() - lastCheckPermissionTime > NEXT_CHECK_PERMISSION_MILLISECOND;  ///当前时间-上次检测权限时间>权限间隔时间
            }
            if (hasPermission || !isOverInterval) {
                startMainActivity();
            } else {
                checkPermission();
            }
        }
    }

    /**
     * The presenter is registered with mvpController, which onDestroy later tears down; getData(2)
     * and the H5 address query start in parallel with startup.
     */
    private void getDataApi() {
        SystemTimeUtil.getCurrentTimeApi(null);
        mvpController.savePresenter(mSplashPresenter);
        mSplashPresenter.getData(2);
        /// 查询H5地址接口
        WebViewUtil.getOpenH5Api(SplashActivity.this);
    }

    @Override
    public MvpController getMvpController() {
        return mvpController;
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void getDataSuccess(Object datas, int requestCode) {

    }

    @Override
    public void onError(int requestCode) {

    }

    /**
     * SignTool compares the app's signature with the expected fingerprint. On a mismatch it shows
     * a toast and finishes 2000 ms later, and returning false makes every caller skip
     * initialization.
     */
    private boolean checkSign() {
        SignTool signTool = new SignTool(this, "76:2F:D1:00:7A:08:55:59:DD:A0:36:9E:A9:76:67:80:FA:8A:5C:C8");
        boolean result = signTool.check();
        if (!result) {
            ToastUtils.showBlackToast("请下载正版app");
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000L);
            return false;
        }
        return true;
    }

    /**
     * @Description : 检测权限
     */
    private void checkPermission() {
        // After a 200 ms delay, the prompt time is saved before any answer arrives, so a dismissed
        // prompt still starts the 8-hour window.
        mWeakReferenceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SPUtil.put(SplashActivity.this, SP_LAST_CHECK_PERMISSION_TIME, SystemTimeUtil.getLongCurrentTime());
                doCheckStoragePermission();
            }
        }, 200L);
    }

    /**
     * @Description : 请求存储权限
     */
    private void doCheckStoragePermission() {
        /// 权限申请
        XXPermissions.with(SplashActivity.this)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .permission(Manifest.permission.READ_MEDIA_VIDEO)
                .permission(Manifest.permission.READ_MEDIA_AUDIO)
                .request(new OnPermissionCallback() {
                    // The chain goes on from onGranted only when all permissions are granted;
                    // onDenied always goes on, so a refusal never stalls startup.
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            doCheckPhonePermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Records whether storage was permanently denied, for use elsewhere
                        // through AppConfig.
                        AppConfig.getInstance().setNeverDeniedStoragePermission(never);
                        doCheckPhonePermission();
                    }
                });
    }

    /**
     * @Description : 请求获取设置状态的权限
     */
    private void doCheckPhonePermission() {
        XXPermissions.with(SplashActivity.this)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            doCheckLocationPermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        doCheckLocationPermission();
                    }
                });
    }

    /**
     * @Description : 请求获取位置权限
     */
    private void doCheckLocationPermission() {
        // Uses the value read in onCreate, so during the first permission run it is still 0,
        // location is not requested and MainActivity opens.
        if (lastCheckPermissionTime == 0) {
            startMainActivity();
            return;
        } else {
            XXPermissions.with(SplashActivity.this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                startMainActivity();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            startMainActivity();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("getWindow", "是onDestroy.....");
        // Cleanup is deferred 1500 ms on the UI handler; the null check covers onBackPressed
        // having already cleared the handler.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                if (mWeakReferenceHandler != null) {
                    mWeakReferenceHandler.removeCallbacksAndMessages(null);
                    mWeakReferenceHandler = null;
                }
                if (mvpController != null) {
                    mvpController.onDestroy();
                }
            }
        }, 1500L);
    }

    /**
     * @Description : 启动MainActivity
     */
    private void startMainActivity() {
        Intent start = new Intent(this, MainActivity.class);
        startActivity(start);
        // Turns off the transition animation, and finish keeps the splash out of the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * @Description : 显示隐私政策弹框
     */
    private void showPrivacyServiceDialog() {
        // Each dialog is created once and reused, since the consent loop can return to it several
        // times.
        if (mPrivacyServiceDialog == null) {
            mPrivacyServiceDialog = new PrivacyServiceDialog(SplashActivity.this, new PrivacyServiceDialog.OnSureDialogListener() {
                @Override
                public void onClickCancel() {
                    showLookPrivacyServiceDialog();
                }

                @Override
                public void onClickSure() {
                    // The flag and version code are saved only after the signature passes, so a
                    // failed check leaves the flag false and consent is asked again next launch.
                    if (checkSign()) {
                        LibApplication.getInstance().initConfigLow();
                        getDataApi();
                        /// 说明展示过隐私政策 false->true
                        SPUtil.put(SplashActivity.this, SP_VERSION_CODE, currentVersionCode);
                        SPUtil.put(SplashActivity.this, SP_PRIVACY, true);
                        startMainActivity();
                    }
                }
            });
        }
        mPrivacyServiceDialog.show();
    }

    /**
     * @Description : 显示查看隐私政策弹框
     */
    private void showLookPrivacyServiceDialog() {
        // Reached by declining consent; sure goes back to the consent dialog, and cancel moves to
        // the final re-look dialog.
        if (mLookPrivacyServiceDialog == null) {
            mLookPrivacyServiceDialog = new LookPrivacyServiceDialog(SplashActivity.this, new LookPrivacyServiceDialog.OnSureDialogListener() {
                @Override
                public void onClickCancel() {
                    showReLookPrivacyServiceDialog();
                }

                @Override
                public void onClickSure() {
                    showPrivacyServiceDialog();
                }
            });
        }
        mLookPrivacyServiceDialog.show();
    }

    /**
     * @Description : 显示重新查看隐私政策弹框
     */
    private void showReLookPrivacyServiceDialog() {
        // The last step of the loop: cancel closes the app without storing consent, and sure
        // returns to the consent dialog.
        if (mReLookPrivacyServiceDialog == null) {
            mReLookPrivacyServiceDialog = new ReLookPrivacyServiceDialog(SplashActivity.this, new ReLookPrivacyServiceDialog.OnSureDialogListener() {
                @Override
                public void onClickCancel() {
                    finish();
                }

                @Override
                public void onClickSure() {
                    showPrivacyServiceDialog();
                }
            });
        }
        mReLookPrivacyServiceDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Drops pending callbacks, such as the 200 ms permission start, so they cannot run after
        // the user backs out.
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
            mWeakReferenceHandler = null;
        }
        finish();
        super.onBackPressed();
    }
}
