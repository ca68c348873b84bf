/*
 * Shows one fan, chosen by the "key_member_id" intent extra, with a paged list of that fan's
 * dynamics. initData asks the presenter for type 1 details. A type 1 success fills the header,
 * then chains a reset load of the type 2 list. A type 2 success either appends to or replaces the
 * adapter's items. mPageNum holds the paging state that the load-more listener, the request
 * builder, the result handler and the error rollback all share. Pull-to-refresh reloads only the
 * list from the first page, and scrolling to the end requests the next page.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.FansDetailBean;
import com.prirevo.app.bean.FansDynamicBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.FansDetailPresenter;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.adapter2.FansDynamicListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FansDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private TextView tvFansName;
    private TextView tvCopyFansPhone;
    private AppCompatImageView ivFansHeader;
    private LinearLayout llFansDynamic;
    private RecyclerView rvFansDynamicList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The page state behind every type 2 request. Its pageIndex and pageSize are sent as strings,
     * and the page size is 20.
     */
    private PageNumBean mPageNum;
    private FansDynamicListAdapter mAdapter;
    private IAppStringContract.IPresenter mFansDetailPresenter;
    private String memberId;
    private TextView tvFansPhone;
    private TextView tvFansLevel;
    private TextView tvTodayEarning;
    private TextView tvCurrentMountEarning;
    private TextView tvInvitedTime;
    private TextView tvInvitedMember;
    private TextView tvFansNum;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_fans_detail;
    }

    @Override
    public void initBundleData(Intent intent) {
        // May be null if the extra is missing. It is passed unchanged to both the detail request
        // and the list request.
        memberId = intent.getStringExtra("key_member_id");
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        tv_header_title = (TextView)findViewById(R.id.tv_header_title);
        fl_header_back = (FrameLayout)findViewById(R.id.fl_header_back);
        tvFansName = (TextView)findViewById(R.id.tvFansName);
        tvCopyFansPhone = (TextView)findViewById(R.id.tvCopyFansPhone);
        ivFansHeader = (AppCompatImageView)findViewById(R.id.ivFansHeader);

        llFansDynamic = (LinearLayout)findViewById(R.id.llFansDynamic);
        rvFansDynamicList = (RecyclerView)findViewById(R.id.rvFansDynamicList);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        tvFansPhone = (TextView)findViewById(R.id.tvFansPhone);
        tvFansLevel = (TextView)findViewById(R.id.tvFansLevel);
        tvTodayEarning = (TextView)findViewById(R.id.tvTodayEarning);
        tvCurrentMountEarning = (TextView)findViewById(R.id.tvCurrentMountEarning);
        tvInvitedTime = (TextView)findViewById(R.id.tvInvitedTime);
        tvInvitedMember = (TextView)findViewById(R.id.tvInvitedMember);
        tvFansNum = (TextView)findViewById(R.id.tvFansNum);
        // Underlines the copy label so it reads as a tappable link.
        tvCopyFansPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        tv_header_title.setText("详情");
    }

    @Override
    protected void initData() {
        mPageNum = new PageNumBean(20L);
        mFansDetailPresenter = new FansDetailPresenter(this);
        // With no network nothing is requested. Because the list is loaded only after the details
        // succeed, the list stays empty until a pull-to-refresh.
        if (PlatformUtil.checkNetworkIsOk()) {
            showLoadingDialog();
            mFansDetailPresenter.getData(1, memberId);
        }
        mAdapter = new FansDynamicListAdapter();
        rvFansDynamicList.setLayoutManager(new LinearLayoutManager(this));
        rvFansDynamicList.setAdapter(mAdapter);
        mRefreshLayout.setEnableAutoLoadMore(true);// 开启自动加载功能
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvCopyFansPhone.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns load-more back on in case an earlier finishLoadMoreWithNoMoreData switched
                // it off.
                mRefreshLayout.setEnableLoadMore(true);
                // The spinner stops at once, before any data arrives. The list is reloaded only if
                // the network is connected.
                mRefreshLayout.finishRefresh();// 刷新完成
                if (AliUtil.isNetworkConnected()) {
                    refreshFansDynamicList(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout pRefreshLayout) {
                // The index moves forward before the no-more-data check. getFansDynamicList then
                // also calls mPageNum.loadMore() before it sends the index, and onError moves the
                // index back when a type -2 error arrives.
                mPageNum.pageIndex++;
                if (mPageNum.noMoreData()) {
                    pRefreshLayout.finishLoadMore();//传入false表示加载失败
                    // Stops further load-more until refreshFansDynamicList calls resetNoMoreData.
                    pRefreshLayout.finishLoadMoreWithNoMoreData();//数据完全加载
                } else {
                    mRefreshLayout.finishLoadMore();//传入false表示加载失败
                    getFansDynamicList(false, true);
                }
            }
        });

    }

    /**
     * 获取粉丝动态列表
     */
    private void getFansDynamicList(boolean isShowLoading, boolean isScrollLoad) {
        // Uses the application-level dialog, not the activity's own. Every caller here passes
        // false.
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        // Picks paging mode: loadMore for scroll loads and reset for refreshes. The type 2 handler
        // later reads mPageNum.isLoadMore to choose between addData and setList.
        if (isScrollLoad) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        mFansDetailPresenter.getData(2, memberId, String.valueOf(mPageNum.pageIndex), String.valueOf(mPageNum.pageSize));
    }

    /*
     * 刷新粉丝动态列表
     * */
    private void refreshFansDynamicList(boolean isShowLoading) {
        // Clears the no-more-data state first, so a list that had been exhausted can load more
        // pages again after a refresh.
        mRefreshLayout.resetNoMoreData();
        getFansDynamicList(isShowLoading, false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fl_header_back) {
            finish();
        } else if (i == R.id.tvCopyFansPhone) {
            // Removes the prefix that getDataSuccess adds. For example, "手机号:123" becomes "123".
            AliUtil.copyText(tvFansPhone.getText().toString().replaceAll("手机号:", ""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Runs for every type, so the dialog closes whether the details or a list page arrived.
        dismissLoadingDialog();
        if (type == 1) {
            FansDetailBean.FansDetailInfo obj = (FansDetailBean.FansDetailInfo)data;
            ViewUtil.setText(tvFansName, obj.getNickName());

            // Converts the level id to a level name. An empty name hides the level view, and any
            // other name is shown.
            if (!TextUtils.isEmpty(AliUtil.getUserLevel(ParseUtil.parseInt(obj.getMemberLevelId())))) {
                ViewUtil.showViews(tvFansLevel);
                ViewUtil.setText(tvFansLevel, AliUtil.getUserLevel(ParseUtil.parseInt(obj.getMemberLevelId())));
            } else {
                ViewUtil.goneViews(tvFansLevel);
            }

            // This prefix must match the one that onClick strips before copying.
            ViewUtil.setText(tvFansPhone, "手机号:" + obj.getPhone());

            ViewUtil.setText(tvInvitedMember, obj.getInvitedMember());
            ViewUtil.setText(tvInvitedTime, obj.getInvitedTime());
            ViewUtil.setText(tvFansNum, obj.getFeesNum());
            ViewUtil.setPriceDoubleTextRmb(tvTodayEarning, obj.getTodayEarning());
            ViewUtil.setPriceDoubleTextRmb(tvCurrentMountEarning, obj.getCurrentMountEarning());

            GlideUtil.loadCircle(this, obj.getAvatar(), ivFansHeader, R.drawable.bg_default_user_icon);

            // The dynamics list is first requested only here, after the details succeed.
            refreshFansDynamicList(false);

        } else if (type == 2) {
            //获取粉丝动态列表
            FansDynamicBean bean = (FansDynamicBean)data;
            List<FansDynamicBean.RecordsDTO> list = bean.getRecords();
            if (!ListUtil.isEmpty(list)) {
                ViewUtil.showViews(llFansDynamic);

                // Only a non-empty page updates the total page count that noMoreData relies on.
                mPageNum.setTotalPage(bean.getTotal());
                if (mPageNum.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else {
                // An empty page changes neither the adapter nor the total page count.
                checkShowEmptyDataView();
            }
        }
    }

    private void checkShowEmptyDataView() {
        // The section is hidden only when the first page is empty. An empty later page leaves the
        // items already loaded in place.
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(llFansDynamic);
        }
    }

    @Override
    public void onError(int type) {
        // Closes the dialog for every error type before any page rollback.
        dismissLoadingDialog();
        // Rolls back the page advanced in onLoadMore when a type -2 error arrives. This only
        // happens above page 1, so the index never drops below the first page.
        if (type == -2 && mPageNum.pageIndex > 1) {
            mPageNum.pageIndex--;
        }
    }

}
