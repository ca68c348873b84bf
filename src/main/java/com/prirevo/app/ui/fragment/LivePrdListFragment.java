/*
 * Shows a paged, pull-to-refresh product list with an empty view and a scroll-to-top button. The
 * presenter is made in initViews and the list in initData, which asks for page one. Refresh and
 * load more then go through getPrdList, which sends request type 3; the presenter answers through
 * getDataSuccess, or through onError with -3. A PageNumBean shared by these methods holds the page
 * index, size, total pages and load-more flag, so the index is set before each request and read
 * again when its reply comes in.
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
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.LivePrdListPresenter;
import com.prirevo.app.ui.adapter2.LivePrdListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Paged product list using request type 3 with errors as -3; it works like the playback list.
 */
public class LivePrdListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    private RecyclerView rvLivePrdList;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManage;
    private LivePrdListAdapter mAdapter;
    private IAppStringContract.IPresenter mLivePrdListPresenter;
    private AppCompatImageView ivScrollTop;
    private LinearLayout llEmptyList;
    private PageNumBean mPageNumBean;

    public static LivePrdListFragment newInstance() {
        return new LivePrdListFragment();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Made here with the views rather than in initData, with this fragment as the view that
        // receives the replies.
        mLivePrdListPresenter = new LivePrdListPresenter(this);
        rvLivePrdList = rootView.findViewById(R.id.rvLivePrdList);
        // The default item animator is turned off for this list through the project helper.
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvLivePrdList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        // Auto load more lets the footer call onLoadMore when the list reaches its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_live_prd_list;
    }

    @Override
    protected void initData() {
        // Paging state starts fresh before the first request reads it.
        mPageNumBean = new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvLivePrdList.setLayoutManager(layoutManage);
        mAdapter = new LivePrdListAdapter();
        rvLivePrdList.setAdapter(mAdapter);

        // Page one is requested with the loading dialog. Unlike the playback list, initData shows
        // no dialog before this point.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvLivePrdList);
    }

    private void refreshList(boolean isShowLoading) {
        // The no-more-data state set in load more is cleared so further pages can load after a
        // refresh.
        mRefreshLayout.resetNoMoreData();
        getPrdList(isShowLoading, false);
    }

    @Override
    protected void setDefaultFragmentTitle(String content) {
    }

    @Override
    public void checkListEmpty() {
        // As in the playback list, the first call while checkIsInitData is set only clears that
        // inherited flag. Later calls fetch page one again only if the empty view is visible.
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }

        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    private void getPrdList(boolean isShowLoading, boolean isLoadMore) {
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // The page values are read after reset or loadMore has run.
        mLivePrdListPresenter.getData(3, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int requestType) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // The empty check runs before the step back, so after a failed load more at index 2 it
        // does nothing, and the index then returns to 1.
        checkShowEmptyDataView();
        // The decrement runs only for -3 and only when the index is above 1.
        if (requestType == -3) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex--;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // Only page one switches to the empty view, which then replaces both the list and the
        // scroll-top button. Load more stays enabled here.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(llEmptyList);
            ViewUtil.goneViews(ivScrollTop, rvLivePrdList);
        }
    }

    @Override
    public void getDataSuccess(Object obj, int requestType) {
        dismissLoadingDialog();

        // requestType is not checked, so every reply is cast to SearchSelfPrdModel.
        SearchSelfPrdModel data = (SearchSelfPrdModel) obj;
        if (ListUtil.isNotEmpty(data.getRecords())) {
            // The stored total is what noMoreData in onLoadMore is compared against on the next
            // scroll.
            mPageNumBean.setTotalPage(data.getTotal());
            ViewUtil.goneViews(llEmptyList);
            ViewUtil.showViews(rvLivePrdList);
            // The load-more flag set for this request decides between appending the records and
            // replacing the whole list.
            if (mPageNumBean.isLoadMore) {
                mAdapter.addData(data.getRecords());
            } else {
                mAdapter.setList(data.getRecords());
            }
        } else {
            // An empty later page keeps the rows already shown.
            checkShowEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes at once; without network no request is made and the current
                // rows stay.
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
                // The index is incremented before noMoreData is checked; getPrdList's loadMore only
                // marks the request as a load-more.
                mPageNumBean.pageIndex++;
                // When noMoreData reports the end, the footer switches to its no-more-data state
                // and nothing is requested. The index keeps its incremented value.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }
}
