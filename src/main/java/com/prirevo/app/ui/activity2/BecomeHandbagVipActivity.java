/*
 * Shows a static VIP page: it sets the status bar style and header title, logs the page visit,
 * loads four drawables into their image views, closes on the header back button and opens the
 * recharge flow through PlatformUtil when the second image is tapped.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.databinding.ActivityBecomeHandbagVipBinding;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 注释：成为包包vip
 */
public class BecomeHandbagVipActivity extends BaseActivity implements View.OnClickListener {

    private ActivityBecomeHandbagVipBinding mBinding;

    public static void start(Context context) {
        Intent intent = new Intent(context, BecomeHandbagVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        // The status bar is set up here, before the content view is created in initView.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();

        return R.layout.activity_become_handbag_vip;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText("VIP中心");

        LogStatisticsUtils.pageLog(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.imgBecomeHandbagVip02.setOnClickListener(this);

        // Images load here along with the listeners; initData is left empty.
        GlideUtil.load(this, R.drawable.bg_become_handbag_vip, mBinding.bgBecomeHandbagVip);
        GlideUtil.load(this, R.drawable.img_become_handbag_vip01, mBinding.imgBecomeHandbagVip01);
        GlideUtil.load(this, R.drawable.img_become_handbag_vip02, mBinding.imgBecomeHandbagVip02);
        GlideUtil.load(this, R.drawable.img_become_handbag_vip03_2, mBinding.imgBecomeHandbagVip03);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();

        } else if(v.getId() == mBinding.imgBecomeHandbagVip02.getId()){
            // The clicked view's id is passed to the recharge call.
            PlatformUtil.goHandbagRecharge(v.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
