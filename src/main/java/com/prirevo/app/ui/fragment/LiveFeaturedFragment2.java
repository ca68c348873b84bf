/*
 * Shows a paged list of live rooms with pull-to-refresh and load-more, using only the type 1
 * request. refreshList releases the no-more-data footer and reloads page one, while the load-more
 * listener steps the page and asks for the next page while pages remain. getDataSuccess adds a
 * page to the adapter or replaces its data, and on failure onError steps the page back. The empty
 * view is shown only on page one. EventBus subscribers, registered in initViews and removed in
 * onDestroyView, drop ended broadcasts and reload the list when a refresh event is posted.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.LiveEndEvent;
import com.prirevo.app.bean.msg.RefreshLiveFeaturedEvent;
import com.prirevo.app.contract.ILiveIndexContract;
import com.prirevo.app.contract.LiveIndexPresenter;
import com.prirevo.app.live.TCLivePreviewActivity;
import com.prirevo.app.ui.adapter2.LiveFeaturedAdapter2;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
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

public class LiveFeaturedFragment2 extends BaseCheckListEmptyFragment implements ILiveIndexContract.IView, LiveFeaturedAdapter2.Callback {

    /**
     * Request code passed to PlatformUtil.goPlayLive when a live room is opened.
     */
    public static final int REQUEST_CODE_100 = 100;
    private RecyclerView rvLiveFeatured;
    private SmartRefreshLayout mRefreshLayout;
    private PageNumBean mPageNumBean;
    private ILiveIndexContract.IPresenter mLiveIndexPresenter;
    private LiveFeaturedAdapter2 mAdapter;
    private LinearLayoutManager layoutManage;
    private AppCompatImageView ivScrollTop;
    private LinearLayout llEmptyList;

    public static LiveFeaturedFragment2 newInstance() {
        LiveFeaturedFragment2 fragment = new LiveFeaturedFragment2();
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        EventBus.getDefault().register(this);
        rvLiveFeatured = contentView.findViewById(R.id.rvLiveFeatured);
        ivScrollTop = contentView.findViewById(R.id.ivScrollTop);
        llEmptyList = contentView.findViewById(R.id.llEmptyList);
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        // Paging is on here, so the footer loads the next page by itself when the end of the list
        // is reached.
        mRefreshLayout.setEnableAutoLoadMore(true);
        // 刷新
        mRefreshLayout.setEnableRefresh(true);
        // 加载
        mRefreshLayout.setEnableLoadMore(true);
        return contentView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvLiveFeatured.setLayoutManager(layoutManage);
        mAdapter = new LiveFeaturedAdapter2(this);
        rvLiveFeatured.setAdapter(mAdapter);
        mLiveIndexPresenter = new LiveIndexPresenter(this);
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvLiveFeatured);
    }

    private void getApiList(boolean showProgress, boolean isLoadMore) {
        if (showProgress) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        //默认是刷新页面数据
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // 1: 直播列表
        mLiveIndexPresenter.getData(1, new LiveIndexPresenter.ApiParams(mPageNumBean.pageIndex, mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        // 下拉刷新 刷新数据且不显示进度
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header is closed at once; without a network connection nothing is
                // requested and the current rows stay.
                mRefreshLayout.finishRefresh();
                // 仅在网络可用时刷新
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This increases pageIndex before noMoreData is checked; getApiList's loadMore only
                // marks the request as a load-more.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                // When no pages remain, the footer is switched into its no-more-data state, and
                // only refreshList can undo that.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();// 设置之后，将会一直不能加载更多
                } else {
                    mRefreshLayout.finishLoadMore();
                    getApiList(false, true);
                }
            }
        });
    }

    private void refreshList(boolean showProgress) {
        mRefreshLayout.resetNoMoreData();// 注意：如果当前列表已设置为没有更多数据，必须调用此方法才能释放Footer
        getApiList(showProgress, false);
    }

    @Override
    public void checkListEmpty() {
        // The inherited checkIsInitData flag makes this return once without a request and clears
        // the flag, so only later calls can reload an empty list.
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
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
    public void getDataSuccess(Object obj, int type) {
        dismissLoadingDialog();
        if (type == 1) {
            LiveRoomListBean.LiveRoomListInfo bean = (LiveRoomListBean.LiveRoomListInfo) obj;
            List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> list = bean.getRecords();
            if (ListUtil.isNotEmpty(list)) {
                // The total from the response is given to mPageNumBean, and the load-more listener
                // checks against it through noMoreData.
                mPageNumBean.setTotalPage(bean.getTotal());
                ViewUtil.showViews(rvLiveFeatured);
                ViewUtil.goneViews(llEmptyList);
                // Load more is switched back on here in case an earlier empty first page turned it
                // off.
                mRefreshLayout.setEnableLoadMore(true);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else {
                // An empty page changes the view only on page one. For example, if page 3 comes
                // back empty, pageIndex is 3, so the rows already loaded stay on screen.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int type) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // The empty check runs before the page index is stepped back. When page 2 fails, the check
        // sees 2 and leaves the rows, then the index goes back to 1. When page 1 fails, the empty
        // view is shown.
        checkShowEmptyDataView();
        if (type == -1) {
            // After a failed type 1 request the page index steps back when above 1, so the next
            // load more requests the failed page again.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;
            }
        }
    }

    // 第一页时显示空视图
    private void checkShowEmptyDataView() {
        // Depends only on the page index, not on the adapter's row count.
        if (mPageNumBean.pageIndex == 1L) {
            ViewUtil.goneViews(rvLiveFeatured);
            ViewUtil.showViews(llEmptyList);
            // Load more is switched off here, and a later non-empty result turns it back on.
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_live_featured2;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onListItemClick(int position, String logo, LiveRoomListBean.LiveRoomListInfo.RecordsBean data) {
        // Only preview rooms and live rooms open a screen; a tap on a row with any other status
        // does nothing.
        if (PrdUtil.isLivePreview(data.getRoomStatus())) {
            TCLivePreviewActivity.start(getActivity(), data.getRoomId(), data.getLiveRoomId(), data.getId(), logo, data.getAvatar(), data.getLiveId());
        } else if (PrdUtil.isLiving(data.getRoomStatus())) {// 直播中
            PlatformUtil.goPlayLive(data.getRoomId(), data.getLiveRoomId(), data.getId(), logo, data.getAvatar(), getActivity(), REQUEST_CODE_100, data.getLiveId());
        }
    }

    @Subscribe
    public void onEventLiveEnd(LiveEndEvent data) {
        List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> grid = mAdapter.getData();
        if (data == null || TextUtils.isEmpty(data.getLiveId()) || ListUtil.isEmpty(grid)) {
            return;
        }
        for (int i = 0; i < grid.size(); i++) {
            String id = grid.get(i).getLiveId();
            if (data.getLiveId().equals(id)) {
                grid.remove(i);
                mAdapter.notifyItemRemoved(i);
                // Rebinds the rows after the removed one so that their positions match the shorter
                // list.
                mAdapter.notifyItemRangeChanged(i, grid.size());
                if (grid.size() <= 0) {
                    // When the last row is removed, the empty view appears only if the list is
                    // still on page one.
                    checkShowEmptyDataView();
                }
            }
        }
    }

    // 刷新直播推荐
    @Subscribe
    public void onEventRefreshLiveFeatured(RefreshLiveFeaturedEvent data) {
        // Reloads page one with the loading dialog, and only when the network is connected, so an
        // offline event keeps the current list.
        if (AliUtil.isNetworkConnected()) {
            refreshList(true);
        }
    }
}
