/*
 * Shows a paged, pull-to-refresh list of records taken from a SearchSelfPrdModel response. It
 * needs no arguments and filters nothing. initViews binds the views and creates the presenter.
 * initData creates the paging state, attaches the adapter and sends the first request with a
 * loading dialog. Requests pass load type 1, the page index and the page size. The end of the list
 * is decided by the total each successful response stores in mPageNumBean, not by a flag.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MoreSelfSecKillListPresenter;
import com.prirevo.app.ui.adapter2.MoreSelfSecKillAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MoreSelfSecKillListFragment extends LazyFragment implements IAppStringContract.IView{

    private RecyclerView rvCommonList;
    private LinearLayoutManager layoutManage;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private MoreSelfSecKillAdapter mAdapter;
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mMoreSelfSecKillListPresenter;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable View contentView) {
        // mPageNumBean is not created until initData, so nothing that reads it may run between
        // initViews and initData.
        mMoreSelfSecKillListPresenter = new MoreSelfSecKillListPresenter(this);
        rvCommonList = contentView.findViewById(R.id.rvCommonList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommonList);
        llEmptyList = contentView.findViewById(R.id.llEmptyList);
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        ivScrollTop = contentView.findViewById(R.id.ivScrollTop);
        // Enables pull-to-refresh, load-more, and automatic load-more at the end of the list.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return contentView;
    }

    @Override
    protected void initData() {
        // Created before the first refreshList call below, which reads and resets it.
        mPageNumBean = new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommonList.setLayoutManager(layoutManage);
        mAdapter = new MoreSelfSecKillAdapter();
        rvCommonList.setAdapter(mAdapter);
        // The first load shows the loading dialog. Later pull-to-refresh calls skip it.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    private void refreshList(boolean showLoadingFlag) {
        searchPrdList(showLoadingFlag, false);
    }

    /**
     * isLoadMore chooses between a reset and a load-more on mPageNumBean before pageIndex is read.
     * getDataSuccess then uses isLoadMore to append rows or replace the list.
     */
    private void searchPrdList(boolean showLoadingFlag, boolean isLoadMore) {
        if (showLoadingFlag) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Sends load type 1 with the page index and page size as strings. No other filter is sent.
        mMoreSelfSecKillListPresenter.getData(1,String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int loadType) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        // The empty-view check runs before the index is stepped back. A failure on page 2 keeps
        // the rows visible and then leaves the index at 1.
        checkShowEmptyDataView();
        // A failed load-more request reports loadType -1. The page index is stepped back only when
        // it is above 1. For example, a failure on page 3 returns the index to 2. A failure on
        // page 2 returns the index to 1.
        if (loadType == -1 && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex -= 1;
        }
    }

    private void checkShowEmptyDataView() {
        // The empty view only replaces the list on page 1. A failed or empty later page keeps the
        // earlier rows on screen.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void getDataSuccess(Object data, int loadType) {
        // The dialog is dismissed for every response, including ones of another load type that are
        // otherwise ignored.
        dismissLoadingDialog();
        if (1 == loadType) {
            // The cast throws ClassCastException if the result is not a SearchSelfPrdModel.
            SearchSelfPrdModel bean = (SearchSelfPrdModel) data;
            // bean is null-checked before getRecords, so a null response reaches the empty-view
            // branch instead of throwing.
            List<SearchSelfPrdModel.RecordsBean> dataList = bean != null ? bean.getRecords() : null;
            if (data != null && !ListUtil.isEmpty(dataList)) {
                // The total from each non-empty response is stored. The load-more listener's
                // noMoreData check depends on it.
                mPageNumBean.setTotalPage(bean.getTotal());
                ViewUtil.showViews(rvCommonList);
                ViewUtil.goneViews(llEmptyList);
                // A load-more appends rows, and a refresh replaces the whole list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(dataList);
                } else {
                    mAdapter.setList(dataList);
                }
            } else {
                // An empty result does not change the stored total. On page 1 it shows the empty
                // view.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled so a list that hit its end can page again. The spinner
                // closes at once, and refreshList then resets paging.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before noMoreData is checked, so the check compares the page
                // about to be requested against the stored total. searchPrdList's loadMore only
                // marks the request as a load-more.
                mPageNumBean.pageIndex += 1;
                // noMoreData is decided inside PageNumBean from the raised index and the total
                // last stored by setTotalPage.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes before the request goes out rather than when the response
                    // arrives.
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
