/*
 * Shows a two-column grid of bag products for one category id, passed in through newInstance
 * arguments, with load-more paging. getPrdList moves the shared PageNumBean and asks the presenter
 * for request type 3 with the category id. getDataSuccess appends or replaces rows and flags the
 * first two items of a fresh page. checkShowEmptyDataView shows the empty state and turns off
 * load-more on an empty first page, and checkListEmpty reloads while that state is visible.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.HandbagPrdListPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.BagBagListAdapter;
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
 * 包包列表
 */
public class BagBagListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvHandbagPrdList;

    private PageNumBean mPageNumBean;

    private String mCategoryId;
    private IAppStringContract.IPresenter mHandbagPrdListPresenter;
    private BagBagListAdapter mAdapter;

    private FrameLayout flEmptyData;
    private TextView tvRefreshEmptyDataTitle;
    private AppCompatImageView ivScrollTop;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_bag_bag_list;
    }

    /**
     * The category id is stored under "key_category_id", which initViews reads back. initViews
     * calls getString on getArguments() directly, so the fragment relies on being created through
     * this factory.
     */
    public static BagBagListFragment newInstance(String categoryId) {
        BagBagListFragment fragment = new BagBagListFragment();
        Bundle args = new Bundle();
        args.putString("key_category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        mCategoryId = getArguments().getString("key_category_id");
        mPageNumBean = new PageNumBean();
        mHandbagPrdListPresenter = new HandbagPrdListPresenter(this);

        rvHandbagPrdList = rootView.findViewById(R.id.rvHandbagPrdList);
        tvRefreshEmptyDataTitle = rootView.findViewById(R.id.tvRefreshEmptyDataTitle);
        tvRefreshEmptyDataTitle.setPadding(0,ResourceUtil.getPx(R.dimen.sw_px_50),0,0);
        flEmptyData = rootView.findViewById(R.id.flEmptyData);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);

        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh is switched off here while load-more stays on. The refresh listener set
        // in initListener only runs if refresh is enabled again elsewhere.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }


    @Override
    protected void initData() {
        rvHandbagPrdList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new BagBagListAdapter(mCategoryId);
        rvHandbagPrdList.setAdapter(mAdapter);
        refreshData(true);
    }

    /**
     * Load-more is re-enabled and the no-more-data state cleared before reloading page one. An
     * earlier empty first page or a finishLoadMoreWithNoMoreData call would otherwise leave the
     * footer unable to load.
     */
    public void refreshData(boolean showLoadingDialog) {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.resetNoMoreData();
        getPrdList(showLoadingDialog, false);
    }

    /**
     * A reload with the loading dialog happens only while the empty view is visible; a populated
     * list is left alone.
     */
    @Override
    public void checkListEmpty() {
        if (ViewUtil.isVisible(flEmptyData)) {
            refreshData(true);
        }
    }


    private void getPrdList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog) LibApplication.getInstance().showLoadingDialog(getContext());
        if (isLoadMore) mPageNumBean.loadMore();
        else mPageNumBean.reset();
        mHandbagPrdListPresenter.getData(3, mCategoryId, String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int errorCode) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
        if (errorCode == -3 && mPageNumBean.pageIndex > 1) mPageNumBean.pageIndex--;
    }

    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(flEmptyData);
            // On an empty first page, load-more is disabled so the footer cannot request page 2 of
            // a list that has no page 1. refreshData turns it back on.
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getDataSuccess(Object beanObj, int dataType) {
        dismissLoadingDialog();
        // Only request type 3 is handled; any other type just dismisses the loading dialog.
        if (dataType == 3) {
            SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) beanObj;
            List<SearchSelfPrdModel.RecordsBean> list = searchSelfPrdModel.getRecords();
            if (!ListUtil.isEmpty(list)) {
                // The total page count is updated only when the page has records, so an empty
                // response keeps the previous total.
                mPageNumBean.setTotalPage(searchSelfPrdModel.getTotal());
                ViewUtil.goneViews(flEmptyData);
                if (mPageNumBean.isLoadMore) mAdapter.addData(list);
                else {
                    // On a fresh first page, the first two items are flagged as grid top items,
                    // one per column of the two-span grid. A one-item list flags only its single
                    // item.
                    if (list.size() > 0) {
                        list.get(0).setGridTopItem(true);
                        if (list.size() > 1) list.get(1).setGridTopItem(true);
                    }
                    mAdapter.setList(list);
                }
            } else checkShowEmptyDataView();
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected void initListener() {

        AliUtil.showScrollTopImageView4Grid(ivScrollTop,rvHandbagPrdList);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) refreshData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // As in the other list, pageIndex is raised before noMoreData. Past the total, the
                // footer shows no-more-data without a request; otherwise getPrdList(false, true)
                // loads the next page silently.
                mPageNumBean.pageIndex++;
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
