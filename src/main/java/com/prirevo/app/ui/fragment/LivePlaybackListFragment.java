/*
 * Shows a paged, pull-to-refresh list of live playback records and opens the playback screen for a
 * tapped record. initData builds the list and presenter and asks for page one. The refresh and
 * load-more listeners then call getApiList, which sends request type 10 through the presenter;
 * replies come back through getDataSuccess, or through onError with -10. A shared PageNumBean
 * carries the page index, page size, total page count and load-more flag between these calls, so
 * the index is adjusted before each request and read again when its reply arrives. The empty view
 * appears only while page one is shown.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LivePlaybackPrdBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.LivePlaybackListPresenter;
import com.prirevo.app.live.TCPlaybackActivity;
import com.prirevo.app.ui.adapter2.LivePlaybackListAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class LivePlaybackListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView, LivePlaybackListAdapter.Callback {
    private RecyclerView rvLivePlaybackList;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManage;
    private LivePlaybackListAdapter mAdapter;
    private IAppStringContract.IPresenter mLivePlaybackListPresenter;
    /**
     * Paging state read by getApiList, onLoadMore, both reply handlers and checkShowEmptyDataView;
     * it is created in initData.
     */
    private PageNumBean mPageNumBean;
    private AppCompatImageView ivScrollTop;
    private LinearLayout llEmptyList;

    public static LivePlaybackListFragment newInstance() {
        return new LivePlaybackListFragment();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvLivePlaybackList = rootView.findViewById(R.id.rvLivePlaybackList);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // With auto load more on, the footer calls onLoadMore by itself once the list is scrolled
        // to its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_live_playback_list;
    }

    @Override
    protected void initData() {
        // A fresh bean is created before refreshList, because getApiList and the reply handlers
        // read it.
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvLivePlaybackList.setLayoutManager(layoutManage);
        // The fragment is passed as the adapter's callback, so item taps come back through
        // onListItemClick.
        mAdapter = new LivePlaybackListAdapter(this);
        rvLivePlaybackList.setAdapter(mAdapter);
        mLivePlaybackListPresenter = new LivePlaybackListPresenter(this);

        // Asks for page one with the loading dialog, then ties the scroll-to-top button to this
        // list.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvLivePlaybackList);
    }

    /**
     * Load more keeps the page onLoadMore moved to and marks a load-more; any other call resets
     * it, so the adapter is replaced rather than appended on success.
     */
    private void getApiList(boolean isShowLoading, boolean isLoadMore) {
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Page index and size are sent as strings, read after loadMore or reset has run.
        mLivePlaybackListPresenter.getData(10, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header is closed at once instead of on reply. With no network the
                // method returns, so no request is sent and the old rows stay.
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
                // The index is bumped here so noMoreData can test the next page against the total
                // page count; getApiList's loadMore only marks the request as a load-more.
                mPageNumBean.pageIndex++;
                // When noMoreData reports the end, the footer switches to its no-more-data state
                // and no request is sent. The incremented index keeps its value.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Otherwise the footer is closed before the request, and the reply decides whether
                // rows are appended.
                mRefreshLayout.finishLoadMore();
                getApiList(false, true);
            }
        });
    }

    private void refreshList(boolean isShowLoading) {
        // Clearing the footer's no-more-data state lets load more run again once the list restarts
        // from page one.
        mRefreshLayout.resetNoMoreData();
        getApiList(isShowLoading, false);
    }

    @Override
    protected void setDefaultFragmentTitle(String content) {
    }

    @Override
    public void checkListEmpty() {
        // The first call while the inherited checkIsInitData flag is set only clears that flag.
        // Later calls fetch page one again only when the empty view is showing, so a filled list
        // is left alone.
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
    }

    @Override
    public void getDataSuccess(Object obj, int requestType) {
        dismissLoadingDialog();
        // Only request type 10 is handled; a reply of any other type just closes the loading
        // dialog.
        if (requestType == 10) {
            LivePlaybackPrdBean data = (LivePlaybackPrdBean) obj;
            List<LivePlaybackPrdBean.RecordsBean> records = data.getRecords();
            if (ListUtil.isNotEmpty(records)) {
                // The total from the reply is stored so that later load-more calls can compare the
                // page index with it.
                mPageNumBean.setTotalPage(data.getTotal());
                ViewUtil.showViews(rvLivePlaybackList);
                ViewUtil.goneViews(llEmptyList);
                // Load more is switched back on here because checkShowEmptyDataView may have
                // switched it off.
                mRefreshLayout.setEnableLoadMore(true);
                // isLoadMore was set in getApiList for this request, so the reply to a refresh
                // replaces the rows and the reply to a load more appends them.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    mAdapter.setList(records);
                }
            } else {
                // An empty page past page one leaves the rows already shown in place, since
                // checkShowEmptyDataView acts only on page one.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int requestType) {
        // Both indicators are closed as failed, because the failing request could be either a
        // refresh or a load more.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // This runs before the index is stepped back. For example, load more raises the index from
        // 1 to 2 and the request fails with -10: the empty check sees 2 and does nothing, then the
        // index returns to 1.
        checkShowEmptyDataView();
        // The index is stepped back only for this list's error code and only past page 1, so it
        // never drops below 1 here and page 1 stays reachable through refresh.
        if (requestType == -10) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex--;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // Only page one can switch to the empty view; later pages keep the current rows.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvLivePlaybackList);
            ViewUtil.showViews(llEmptyList);
            // Load more is disabled here and re-enabled once a page with records arrives.
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onListItemClick(int position, String title, LivePlaybackPrdBean.RecordsBean data) {
        // Opens the playback screen with the record's room id, id, avatar and live id, plus the
        // title given by the adapter.
        TCPlaybackActivity.start(getActivity(), data.getRoomId(), null, data.getId(),
                title, data.getAvatar(), data.getLiveId());
    }
}
