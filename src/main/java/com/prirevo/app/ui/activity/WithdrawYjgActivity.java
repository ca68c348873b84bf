/*
 * Opens a single-page income withdrawal screen. start packs an amount string into the "amount"
 * extra, and initBundleData reads it back. initData wraps one WithdrawYjgFragment built from that
 * amount in a pager adapter, the same BasePagerAdapter the other withdrawal screens use.
 */
package com.prirevo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.ui.fragment2.WithdrawYjgFragment;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.view.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 云吉购收益提现
 */
public class WithdrawYjgActivity extends BaseActivity implements View.OnClickListener {

    private CanScrollViewPager vpWithdraw;//Viewpager
    private BasePagerAdapter mSectionsPagerAdapter;//管理所有Fragment
    private List<LazyFragment> lazyFragments = new ArrayList<>();//所有Fragment
    //fragment传值
    private String amount;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    /**
     * Launch through this method so the extra key matches what initBundleData reads. The amount is
     * passed through as given, null included.
     */
    public static void start(Context act, String amount) {
        final Intent intent = new Intent(act, WithdrawYjgActivity.class);
        intent.putExtra("amount", amount);
        act.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent bundle) {
        amount = bundle.getStringExtra("amount");
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        vpWithdraw = findViewById(R.id.vpWithdraw);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("云吉购收益");
    }

    @Override
    protected void initData() {
        // Only one page is added, so the offscreen limit set below is 1 and there is nothing to
        // switch between.
        lazyFragments.add(WithdrawYjgFragment.newInstance(amount));
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpWithdraw.setAdapter(mSectionsPagerAdapter);
        vpWithdraw.setOffscreenPageLimit(lazyFragments.size());
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.fl_header_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_withdraw_yjg;
    }

}
