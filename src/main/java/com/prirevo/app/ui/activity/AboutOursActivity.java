/*
 * Shows a static about page with a back button in the header. It fills the title, the app name and
 * a version label built from the installed version name, then closes the screen when the header's
 * back area is tapped.
 */
package com.prirevo.app.ui.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.databinding.ActivityAboutOursBinding;
import com.calrolix.lib.base.activity.BaseActivity;
import com.vector.update_app.utils.AppUpdateUtils;

/**
 * 关于我们：显示当前版本
 */
public class AboutOursActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAboutOursBinding mBinding;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_about_ours;
    }

    @Override
    protected void initView() {
        // Binds the layout with data binding, so every view below is reached through mBinding
        // rather than findViewById.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText("关于我们");
        mBinding.tvAppVersionName.setText(getString(R.string.app_name));
        // The version name is read from the installed package at runtime, so the label always
        // matches the running build, e.g. "版本号：V" followed by the name.
        mBinding.tvAppVersionInfo.setText("版本号：V" + AppUpdateUtils.getVersionName(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        // Needs mBinding from initView; calling this first would throw a NullPointerException.
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares view ids because this activity is the single click listener.
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }
}
