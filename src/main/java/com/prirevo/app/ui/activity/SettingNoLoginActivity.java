/*
 * Settings screen for a visitor who is not logged in. It offers only back, the about page and a
 * manual update check. It uses the same double-tap guard and update call as the logged-in settings
 * screen, and keeps no state and makes no requests of its own.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.util.AppUpdateUtil;
import com.prirevo.app.util.ButtonUtil;
import com.azhon.appupdate.manager.DownloadManager;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;

/**
 * 游客设置（登录页进入）：关于我们、检查更新
 */
public class SettingNoLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entry point from any activity. It takes no extras, so nothing needs to be passed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingNoLoginActivity.class));
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_setting_no_login;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvHeaderTitle)).setText("设置");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.flHeaderBack).setOnClickListener(this);
        findViewById(R.id.llAboutOurs).setOnClickListener(this);
        findViewById(R.id.llCheckUpdate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores a repeated tap on the same view id while ButtonUtil treats it as a fast double
        // click, so the update check is not started twice.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.flHeaderBack:
                finish();
                break;
            case R.id.llAboutOurs:
                ARouterUtils.navigation("/app/yyl/AboutOursActivity");
                break;
            case R.id.llCheckUpdate:
                new AppUpdateUtil(this).checkUpdateApp(DownloadManager.getInstance(this), true);
                break;
            default:
                break;
        }
    }
}
