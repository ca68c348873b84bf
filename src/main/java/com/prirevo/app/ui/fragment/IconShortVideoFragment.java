/*
 * Lists short videos in pages with pull-down refresh and pull-up load-more, filtered by an
 * optional keyword and video category. initViews wires the views, adapter and presenter,
 * subscribes to EventBus and requests page one; onDestroyView unsubscribes, so the two calls must
 * stay paired. Every request goes through getOrderList as request type 2, and the presenter
 * answers through getDataSuccess, which records the server total and appends or replaces rows, or
 * through onError. Page one is requested again after a pull-down refresh, a new search, a
 * checkListEmpty call while the empty view shows, and an AddShortVideoSuccessEvent while the
 * network is up.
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
import com.prirevo.app.contract.IconShortVideoPresenter;
import com.prirevo.app.ui.adapter2.IconShortVideoAdapter;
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

public class IconShortVideoFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private FamiliarRecyclerView rvLiveShortVideo;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    private PageNumBean mPageNumBean;
    private IconShortVideoAdapter mAdapter;
    /**
     * Filters sent with each request, set by searchList; a null value is sent as an empty string.
     */
    private String videoCategoryId;
    private String keyword;
    private IAppStringContract.IPresenter mIconShortVideoPresenter;
    private AppCompatImageView ivScrollTop;


    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_icon_short_video;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        rvLiveShortVideo = (FamiliarRecyclerView) rootView.findViewById(R.id.rvLiveShortVideo);
        ivScrollTop = (AppCompatImageView) rootView.findViewById(R.id.ivScrollTop);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvLiveShortVideo);
        llEmptyList = (LinearLayout) rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        mAdapter = new IconShortVideoAdapter();
        rvLiveShortVideo.setAdapter(mAdapter);
        mIconShortVideoPresenter = new IconShortVideoPresenter(this);
        // The first request is sent from here, as initData is empty in this class.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvLiveShortVideo);
        return rootView;
    }

    private void getOrderList(boolean show, boolean canLoadMore) {
        if (show) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (canLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Argument order is type, page index, page size, keyword, category; the presenter hands
        // type 2 back to getDataSuccess.
        mIconShortVideoPresenter.getData(2, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize), keyword == null ? "" : keyword, videoCategoryId != null ? videoCategoryId : "");
    }

    @Override
    protected void initListener() {
        //监听刷新的事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The spinner closes at once and the reload runs without the loading dialog, with
                // load-more switched back on first.
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        //监听加载更多的事件
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is bumped before noMoreData() is asked; when it reports true no
                // request is sent and the footer ends in its no-more-data state.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getOrderList(false, true);
                }
            }
        });
    }

    private void refreshList(boolean show) {
        getOrderList(show, false);
    }

    @Override
    public void checkListEmpty() {
        // Reloads only when the empty view is showing, that is after page one came back empty or
        // failed.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    /**
     * Replaces both filters, then reloads from page one with the loading dialog.
     */
    public void searchList(String keyword, String videoCategoryId) {
        this.keyword = keyword;
        this.videoCategoryId = videoCategoryId;
        refreshList(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int dataType) {
        dismissLoadingDialog();
        if (dataType == 2) {
            ShortVideoBean shortVideoBean = (ShortVideoBean) data;
            List<ShortVideoInfo> shortVideoInfoList = shortVideoBean.getRecords();
            if (!ListUtil.isEmpty(shortVideoInfoList)) {
                ViewUtil.showViews(rvLiveShortVideo);
                ViewUtil.goneViews(llEmptyList);
                // Records the server's total on the page state with each non-empty answer.
                mPageNumBean.setTotalPage(shortVideoBean.getTotal());
                //更新数据
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(shortVideoInfoList);
                } else {
                    mAdapter.setList(shortVideoInfoList);
                }
            } else {
                // An empty answer past page 1 changes nothing, so the rows already loaded stay.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        // Both spinners are closed since the failure may come from either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvLiveShortVideo);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Subscribe
    public void onAddShortVideoSuccessEvent(AddShortVideoSuccessEvent event) {
        // Ignored when the event is null or the device is offline; otherwise the footer's
        // no-more-data state is cleared and page one reloads without the loading dialog.
        if (event == null || !AliUtil.isNetworkConnected()) return;
        mRefreshLayout.resetNoMoreData();
        refreshList(false);
    }


}
