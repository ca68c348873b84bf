/*
 * Shows a two-column grid of products for one material id, loaded page by page through a presenter
 * with request type 3. newInstance puts the id in the arguments, initViews copies it into a shared
 * ApiParams object with a page size of 10, and initData attaches the adapter and requests page 1.
 * Load-more raises pageNo on that same ApiParams before fetching, and getDataSuccess either
 * appends or replaces the list according to the isLoadMore flag stored with the request. A
 * successful page with no usable items clears hasMoreData, and onError steps the page back for
 * error type -3 and shows the empty view only while on page 1.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TaoBaoIndexPrdListBean;
import com.prirevo.app.contract.ITaoBaoPrdListContract;
import com.prirevo.app.contract.TaoBaoPrdListPresenter;
import com.prirevo.app.ui.adapter2.TaoBaoIndexPrdListAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 首页-商品列表
 */
public class TaoBaoIndexPrdListFragment extends LazyFragment implements ITaoBaoPrdListContract.IView {
    /**
     * Copied into mApiParams.pageSize and so also into the queryTM text built for every request.
     */
    private static final long PAGE_SIZE = 10;
    private String materialId = "";
    /**
     * Rebuilt on each request from the current params; with material X, page 2 and size 10 it
     * reads "?materialId=X,pageNo=2,pageSize=10". It is handed to the adapter after each non-empty
     * success.
     */
    private String queryTM;
    /**
     * Set false when a successful page has no non-null items; only a later non-empty success sets
     * it back to true, since refreshData does not touch it.
     */
    private boolean hasMoreData = true;
    private AppCompatImageView ivScrollTop;

    /**
     * The "materialId" key written here is the one initViews reads back, so the fragment should be
     * created through this method.
     */
    public static TaoBaoIndexPrdListFragment newInstance(String materialId) {
        TaoBaoIndexPrdListFragment frg = new TaoBaoIndexPrdListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("materialId", materialId);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle, View view) {
        // Relies on the arguments set by newInstance; without them getArguments() returns null and
        // this call throws.
        materialId = getArguments().getString("materialId");
        // Presenter and params are created here, before initData calls refreshData; getPrdList
        // returns early while the presenter is still null.
        mTaoBaoPrdListPresenter = new TaoBaoPrdListPresenter(this);
        mApiParams = new TaoBaoPrdListPresenter.ApiParams();
        mApiParams.pageSize = PAGE_SIZE;
        mApiParams.materialId = materialId;
        rvTaoBaoIndexList = view.findViewById(R.id.rvTaoBaoIndexList);
        flRefreshEmptyData = view.findViewById(R.id.flRefreshEmptyData);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
        ViewUtil.showViews(llEmptyList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);

        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-down refresh is off, so paging here runs through load-more, and refreshData is the
        // way to restart at page 1.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvTaoBaoIndexList);
        return view;
    }

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    private FrameLayout flRefreshEmptyData;

    @Override
    protected void initData() {
        GridLayoutManager layoutManage = new GridLayoutManager(getContext(), 2);
        mAdapter = new TaoBaoIndexPrdListAdapter();
        rvTaoBaoIndexList.setLayoutManager(layoutManage);
        rvTaoBaoIndexList.setAdapter(mAdapter);
        // The first load shows the blocking loading dialog; later refreshes and load-more requests
        // do not.
        refreshData(true);
    }

    /**
     * Clears the footer's no-more-data state, then requests page 1 as a fresh list. The null check
     * lets it run before initViews has found the layout, in which case getPrdList also returns
     * because the presenter is still null.
     */
    public void refreshData(boolean isLoading) {
        if (mRefreshLayout != null) {
            mRefreshLayout.resetNoMoreData();
        }
        getPrdList(isLoading, false);
    }

    private RecyclerView rvTaoBaoIndexList;

    private TaoBaoIndexPrdListAdapter mAdapter;
    private ITaoBaoPrdListContract.IPresenter mTaoBaoPrdListPresenter;
    private TaoBaoPrdListPresenter.ApiParams mApiParams;

    /**
     * A non-load-more request forces pageNo back to 1; a load-more request keeps the pageNo that
     * onLoadMore already raised. isLoadMore is stored on the params so getDataSuccess can tell
     * whether to append or replace.
     */
    private void getPrdList(boolean isLoading, boolean isLoadMore) {
        if (mTaoBaoPrdListPresenter == null) {
            return;
        }
        if (isLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (!isLoadMore) {
            mApiParams.pageNo = 1;
        }
        mApiParams.isLoadMore = isLoadMore;
        queryTM = "?materialId=" + mApiParams.materialId + ",pageNo=" + mApiParams.pageNo
                + ",pageSize=" + mApiParams.pageSize;
        // Type 3 is the value getDataSuccess checks before casting the result.
        mTaoBaoPrdListPresenter.getData(3, mApiParams);
    }

    @Override
    public void onError(int errorType) {
        // Both refresh and load-more are ended with a failure flag, whichever of the two was
        // running.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
        // Undoes the increment made in onLoadMore for error type -3, but only above page 1, so
        // pageNo never drops below 1 here.
        if (errorType == -3 && mApiParams.pageNo > 1) {
            mApiParams.pageNo--;
        }
    }

    /**
     * Only a failure on page 1 swaps the grid for the empty view; a failed later page leaves the
     * loaded items visible.
     */
    private void checkShowEmptyDataView() {
        if (mApiParams.pageNo == 1) {
            ViewUtil.goneViews(rvTaoBaoIndexList);
            ViewUtil.showViews(flRefreshEmptyData);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        if (type == 3) {
            // The cast assumes the presenter delivers this info type for request type 3.
            TaoBaoIndexPrdListBean.TaoBaoIndexPrdListInfo info = ((TaoBaoIndexPrdListBean.TaoBaoIndexPrdListInfo) data);
            List dataList = info.getDataList();
            // Null entries are dropped first, so a page made up only of nulls counts as empty.
            List modelList = ListUtil.removeNull(dataList);
            if (!ListUtil.isEmpty(modelList)) {
                ViewUtil.goneViews(flRefreshEmptyData);
                ViewUtil.showViews(rvTaoBaoIndexList);
                // The flag comes from the params of the most recent request, which is the request
                // this response answers.
                if (mApiParams.isLoadMore) {
                    mAdapter.addData(modelList);
                } else {
                    mAdapter.setList(modelList);
                }
                mAdapter.setQueryTM(queryTM);
                hasMoreData = true;
            } else {
                // 数据为空，设置没有更多数据
                hasMoreData = false;
            }
        }
    }

    @Override
    protected void initListener() {
        // 设置下拉刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more in case it was turned off, before page 1 is fetched again.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshData(false);
            } // end onRefresh

        });

        // 设置上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the check. For example, after page 1 it becomes 2 and
                // getPrdList keeps it; an error of type -3 then moves it back to 1.
                mApiParams.pageNo++;
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();

                } else {
                    // The footer's loading state ends right away instead of waiting for the
                    // response, which arrives later through getDataSuccess or onError.
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }

        });


    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_tao_bao_index_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String s) {

    }


}
