/*
 * Shows a paged product list with pull-to-refresh and load-more. Each page is requested from the
 * presenter as type 3, with the page index and page size taken from a PageNumBean. A refresh
 * resets paging and replaces the adapter's items, while load-more advances the page index and
 * appends the results. mPageNumBean is shared by the request path and both callbacks.
 * getDataSuccess and onError switch between the list and the empty view, and the empty view is
 * shown only while on page 1. initData also attaches the scroll-to-top image to the list.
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
import com.prirevo.app.contract.SalePrdListPresenter;
import com.prirevo.app.ui.adapter2.SalePrdListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 接单池
 */
public class SalePrdListFragment extends LazyFragment implements IAppStringContract.IView {
    private IAppStringContract.IPresenter mSalePrdListPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    private RecyclerView rvCommonList;
    private LinearLayoutManager layoutManage;
    /**
     * Shared by requests and callbacks. pageIndex and pageSize go into each request, isLoadMore
     * chooses between append and replace, and pageIndex 1 gates the empty view.
     */
    private PageNumBean mPageNumBean;
    private SalePrdListAdapter mAdapter;
    private AppCompatImageView ivScrollTop;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup rootLayout, Bundle savedInstanceState, View contentLayoutView) {
        mSalePrdListPresenter = new SalePrdListPresenter(this);
        rvCommonList = contentLayoutView.findViewById(R.id.rvCommonList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommonList);
        mRefreshLayout = contentLayoutView.findViewById(R.id.refreshLayout);
        ivScrollTop = contentLayoutView.findViewById(R.id.ivScrollTop);
        llEmptyList = contentLayoutView.findViewById(R.id.llEmptyList);

        // Pushes the empty-state view down from the top by the sw_px_200 dimension.
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_200), 0, 0);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return contentLayoutView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvCommonList.setLayoutManager(layoutManage);
        mAdapter = new SalePrdListAdapter();
        rvCommonList.setAdapter(mAdapter);

        refreshList(true);
        //显示回顶部图片
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    /*
     * 列表初始化数据或刷新，showLoading: 是否显示dialog
     * */
    private void refreshList(boolean showLoading) {
        getPrdList(showLoading, false);
    }

    private void getPrdList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        // reset() or loadMore() runs before pageIndex and pageSize are read for the request.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // The page values are sent as strings. getDataSuccess does not check the type and casts
        // every response to SearchSelfPrdModel.
        mSalePrdListPresenter.getData(3,
            String.valueOf(mPageNumBean.pageIndex),
            String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int errorCode) {
        // Passing false reports failure to SmartRefreshLayout. Both indicators are finished
        // because either one may be running.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();

        // On error code -3 past page 1 the page index is stepped back by one so the next load-more
        // asks for the failed page again.
        if(errorCode == -3 && mPageNumBean.pageIndex>1){
            mPageNumBean.pageIndex -= 1;
        }
    }

    private void checkShowEmptyDataView() {
        // Only page 1 can switch to the empty view. An empty or failed later page leaves the rows
        // already loaded in place.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(llEmptyList);
            ViewUtil.goneViews(ivScrollTop, rvCommonList);
        }
    }

    @Override
    public void getDataSuccess(Object response, int type) {
        dismissLoadingDialog();
        SearchSelfPrdModel model = (SearchSelfPrdModel) response;
        if (ListUtil.isNotEmpty(model.getRecords())) {
            // The total is stored only when records come back, so an empty page leaves the earlier
            // total in the bean.
            mPageNumBean.setTotalPage(model.getTotal());
            ViewUtil.goneViews(llEmptyList);
            ViewUtil.showViews(rvCommonList);
            // Load-more pages are appended, and a refresh replaces the whole list through setList.
            if (mPageNumBean.isLoadMore) {
                mAdapter.addData(model.getRecords());
            } else {
                mAdapter.setList(model.getRecords());
            }
        } else {
            checkShowEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is enabled again, and the refresh indicator is closed before the new
                // first page is requested.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before noMoreData() is asked, so the check applies to the
                // page about to be requested.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The load-more indicator is closed before the request is sent; getPrdList's
                    // loadMore() only marks the request as a load-more.
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }
}
