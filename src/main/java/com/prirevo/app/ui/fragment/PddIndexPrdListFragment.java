/*
 * Shows a paged, pull-to-refresh product list for the opt_id that newInstance places in the
 * fragment's arguments. initViews creates the presenter and one ApiParams object holding page
 * size, opt_id, page number and a load-more flag, and every request reuses that object. initData
 * attaches the adapter and sends the first request. A refresh resets pageNo to 1 and replaces the
 * adapter's list; load-more advances pageNo and appends, and getDataSuccess reads isLoadMore back
 * from the same ApiParams to choose between the two. The page count worked out from each non-empty
 * response gates later load-more requests, and an empty or failed first page swaps the list for
 * the empty-data container.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchPddPrdModel;
import com.prirevo.app.bean.model.SearchPrdModelToData;
import com.prirevo.app.contract.IPddPrdListContract;
import com.prirevo.app.contract.PddIndexPrdListPresenter;
import com.prirevo.app.ui.adapter2.PddIndexPrdListAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PddIndexPrdListFragment extends LazyFragment implements
        IPddPrdListContract.IView {

    /**
     * Used both as the page size sent with each request and as the divisor when getDataSuccess
     * turns the item total into a page count.
     */
    private static final long PAGE_SIZE = 10;

    //产品列表
    private RecyclerView rvPddIndexList;
    private PddIndexPrdListAdapter mAdapter;
    private IPddPrdListContract.IPresenter mPddIndexPrdListPresenter;

    //空数据与空数据加载容器
    private FrameLayout flRefreshEmptyData;
    private LinearLayout llEmptyList;

    /**
     * Request state shared by all requests: getPrdList writes pageNo and isLoadMore,
     * getDataSuccess reads isLoadMore back, and onError and the load-more listener change pageNo.
     */
    private PddIndexPrdListPresenter.ApiParams mApiParams;

    //刷新
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManage;
    private AppCompatImageView ivScrollTop;
    private String opt_id = "";

    /**
     * Stays 0 until a non-empty page arrives, so a load-more before then ends with no more data
     * (pageNo 2 > 0); an empty response keeps the previous value.
     */
    private long mTotalPage;

    public static PddIndexPrdListFragment newInstance(String optId) {
        PddIndexPrdListFragment fragment = new PddIndexPrdListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("opt_id", optId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_pdd_index_prd_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Reads the value newInstance stored, so the fragment relies on being created through
        // newInstance.
        opt_id = getArguments().getString("opt_id");
        mPddIndexPrdListPresenter = new PddIndexPrdListPresenter(this);
        mApiParams = new PddIndexPrdListPresenter.ApiParams();
        mApiParams.pageSize = PAGE_SIZE;
        mApiParams.opt_id = opt_id;

        rvPddIndexList = rootView.findViewById(R.id.rvPddIndexList);

        //空数据界面
        flRefreshEmptyData = rootView.findViewById(R.id.flRefreshEmptyData);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        ViewUtil.showViews(llEmptyList);

        //刷新
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void initData() {
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvPddIndexList.setLayoutManager(layoutManage);

        mAdapter = new PddIndexPrdListAdapter();
        rvPddIndexList.setAdapter(mAdapter);

        // The first request shows the loading dialog; later pull-to-refresh requests do not.
        refreshData(true);

    }

    /**
     * Clears the no-more-data state left by an earlier load-more so that paging can start again,
     * then requests page 1 in replace mode.
     */
    public void refreshData(boolean showLoadingDialog) {
        if (mRefreshLayout != null) {
            mRefreshLayout.resetNoMoreData();
        }
        getPrdList(showLoadingDialog, false);
    }

    private void getPrdList(boolean showLoadingDialog, boolean loadMore) {
        // The presenter only exists after initViews, so a call made before then sends nothing.
        if (mPddIndexPrdListPresenter == null) return;
        if (showLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (!loadMore) {
            // Only a fresh load resets the page; for load-more, pageNo has already been advanced
            // by the listener.
            mApiParams.pageNo = 1;
        }
        mApiParams.isLoadMore = loadMore;
        mPddIndexPrdListPresenter.getData(3, mApiParams);
    }

    @Override
    public void onError(int apiType) {
        // Both indicators are closed in the failed state because the failing request may have been
        // either a refresh or a load-more.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);

        dismissLoadingDialog();
        checkShowEmptyDataView();

        // For apiType -3 the page counter steps back by one, but never below 1. For example, 4
        // becomes 3 and 2 becomes 1.
        if (apiType == -3) {
            if (mApiParams.pageNo > 1) {
                mApiParams.pageNo = mApiParams.pageNo - 1;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // Only a first page that is empty or failed swaps in the empty container; on later pages
        // the rows already shown stay visible.
        if (1 == mApiParams.pageNo) {
            ViewUtil.goneViews(rvPddIndexList);
            ViewUtil.showViews(flRefreshEmptyData);
        }
    }

    @Override
    public void getDataSuccess(Object data, int currRequestApi) {
        dismissLoadingDialog();
        List<SearchPddPrdModel> list = ListUtil.removeNull((List<SearchPddPrdModel>) data);
        List showList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            showList.add(SearchPrdModelToData.pddBeanToGoodsInfo(list.get(i)));
        }
        if (!list.isEmpty()) {
            // Ceiling division of the total carried by the first item: a total of 25 gives 24/10+1
            // = 3 pages, and a total of 20 gives 19/10+1 = 2.
            mTotalPage = (list.get(0).getTotalCount() - 1) / PAGE_SIZE + 1;//总的商品数量----总页数
        }
        if (!ListUtil.isEmpty(showList)) {
            // The isLoadMore value that getPrdList set for this request decides whether the rows
            // are appended or replace the list.
            if (mApiParams.isLoadMore) {
                mAdapter.addData(showList);
            } else {
                mAdapter.setList(showList);
            }
            ViewUtil.showViews(rvPddIndexList);
            ViewUtil.goneViews(flRefreshEmptyData);
        } else {
            checkShowEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        AliUtil.showScrollTopImage4List(ivScrollTop, rvPddIndexList);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The refresh indicator closes at once, and the reload runs without a dialog and
                // with load-more switched back on.
                mRefreshLayout.finishRefresh();
                refreshData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNo is advanced before the check: with mTotalPage 3, a pageNo of 3 becomes 4
                // and stops with no more data, while a pageNo of 2 becomes 3 and page 3 is fetched
                // and appended.
                mApiParams.pageNo += 1;
                if (mApiParams.pageNo > mTotalPage) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The indicator closes before the response arrives, and the new rows appear
                    // later through getDataSuccess.
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
