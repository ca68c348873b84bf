/*
 * Shows a paged list of income settlement records for one state and platform parameter, with
 * pull-down refresh and pull-up load-more, and can also fetch an earnings summary for other
 * screens. initBundleData reads the three arguments stored by newInstance, initViews finds the
 * views, and initData sets up the list, page state and presenter, then requests page one. List
 * pages are request type 1, built by getOrderList. The summary is request type 2, built by
 * queryAllEarnings and sent only when hasQueryAllEarnings is set. Its answer is posted on EventBus
 * as a QueryAllEarningsInfoEvent rather than shown here. Both requests use mPageNumBean's current
 * index and size.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.IncomeBean;
import com.prirevo.app.bean.IncomeDetailBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.QueryAllEarningsInfoEvent;
import com.prirevo.app.contract.IIncomeListContract;
import com.prirevo.app.contract.IncomeListPresenter;
import com.prirevo.app.ui.adapter2.IncomeSettlementDetailAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IncomeSettlementListFragment extends BaseCheckListEmptyFragment implements IIncomeListContract.IView {

    private RecyclerView rvIncomeList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private PageNumBean mPageNumBean;
    private IncomeSettlementDetailAdapter mAdapter;
    private IIncomeListContract.IPresenter mIncomeListPresenter;
    private String state;
    private String platformParam;
    private LinearLayoutManager layoutManage;
    /**
     * When true, the first-page load in initData and each online refresh also ask for the earnings
     * summary.
     */
    private boolean hasQueryAllEarnings;

    /**
     * Argument keys must match those read in initBundleData.
     */
    public static IncomeSettlementListFragment newInstance(String state, String platformParam, boolean hasQueryAll) {
        Bundle args = new Bundle();
        args.putString("state", state);
        args.putString("platformParam", platformParam);
        args.putBoolean("hasQueryAllEarnings", hasQueryAll);
        IncomeSettlementListFragment fragment = new IncomeSettlementListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        state = bundle.getString("state");
        platformParam = bundle.getString("platformParam");
        // Defaults to false when the argument is missing, so the summary is not requested.
        hasQueryAllEarnings = bundle.getBoolean("hasQueryAllEarnings", false);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_store_performance_income_list;
    }

    @Override
    protected void initData() {
        // Uses rvIncomeList, so it depends on initViews having run first; the page state must
        // exist before refreshList and queryAllEarnings read it.
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvIncomeList.setLayoutManager(layoutManage);
        mAdapter = new IncomeSettlementDetailAdapter();
        rvIncomeList.setAdapter(mAdapter);
        mIncomeListPresenter = new IncomeListPresenter(this);
        refreshList(true);
        // The summary is sent after the list request, so it carries the page index that request
        // just set.
        if (hasQueryAllEarnings) queryAllEarnings();
    }

    private void queryAllEarnings() {
        // Sends the same state, platform and paging values as the list request, but as type 2.
        IncomeListPresenter.ApiParams apiParams = new IncomeListPresenter.ApiParams(platformParam, state, mPageNumBean.pageIndex, mPageNumBean.pageSize);
        mIncomeListPresenter.getData(2, apiParams);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvIncomeList = (RecyclerView) rootView.findViewById(R.id.rvIncomeList);
        llEmptyList = (LinearLayout) rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // Both refresh and load-more are on; their listeners are attached in initListener.
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    private void getOrderList(boolean show, boolean canLoadMore) {
        if (show) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (canLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Built after loadMore or reset so the request carries the index as that call left it.
        IncomeListPresenter.ApiParams apiParams = new IncomeListPresenter.ApiParams(platformParam, state, mPageNumBean.pageIndex, mPageNumBean.pageSize);
        mIncomeListPresenter.getData(1, apiParams);
    }

    @Override
    protected void initListener() {
        //监听刷新的事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                // While offline the spinner closes and nothing is sent, so the rows on screen stay
                // as they are.
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                    if (hasQueryAllEarnings) queryAllEarnings();
                }
            }
        });
        //监听加载更多的事件
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Bumped before noMoreData() is asked; when it reports true the footer ends with
                // no more data and nothing is sent.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getOrderList(false, true);
                }
            }
        });
    }

    private void refreshList(boolean show) {
        getOrderList(show, false);
    }

    @Override
    public void checkListEmpty() {
        // Reloads page one only while the empty view shows; the summary is not requested again
        // here.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object data, int dataType) {
        dismissLoadingDialog();
        // Type 1 is a list page; a null body or empty records go to the empty-view check.
        if (dataType == 1) {
            IncomeBean.IncomeInfo incomeInfo = (IncomeBean.IncomeInfo) data;
            List<IncomeBean.IncomeInfo.IncomeItem> incomeItems = incomeInfo == null ? null : incomeInfo.getRecords();
            if (null != incomeInfo && !ListUtil.isEmpty(incomeItems)) {
                ViewUtil.showViews(rvIncomeList);
                ViewUtil.goneViews(llEmptyList);
                // Keeps the server total on the page state with each non-empty page.
                mPageNumBean.setTotalPage(incomeInfo.getTotal());
                //更新数据
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(incomeItems);
                } else {
                    mAdapter.setList(incomeItems);
                }
            } else {
                checkShowEmptyDataView();
            }
        } else if (dataType == 2) {
            IncomeDetailBean.IncomeDetailInfo incomeInfo = (IncomeDetailBean.IncomeDetailInfo) data;
            // Posted for subscribers elsewhere; this fragment does not show the summary itself.
            EventBus.getDefault().post(new QueryAllEarningsInfoEvent(incomeInfo));
        }
    }

    @Override
    public void onError(int errorCode) {
        // Cleared for every code, since the failure may belong to a refresh, a load-more or the
        // summary.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        // Only a failed list (-1) goes through the empty-view check and, on a next page, steps the
        // index back so the next load-more asks for it again; a failed summary (-2) leaves the list
        // as it is.
        if (errorCode == -1) {
            checkShowEmptyDataView();
            if (mPageNumBean.pageIndex > 1) mPageNumBean.pageIndex--;
        }
    }

    private void checkShowEmptyDataView() {
        // Only a page-1 failure or empty answer hides the list; later pages keep the rows already
        // loaded.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvIncomeList);
            ViewUtil.showViews(llEmptyList);
        }
    }

}
