/*
 * Shows a paged product list for one eliteId, loaded through WelfareZonePresenter with request
 * type 3 and drawn as view-holder items in a BaseRVAdapter. Request state lives in a single
 * ApiParams object built in initViews, holding pageSize, eliteId, pageIndex and an isLoadMore flag
 * that searchPrdList sets before each call. getDataSuccess reads that flag to either start a new
 * adapter or append to the current one. It also turns the reported total count into a page count
 * that bounds load-more. Pull-to-refresh resets pageIndex to 1; load-more raises it and stops once
 * it passes the page count.
 */
package com.prirevo.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.contract.IWelfareZoneListContract;
import com.prirevo.app.contract.WelfareZonePresenter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.viewholder.WelfareZoneListViewHolder;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.ItemView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色精选商品列表 Fragment
 */
public class WelfareZoneListFragment extends LazyFragment implements IWelfareZoneListContract.IView {

    /**
     * Page size sent with every request and used again to turn the total count into a page count.
     */
    private final static long PAGE_SIZE = 10;
    private RecyclerView rvPrdList;
    private TextView tvDataEmptyTip;
    private IWelfareZoneListContract.IPresenter mSearchPrdContract;
    private LinearLayout llEmptyList;
    private AppCompatImageView ivScrollTop;
    private LinearLayoutManager layoutManage;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One request state, reused and changed by refresh, load-more and the response handler.
     */
    private WelfareZonePresenter.ApiParams mApiParams;
    /**
     * Page count taken from the last non-empty response; it bounds load-more.
     */
    private long mTotalPage;
    private BaseRVAdapter mBaseAdapter;
    /**
     * Copied into mApiParams in initViews, so setEliteId must be called before the view is built;
     * later calls do not change the requests.
     */
    private String eliteId = "";

    public void setEliteId(String eliteId) {
        this.eliteId = eliteId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_welfare_zone_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        mSearchPrdContract = new WelfareZonePresenter(this);
        mApiParams = new WelfareZonePresenter.ApiParams();
        mApiParams.pageSize = PAGE_SIZE;
        mApiParams.eliteId = eliteId;
        rvPrdList = view.findViewById(R.id.rvPrdList);
        ivScrollTop = (AppCompatImageView) view.findViewById(R.id.ivScrollTop);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        tvDataEmptyTip = view.findViewById(R.id.tvDataEmptyTip);
        tvDataEmptyTip.setTextColor(Color.WHITE);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void initData() {

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvPrdList.setLayoutManager(layoutManage);
        mBaseAdapter = new BaseRVAdapter();
        rvPrdList.setAdapter(mBaseAdapter);
        // The first load shows the loading dialog and is not a load-more.
        searchPrdList(true, false);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvPrdList);
    }

    private void searchPrdList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // The flag travels in mApiParams so getDataSuccess knows whether to replace the rows or
        // append to them.
        mApiParams.isLoadMore = isLoadMore;
        mSearchPrdContract.getData(3, mApiParams);
    }

    @Override
    public void onError(int requestType) {
        // Passing false marks both the refresh and the load-more as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        showEmptyDataView();
    }

    private void showEmptyDataView() {
        // The empty view appears only on page one and only if the adapter holds no items, so a
        // failed load-more leaves the existing products visible.
        if (1 == mApiParams.pageIndex && mBaseAdapter != null) {
            List<ItemView> data = mBaseAdapter.getData();
            if (ListUtil.isEmpty(data)) {
                ViewUtil.goneViews(rvPrdList);
                ViewUtil.showViews(llEmptyList);
            }
        }
    }

    @Override
    public void getDataSuccess(Object obj, int requestType) {
        dismissLoadingDialog();
        SearchJdPrdModel data = null;
        if (obj instanceof SearchJdPrdModel) {
            data = (SearchJdPrdModel) obj;
        }
        // A response that is not a load-more swaps in a new, empty adapter, dropping the old rows
        // before items are added below; if that response is empty, showEmptyDataView then finds no
        // data and shows the empty view.
        if (!mApiParams.isLoadMore) {
            mBaseAdapter = new BaseRVAdapter();
            rvPrdList.setAdapter(mBaseAdapter);
        }
        if (null != data && !ListUtil.isEmpty(data.getData())) {
            // Ceiling division of the total count by PAGE_SIZE: a total of 25 gives (25 - 1) / 10
            // + 1 = 3 pages, and a total of 20 gives 19 / 10 + 1 = 2.
            mTotalPage = (ParseUtil.parseLong(data.getTotalCount()) - 1) / PAGE_SIZE + 1;
            ViewUtil.showViews(rvPrdList);
            ViewUtil.goneViews(llEmptyList);
            List<SearchJdPrdModel.DataBean> dataBeans = ListUtil.removeNull(data.getData());
            List<ItemView> items = getViewItems(dataBeans);
            mBaseAdapter.addAll(items);
        } else {
            showEmptyDataView();
        }
    }

    /**
     * Wraps each product in its own WelfareZoneListViewHolder, keeping the list order.
     */
    private List<ItemView> getViewItems(List<SearchJdPrdModel.DataBean> dataList) {
        List<ItemView> items = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            WelfareZoneListViewHolder viewHolderUnuse = new WelfareZoneListViewHolder(dataList.get(i), getContext());
            items.add(viewHolderUnuse);
        }
        return items;
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                // Pull-to-refresh always restarts at page one.
                mApiParams.pageIndex = 1;
                searchPrdList(false, false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised first: with mTotalPage at 3, pulling up at page 3 makes it
                // 4, which exceeds the count and ends paging without a request.
                mApiParams.pageIndex++;
                if (mApiParams.pageIndex > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
    }
}
