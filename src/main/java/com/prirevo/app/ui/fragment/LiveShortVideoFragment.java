/*
 * Pages a searchable short-video list into a FamiliarRecyclerView with pull-to-refresh and
 * load-more. Every request goes through getOrderList, which resets or advances the PageNumBean and
 * calls the presenter with request code 2, the page index, the page size and the keyword.
 * getDataSuccess appends or replaces according to the bean's load-more flag, while an empty result
 * or an error on page 1 swaps in the empty view. EventBus registration spans initViews to
 * onDestroyView, so an AddShortVideoSuccessEvent refreshes the list while the view exists.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.ShortVideoBean;
import com.prirevo.app.bean.ShortVideoInfo;
import com.prirevo.app.bean.msg.AddShortVideoSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.LiveShortVideoPresenter;
import com.prirevo.app.ui.adapter2.LiveShortVideoAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveShortVideoFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    private SmartRefreshLayout mRefreshLayout;
    private PageNumBean mPageNumBean;
    private FamiliarRecyclerView rvLiveShortVideo;
    private LiveShortVideoAdapter mAdapter;
    private IAppStringContract.IPresenter mLiveShortVideoPresenter;

    private LinearLayout llEmptyList;
    private String keyword;

    public static LiveShortVideoFragment newInstance() {
        return new LiveShortVideoFragment();
    }

    private AppCompatImageView ivScrollTop;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Paired with the unregister in onDestroyView, so each recreated view registers once.
        EventBus.getDefault().register(this);
        rvLiveShortVideo = rootView.findViewById(R.id.rvLiveShortVideo);

        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);

        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvLiveShortVideo);

        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_live_short_video;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();

        LibApplication.getInstance().showLoadingDialog(getContext());

        mAdapter = new LiveShortVideoAdapter();

        rvLiveShortVideo.setAdapter(mAdapter);

        mLiveShortVideoPresenter = new LiveShortVideoPresenter(this);

        refreshList(true);

        AliUtil.showScrollTopImage4List(ivScrollTop, rvLiveShortVideo);
    }

    private void getOrderList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // A null keyword is sent as an empty string, so the request always carries four arguments.
        mLiveShortVideoPresenter.getData(2, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize), keyword == null ? "" : keyword);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is closed before any request, and offline it simply stops
                // with nothing loaded.
                mRefreshLayout.finishRefresh();

                if (!AliUtil.isNetworkConnected()) {
                    return;
                }

                refreshList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is bumped here before noMoreData is checked. getOrderList's loadMore
                // call only marks the request as a load-more and leaves the page as it is.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // The footer is put in no-more-data state, which stays until resetNoMoreData
                    // is called.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getOrderList(false, true);
                }
            }
        });
    }

    private void refreshList(boolean showLoading) {
        getOrderList(showLoading, false);
    }

    public void searchList(String keyword) {
        this.keyword = keyword;
        // A new keyword restarts from the first page, with the loading dialog shown.
        refreshList(true);
    }

    @Override
    public void checkListEmpty() {
        // The first call after checkIsInitData is set is skipped and clears the flag, so initial
        // loading isn't repeated.
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }

        // A refresh is retried only while the empty view is on screen.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object object, int RequestCode) {
        dismissLoadingDialog();
        // Only request code 2 is handled; other codes just close the dialog.
        if (RequestCode == 2) {
            ShortVideoBean mShortVideoBean = (ShortVideoBean) object;
            List<ShortVideoInfo> records = mShortVideoBean.getRecords();
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(rvLiveShortVideo);
                ViewUtil.goneViews(llEmptyList);
                mPageNumBean.setTotalPage(mShortVideoBean.getTotal());
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    mAdapter.setList(records);
                }
            } else {
                // Empty records on a later page leave the existing items, because
                // checkShowEmptyDataView acts only on page 1.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        // Both are finished with false, marking the refresh or load as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        // Example: a failure or empty result at pageIndex 1 hides the list and shows the empty
        // view; at pageIndex 3 the list stays as it is.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvLiveShortVideo);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Subscribe
    public void onAddShortVideoSuccessEvent(AddShortVideoSuccessEvent addShortVideoSuccessEvent) {
        if (addShortVideoSuccessEvent != null && AliUtil.isNetworkConnected()) {
            // Clears any earlier no-more-data state so load-more works again after the refresh,
            // which shows no loading dialog.
            mRefreshLayout.resetNoMoreData();
            refreshList(false);
        }
    }
}
