/*
 * Shows withdrawal records split into four status pages, switched by four TextViews acting as a
 * segmented control. initFragment creates one WithdrawRecordFragment per status index 0 to 3, each
 * given the "platformParam" extra. It puts them in a pager in that order and selects page 0. A tap
 * on a status view restyles all four views so only the tapped one is filled. It then calls
 * changeFragment, which remembers the shown fragment and skips repeat selections; otherwise
 * showFragment moves the pager.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.ui.fragment.WithdrawRecordFragment;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pager holding the four record pages. In this class, pages change only through the
     * setCurrentItem call in showFragment.
     */
    private NoScrollViewPager vpWithdrawRecord;
    //立即申请
    private WithdrawRecordFragment fmWithdrawApply;
    //提现中
    private WithdrawRecordFragment fmWithdrawDoing;
    //已提现
    private WithdrawRecordFragment fmWithdrawDone;
    //提现失败
    private WithdrawRecordFragment fmWithdrawFail;
    //当前显示的fragment
    private LazyFragment mCurrentShowingFragment;
    private BasePagerAdapter mSectionsPagerAdapter;//管理所有Fragment
    private List<LazyFragment> lazyFragments = new ArrayList<>();//所有Fragment
    private List<TabStringBean> mTitleIds = new ArrayList<>();//tab标题
    private List<String> mTitleStringList = new ArrayList<>();//所有Tab
    private TextView tvWithdrawApply
            , tvWithdrawDoing
            , tvWithdrawDone
            , tvWithdrawFail;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    /**
     * Read from the "platformParam" extra and passed unchanged to all four fragments; null if the
     * extra is missing.
     */
    private String platformParam;

    //fragment传值
    @Override
    public void initBundleData(Intent bundle) {
        // Must run before initData, because initFragment passes this value into newInstance.
        platformParam= bundle.getStringExtra("platformParam");
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        vpWithdrawRecord = findViewById(R.id.vpWithdrawRecord);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title.setText("提现记录");
        tvWithdrawApply= findViewById(R.id.tvWithdrawApply);
        tvWithdrawDoing= findViewById(R.id.tvWithdrawDoing);
        tvWithdrawDone= findViewById(R.id.tvWithdrawDone);
        tvWithdrawFail= findViewById(R.id.tvWithdrawFail);
    }

    @Override
    protected void initData() {
        initFragment();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvWithdrawApply.setOnClickListener(this);
        tvWithdrawDoing.setOnClickListener(this);
        tvWithdrawDone.setOnClickListener(this);
        tvWithdrawFail.setOnClickListener(this);
    }

    private void initFragment() {
        // The status index passed to newInstance equals each fragment's pager position, so
        // changeFragment(i) and the tab views use the same numbering.
        fmWithdrawApply = WithdrawRecordFragment.newInstance(0, platformParam);
        fmWithdrawDoing = WithdrawRecordFragment.newInstance(1, platformParam);
        fmWithdrawDone = WithdrawRecordFragment.newInstance(2, platformParam);
        fmWithdrawFail = WithdrawRecordFragment.newInstance(3, platformParam);
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, "申请提现(提现中)"));
        mTitleIds.add(new TabStringBean(1, "PEDING(提现中)"));
        mTitleIds.add(new TabStringBean(2, "DONE(已提现)"));
        mTitleIds.add(new TabStringBean(3, "FAIL(提现失败)"));
        // The switch on the index places the four fragments in list order 0 to 3. Titles are
        // collected in mTitleStringList in the same order.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean stringBean = mTitleIds.get(i);
            switch (i) {
                case 0:
                    lazyFragments.add(fmWithdrawApply);
                    break;
                case 1:
                    lazyFragments.add(fmWithdrawDoing);
                    break;
                case 2:
                    lazyFragments.add(fmWithdrawDone);
                    break;
                case 3:
                    lazyFragments.add(fmWithdrawFail);
                    break;
                default:
                    break;
            }
            mTitleStringList.add(stringBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpWithdrawRecord.setAdapter(mSectionsPagerAdapter);
        // A limit of four keeps every status page alive, so switching back to one does not
        // recreate it.
        vpWithdrawRecord.setOffscreenPageLimit(lazyFragments.size());
        // mCurrentShowingFragment is still null here, so no early return fires, and page 0 becomes
        // both the shown fragment and the current pager item.
        changeFragment(0);
    }

    /**
     * Records the target in mCurrentShowingFragment and returns early when it is already shown, so
     * repeated taps on the same status never reach the pager. Indexes outside 0 to 3 do nothing.
     */
    private void changeFragment(int index) {
        switch (index) {
            case 0:
                //立即申请
                if (mCurrentShowingFragment == fmWithdrawApply) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawApply;
                showFragment(index);
                break;
            case 1:
                //提现中
                if (mCurrentShowingFragment == fmWithdrawDoing) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawDoing;
                showFragment(index);
                break;
            case 2:
                //已提现
                if (mCurrentShowingFragment == fmWithdrawDone) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawDone;
                showFragment(index);
                break;
            case 3:
                //提现失败
                if (mCurrentShowingFragment == fmWithdrawFail) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawFail;
                showFragment(index);
                break;
            default:
                break;
        }
    }

    /**
     * Looks the page up first and moves the pager only when the lookup returns a non-null
     * fragment, so a position with no fragment leaves the pager where it is.
     */
    private void showFragment(int position) {
        LazyFragment fragment = ListUtil.getItem(lazyFragments, position);
        if (fragment == null) {
            return;
        } else {
            vpWithdrawRecord.setCurrentItem(position);
        }
    }


    @Override
    public void onClick(View view) {
        // Each status branch restyles all four views before switching, so only the tapped view is
        // filled red with white text. The two end views use drawable backgrounds and the middle
        // two use plain colors.
        switch (view.getId()) {
            //返回
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvWithdrawApply:
                tvWithdrawApply.setBackgroundResource(R.drawable.bg_left_radius_4_red);;
                tvWithdrawApply.setTextColor(Color.WHITE);
                tvWithdrawDoing.setBackgroundColor(Color.WHITE);
                tvWithdrawDoing.setTextColor(Color.RED);
                tvWithdrawDone.setBackgroundColor(Color.WHITE);
                tvWithdrawDone.setTextColor(Color.RED);
                tvWithdrawFail.setBackgroundResource(R.drawable.r4_right_sol_trans_str_red_1);;
                tvWithdrawFail.setTextColor(Color.RED);
                changeFragment(0);
                break;
            // Example: tapping this view gives Doing a red background with white text and resets
            // the other three to their unselected style. changeFragment(1) then shows page 1
            // unless it is already shown; the restyle happens even in that case.
            case R.id.tvWithdrawDoing:
                tvWithdrawApply.setBackgroundResource(R.drawable.r4_left_sol_trans_str_red_1);
                tvWithdrawApply.setTextColor(Color.RED);
                tvWithdrawDoing.setBackgroundColor(Color.RED);
                tvWithdrawDoing.setTextColor(Color.WHITE);
                tvWithdrawDone.setBackgroundColor(Color.WHITE);
                tvWithdrawDone.setTextColor(Color.RED);
                tvWithdrawFail.setBackgroundResource(R.drawable.r4_right_sol_trans_str_red_1);;
                tvWithdrawFail.setTextColor(Color.RED);
                changeFragment(1);
                break;
            case R.id.tvWithdrawDone:
                tvWithdrawApply.setBackgroundResource(R.drawable.r4_left_sol_trans_str_red_1);
                tvWithdrawApply.setTextColor(Color.RED);
                tvWithdrawDoing.setBackgroundColor(Color.WHITE);
                tvWithdrawDoing.setTextColor(Color.RED);
                tvWithdrawDone.setBackgroundColor(Color.RED);
                tvWithdrawDone.setTextColor(Color.WHITE);
                tvWithdrawFail.setBackgroundResource(R.drawable.r4_right_sol_trans_str_red_1);;
                tvWithdrawFail.setTextColor(Color.RED);
                changeFragment(2);
                break;
            case R.id.tvWithdrawFail:
                tvWithdrawApply.setBackgroundResource(R.drawable.r4_left_sol_trans_str_red_1);
                tvWithdrawApply.setTextColor(Color.RED);
                tvWithdrawDoing.setBackgroundColor(Color.WHITE);
                tvWithdrawDoing.setTextColor(Color.RED);
                tvWithdrawDone.setBackgroundColor(Color.WHITE);
                tvWithdrawDone.setTextColor(Color.RED);
                // Selected state for the last view: its own filled drawable replaces the outlined
                // one set in the other three branches.
                tvWithdrawFail.setBackgroundResource(R.drawable.bg_right_radius_4_red);;
                tvWithdrawFail.setTextColor(Color.WHITE);
                changeFragment(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_withdraw_record;
    }

}
