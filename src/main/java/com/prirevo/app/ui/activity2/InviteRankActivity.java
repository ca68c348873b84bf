/*
 * Shows an invite leaderboard. initData asks the presenter for request type 1 with a loading
 * dialog showing. getDataSuccess puts the first three entries into dedicated top-three views and
 * passes the rest to a RecyclerView adapter. onError hides the content and shows the empty-list
 * layout instead. Analytics page start and end are paired across onResume and onStop.
 */
package com.prirevo.app.ui.activity2;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.InviteRankListBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.InviteRankListPresenter;
import com.prirevo.app.databinding.ActivityInviteRankBinding;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.adapter2.InviteRankListAdapter;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

/**
 * 邀请用户排行榜
 */

public class InviteRankActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Inflated in initView, and every view lookup in this class goes through it.
     */
    private ActivityInviteRankBinding mBinding;
    private LinearLayoutManager layoutManage;
    private InviteRankListAdapter mAdapter;
    private IAppStringContract.IPresenter mInviteRankListPresenter;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onStop, so each visible period is reported as one page view.
        JAnalyticsUtils.onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(this);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        // The data-binding call also sets the content view, so the binding fields are usable from
        // here on.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);

        mBinding.includeHeader.tvHeaderTitle.setText("邀请排名");
    }

    @Override
    protected void initData() {
        mAdapter = new InviteRankListAdapter();
        mInviteRankListPresenter = new InviteRankListPresenter(this);

        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvInviteRank.setLayoutManager(layoutManage);
        mBinding.rvInviteRank.setAdapter(mAdapter);

        // The dialog opened here is closed in both getDataSuccess and onError, whichever answers
        // request type 1.
        LibApplication.getInstance().showLoadingDialog(this);
        mInviteRankListPresenter.getData(1);

    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {
            onClickBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        // Only request type 1 is handled. Success shows the content and hides the empty layout,
        // reversing what onError does.
        if (1 == type) {
            ViewUtil.showViews(mBinding.llInviteRankContent);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
            List<InviteRankListBean> inviteRankList = (List<InviteRankListBean>) data;
            // Index-based lookups return null when the list has fewer entries, which is why each
            // slot below is null-checked. With two entries, the third slot's views are left
            // untouched.
            InviteRankListBean no1InviteRankBean = ListUtil.getItem(inviteRankList, 0);
            InviteRankListBean no2InviteRankBean = ListUtil.getItem(inviteRankList, 1);
            InviteRankListBean no3InviteRankBean = ListUtil.getItem(inviteRankList, 2);
            if (no1InviteRankBean != null) {
                setRankTop3Info(no1InviteRankBean, mBinding.ivInviteRankNo1Avatar, mBinding.tvInviteRankNo1NickName, mBinding.tvInviteRankNo1FansCount);
            }
            if (no2InviteRankBean != null) {
                setRankTop3Info(no2InviteRankBean, mBinding.ivInviteRankNo2Avatar, mBinding.tvInviteRankNo2NickName, mBinding.tvInviteRankNo2FansCount);
            }
            if (no3InviteRankBean != null) {
                setRankTop3Info(no3InviteRankBean, mBinding.ivInviteRankNo3Avatar, mBinding.tvInviteRankNo3NickName, mBinding.tvInviteRankNo3FansCount);
            }


            // Entries from index 3 onward fill the adapter. For example, 5 entries put 3 on the
            // podium and 2 in the list.
            List<InviteRankListBean> subInviteRankList = ListUtil.subListFrom(inviteRankList, 3);
            mAdapter.setList(subInviteRankList);
        }
    }

    public void setRankTop3Info(InviteRankListBean inviteRankListBean,
                                AppCompatImageView ivHeader, TextView tvNickName, TextView tvFansCount) {
        GlideUtil.loadCircle(this, inviteRankListBean.getAvatar(), ivHeader, R.drawable.bg_default_user_icon);

        ViewUtil.setText(tvNickName, inviteRankListBean.getNickname());
        // A count that parses to more than zero is shown followed by "人"; anything else is shown
        // as "0人".
        if (ParseUtil.parseLong(inviteRankListBean.getCount()) > 0) {
            ViewUtil.setText(tvFansCount, inviteRankListBean.getCount(), "人");
        } else {
            ViewUtil.setText(tvFansCount, "0人");
        }
    }


    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Any error type swaps the content for the empty-list layout.
        ViewUtil.goneViews(mBinding.llInviteRankContent);
        ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_invite_rank;
    }
}
