/*
 * Shows one category's goods as a two-column grid that pages forward by pull-up load-more, with
 * pull-down refresh turned off. initData builds the page state and presenter and asks for page
 * one. Every request goes through getPrdList as request type 3 with the category id, page index
 * and page size, and the presenter answers through getDataSuccess or onError. mPageNumBean,
 * hasMoreData and the inherited checkIsInitData are shared between the load-more listener and
 * those callbacks: an empty answer clears hasMoreData so the next load-more ends in the
 * no-more-data state, and refreshList turns it back on.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.HomeGoodsListPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.HomeGoodsListAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class HomeGoodsListFragment extends BaseCheckEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvHomeGoodsList;
    private HomeGoodsListAdapter mAdapter;
    /**
     * Category id read from the arguments and sent unchanged with every request; it is null if the
     * argument was never stored.
     */
    private String mCategoriesId = null;
    private FrameLayout flEmptyData;
    private SmartRefreshLayout mRefreshLayout;
    private IAppStringContract.IPresenter mHomeGoodsListPresenter;
    private PageNumBean mPageNumBean;
    /**
     * Set from the last answer: true after a non-empty page, false after an empty one, and
     * refreshList sets it back to true.
     */
    private boolean hasMoreData;

    /**
     * Stores the category id under the key initViews reads back, so the fragment is expected to be
     * created here for getArguments() to be non-null.
     */
    public static HomeGoodsListFragment newInstance(String categoriesId) {
        HomeGoodsListFragment fragment = new HomeGoodsListFragment();
        Bundle args = new Bundle();
        args.putString("key_category_id", categoriesId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_home_goods_list;
    }

    @Override
    protected void initViews(View view) {
        mCategoriesId = getArguments().getString("key_category_id");
        rvHomeGoodsList = (RecyclerView) view.findViewById(R.id.rvHomeGoodsList);
        flEmptyData = (FrameLayout) view.findViewById(R.id.flEmptyData);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Only load-more is enabled, so new first pages come from refreshList or checkListEmpty
        // rather than a pull-down.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        // Two columns, which is why getDataSuccess flags the first two records of a fresh page.
        rvHomeGoodsList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new HomeGoodsListAdapter();
        rvHomeGoodsList.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // Makes the next checkListEmpty call skip, since the request below is already on its way.
        checkIsInitData = true;
        mPageNumBean = new PageNumBean();
        mHomeGoodsListPresenter = new HomeGoodsListPresenter(this);
        LibApplication.getInstance().showLoadingDialog(getContext());
        refreshList(true);
    }

    /**
     * 初始化后的第一次调用跳过，之后列表为空时重新请求
     */
    @Override
    public void checkListEmpty() {
        LogUtils.i("checkListEmpty3dddd", "checkListEmpty..........");
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
        // A missing adapter counts as empty, which triggers a reload of page one.
        boolean isEmpty = ListUtil.isEmpty(mAdapter == null ? null : mAdapter.getData());
        if (isEmpty) {
            LogUtils.e("checkListEmpty3dddd", "调接口11111..........");
            refreshList(true);
        }
    }

    /**
     * 请求商品列表
     */
    private void getPrdList(boolean show, boolean isLoadMore) {
        // Returns quietly if called before initData has built the page state.
        if (null == mPageNumBean) return;
        if (show) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Type 3 is how getDataSuccess recognises this answer; index and size are sent as strings.
        mHomeGoodsListPresenter.getData(3, mCategoriesId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is bumped before the request; getPrdList's loadMore only marks the
                // request as a load-more.
                mPageNumBean.pageIndex++;
                // The request is sent only while the last answer had records; the footer is closed
                // first either way.
                if (hasMoreData) {
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    public void refreshList(boolean showLoading) {
        mRefreshLayout.setEnableLoadMore(true);
        // Clears the footer's no-more-data state left by an earlier empty page so load-more works
        // again.
        mRefreshLayout.resetNoMoreData();
        hasMoreData = true;
        getPrdList(showLoading, false);
    }

    @Override
    public void getDataSuccess(Object data, int dataType) {
        dismissLoadingDialogDelayed();
        if (dataType == 3) {
            // A successful answer clears the skip flag so later checkListEmpty calls can reload.
            checkIsInitData = false;
            SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) data;
            List<SearchSelfPrdModel.RecordsBean> records = searchSelfPrdModel.getRecords();
            if (ListUtil.isNotEmpty(records)) {
                ViewUtil.goneViews(flEmptyData);
                //更新数据
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    // The first two records form the top row of the two-column grid, e.g. a fresh
                    // page of 10 flags records 0 and 1, and a page of 1 flags only record 0.
                    if (records.size() > 0) {
                        records.get(0).setGridTopItem(true);
                        if (records.size() > 1) {
                            records.get(1).setGridTopItem(true);
                        }
                    }
                    mAdapter.setList(records);
                    AliUtil.scrollListTop(null, rvHomeGoodsList);
                }
                hasMoreData = true;
            } else {
                // An empty page ends paging: the next load-more closes the footer with no more
                // data.
                hasMoreData = false;
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialogDelayed();
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        checkShowEmptyDataView();
        // Only -3 clears the skip flag and rolls the index back; other codes leave both as they
        // are.
        if (errorCode == -3) {
            checkIsInitData = false;
            // On -3 the index is rolled back one step but never below 1, e.g. a failed request at
            // page 2 leaves 1.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex--;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // The empty view and the load-more switch change only when the empty or failed answer is
        // for page 1; a later empty page keeps the rows already shown.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(flEmptyData);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }


    public void onToTop() {
        // Guarded since this can be called before initViews has found the list.
        if (rvHomeGoodsList != null) {
            rvHomeGoodsList.scrollToPosition(0);
        }
    }
}
