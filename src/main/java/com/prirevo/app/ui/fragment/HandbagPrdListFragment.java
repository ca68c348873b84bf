/*
 * Shows a category's products in a two-column grid that fills page by page as the user scrolls.
 * initData sets up the adapter and asks for page one. The load-more listener advances the shared
 * page counter and calls getPrdList, which sends the index and size to the presenter.
 * getDataSuccess replaces or appends rows, and onError closes the loading states. Two placeholders
 * sit beside the grid: llEmptyList is shown until the first non-empty page arrives, and
 * flRefreshEmptyData takes the grid's place when page one fails or is empty. checkListEmpty
 * reloads while the latter is showing.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.HandbagPrdListPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.HandbagPrdListAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 包包商品列表展示
 *
 */
public class HandbagPrdListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    private RecyclerView rvHandbagPrdList;
    private FrameLayout flRefreshEmptyData;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;

    private HandbagPrdListAdapter mAdapter;
    private IAppStringContract.IPresenter mHandbagPrdListPresenter;
    private String mCategoryId;
    /**
     * Page state shared by every path: onLoadMore raises pageIndex, getPrdList resets or advances
     * it, onError may step it back, and getDataSuccess reads isLoadMore and stores the total.
     */
    private PageNumBean mPageNumBean;

    /**
     * Stores the category id under the key that initViews reads. Building the fragment any other
     * way leaves getArguments null, and that read then throws.
     */
    public static HandbagPrdListFragment newInstance(String categoryId) {
        HandbagPrdListFragment fragment = new HandbagPrdListFragment();
        Bundle args = new Bundle();
        args.putString("key_category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_handbag_prd_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState, View view) {
        mCategoryId = getArguments().getString("key_category_id");
        mPageNumBean = new PageNumBean();
        mHandbagPrdListPresenter = new HandbagPrdListPresenter(this);

        rvHandbagPrdList = view.findViewById(R.id.rvHandbagPrdList);
        flRefreshEmptyData = view.findViewById(R.id.flRefreshEmptyData);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        // This placeholder is visible from the start, pushed down by a top padding, and is hidden
        // only when a page with records arrives.
        ViewUtil.showViews(llEmptyList);
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);

        //全部交由SmartRefreshLayout控制加载
        mRefreshLayout.setEnableAutoLoadMore(true);
        //单独关闭下拉刷新
        mRefreshLayout.setEnableRefresh(false);
        //开启加载更多
        mRefreshLayout.setEnableLoadMore(true);

        return view;
    }

    @Override
    protected void initData() {
        rvHandbagPrdList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new HandbagPrdListAdapter(mCategoryId);
        rvHandbagPrdList.setAdapter(mAdapter);

        // The first load shows the loading dialog and starts from a reset page.
        refreshData(true);
    }

    public void refreshData(boolean showProgress) {
        // Clears the no-more-data mark left by finishLoadMoreWithNoMoreData, so paging can go on
        // after a restart from page one.
        mRefreshLayout.resetNoMoreData();
        getPrdList(showProgress, false);
    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the reload view is showing; a filled grid is never reloaded from
        // here.
        if (ViewUtil.isVisible(flRefreshEmptyData)) {
            refreshData(true);
        }
    }

    private void getPrdList(boolean isShowProgress, boolean isLoadMore) {
        if (isShowProgress) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // getDataSuccess acts only on data type 3, the value passed here. The index and size are
        // sent as strings, so page index 2 goes out as "2".
        mHandbagPrdListPresenter.getData(3, mCategoryId,
                String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int errorCode) {
        // Both pending states are finished with false so that either a refresh or a load-more ends
        // as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();

        // On error code -3 the page index is stepped back so the page skipped by onLoadMore can be
        // asked for again, but only above 1, so it never drops below the first page.
        if (-3 == errorCode) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex--;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // Only a failed or empty first page swaps the grid for the reload view. On any later page,
        // such as index 4, the rows already shown are kept.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvHandbagPrdList);
            ViewUtil.showViews(flRefreshEmptyData);
        }
    }

    @Override
    public void getDataSuccess(Object model, int dataType) {
        dismissLoadingDialog();
        if (3 == dataType) {
            // The cast relies on data type 3 always carrying a SearchSelfPrdModel.
            SearchSelfPrdModel contentBeanModel = (SearchSelfPrdModel) model;
            List<SearchSelfPrdModel.RecordsBean> recordList = contentBeanModel.getRecords();

            if (!ListUtil.isEmpty(recordList)) {
                // The stored total is what noMoreData checks in onLoadMore.
                mPageNumBean.setTotalPage(contentBeanModel.getTotal());
                // A page with records hides both placeholders and brings back the grid that
                // checkShowEmptyDataView may have hidden.
                ViewUtil.goneViews(llEmptyList);
                ViewUtil.goneViews(flRefreshEmptyData);
                ViewUtil.showViews(rvHandbagPrdList);

                // isLoadMore chooses between appending rows and replacing the list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(recordList);
                } else {
                    // On a fresh load the first two records are flagged as grid top items, one for
                    // each column. With five records, indexes 0 and 1 are flagged; with one
                    // record, only index 0 is.
                    if (recordList.size() > 0) {
                        recordList.get(0).setGridTopItem(true);
                        if (recordList.size() > 1) {
                            recordList.get(1).setGridTopItem(true);
                        }
                    }

                    mAdapter.setList(recordList);
                }
            } else {
                // An empty page changes the screen only when it is page one.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    protected void initListener() {
        AliUtil.showScrollTopImageView4Grid(ivScrollTop, rvHandbagPrdList);

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is turned back on, and the list reloads from page one only with a
                // network connection; without one, the refresh simply ends.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshData(false);
                }
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised first so that noMoreData checks the next page. A -3 failure
                // of that request makes onError step the index back.
                ++mPageNumBean.pageIndex;

                if (mPageNumBean.noMoreData()) {
                    // Past the last page, the footer is marked as having no more data until
                    // refreshData resets that mark.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes at once; rows arrive later through getDataSuccess, or
                    // onError handles a failure.
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }

}
