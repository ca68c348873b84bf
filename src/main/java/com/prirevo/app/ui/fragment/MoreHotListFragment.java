/*
 * Shows a paged product list fetched through MoreHotListPresenter, reloading page one on
 * pull-to-refresh and appending the next page on load-more. pageNum, isLoadMore and hasMoreData
 * are set before each request and read again when the presenter answers through getDataSuccess or
 * onError. An empty first page swaps the list for the empty view. Item videos are tied to the list
 * and to the fragment lifecycle: the playing video is released when its row scrolls off (unless it
 * is fullscreen) or the view is destroyed, and playback pauses and resumes with the fragment.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MoreHotListPresenter;
import com.prirevo.app.ui.adapter.MoreHotListAdapter;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MoreHotListFragment extends LazyFragment implements IAppStringContract.IView {
    private RecyclerView rvCommonList;
    private MoreHotListAdapter mBaseAdapter;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private IAppStringContract.IPresenter mMoreHotListPresenter;
    private AppCompatImageView ivScrollTop;
    private LinearLayoutManager layoutManage;
    /**
     * Page number sent with each request. refreshList puts it back to 1, and onLoadMore raises it
     * before asking for the next page.
     */
    private long pageNum = 1;
    /**
     * Fixed page size, sent as a string with every request.
     */
    private final static long mPageSize = 10;
    /**
     * Starts true so the first load-more goes ahead. getDataSuccess sets it true for a non-empty
     * page and false for an empty one, and onLoadMore reads it.
     */
    private boolean hasMoreData=true;
    /**
     * 标记是否在上拉加载
     */
    private boolean isLoadMore;

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View mFragmentView) {
        // The presenter is given this fragment as its view, so its results arrive in
        // getDataSuccess and onError.
        mMoreHotListPresenter = new MoreHotListPresenter(this);
        rvCommonList = mFragmentView.findViewById(R.id.rvCommonList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommonList);
        llEmptyList = mFragmentView.findViewById(R.id.llEmptyList);
        mRefreshLayout = mFragmentView.findViewById(R.id.refreshLayout);
        ivScrollTop = mFragmentView.findViewById(R.id.ivScrollTop);
        // Refresh, load-more and auto load-more are switched on here. The listeners that react to
        // them are attached in initListener.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        return mFragmentView;
    }

    @Override
    protected void initData() {
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommonList.setLayoutManager(layoutManage);
        mBaseAdapter = new MoreHotListAdapter(getContext());
        rvCommonList.setAdapter(mBaseAdapter);
        // Watches rows leaving the window so a video that is still playing in a recycled row can
        // be stopped.
        rvCommonList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd_itemVideoJz = view.findViewById(R.id.itemVideoJz);
                // All videos are released only if the detached row has a player whose data source
                // holds the URL now playing, and that player is not fullscreen. For example, a row
                // scrolled off while its video plays inline stops it, but the same row leaving
                // while the video is fullscreen leaves playback running.
                if (jzvd_itemVideoJz != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd_itemVideoJz.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // First load, with the loading dialog.
        refreshList(true);
    }

    private void refreshList(boolean isCheckShowDialog) {
        // Going back to page 1 and calling searchPrdList with isLoadMore false makes
        // getDataSuccess clear the adapter, so a refresh replaces the rows rather than appending.
        pageNum = 1;
        searchPrdList(isCheckShowDialog, false);
    }

    private void searchPrdList(boolean isCheckShowDialog, boolean isLoadMore) {
        if (isCheckShowDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        this.isLoadMore = isLoadMore;
        // Request type 1 matches the only case in getDataSuccess. Page number and size go as
        // strings.
        mMoreHotListPresenter.getData(1, String.valueOf(pageNum), String.valueOf(mPageSize));
    }

    @Override
    public void onError(int type) {
        // Both finishes are called with false so whichever gesture is running ends as failed. The
        // empty view then appears only under showEmptyDataView's conditions.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        showEmptyDataView();
    }

    /**
     * 如果第一页刷新没有数据，显示空视图
     */
    private void showEmptyDataView() {
        // All three must hold: page 1, an adapter exists, and it has no rows. For example, an
        // empty result for page 3 leaves the rows already shown in place.
        if (1 == pageNum && mBaseAdapter != null && ListUtil.isEmpty(mBaseAdapter.getData())) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void getDataSuccess(Object result, int requestType) {
        dismissLoadingDialog();
        switch (requestType) {
            case 1:
                SearchJdPrdModel data = (SearchJdPrdModel) result;
                // On refresh the old rows are dropped before the new page is added. On load-more
                // they stay.
                if (!isLoadMore) mBaseAdapter.clear();
                if (!ListUtil.isEmpty(data.getData())) {
                    hasMoreData=true;
                    ViewUtil.showViews(rvCommonList);
                    ViewUtil.goneViews(llEmptyList);
                    mBaseAdapter.addAll(data.getData());
                } else {
                    // An empty page stops further requests: the next load-more ends with the
                    // no-more-data footer. After an empty refresh the adapter was just cleared and
                    // pageNum is 1, so the empty view shows.
                    hasMoreData=false;
                    showEmptyDataView();
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the jump, scrollToPositionWithOffset(0, 0) aligns the top of the first row
                // with the top of the list. The cast relies on the LinearLayoutManager set in
                // initData.
                rvCommonList.scrollToPosition(0);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rvCommonList.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(0, 0);

            }
        });
        rvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Scrolling up (dy < 0) shows the button only past position 1. Any other
                    // scroll hides it only at position 0. For example, at first visible position 1
                    // it is hidden while scrolling up but shown while scrolling down.
                    if (dy < 0) {
                        ivScrollTop.setVisibility(firstItemPosition > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ivScrollTop.setVisibility(firstItemPosition == 0 ? View.GONE : View.VISIBLE);
                    }
                }

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled in case a no-more-data state switched it off. The
                // refresh animation is finished at once, and page one is reloaded without a
                // dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is raised even when no request follows. For example, if page 2 came back
                // empty, the next pull moves pageNum to 3 and only shows the no-more-data footer.
                pageNum++;
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);

                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every player when the view goes away, so no video keeps running without its
        // list.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is resumed with the fragment and paused in onPause.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }
}
