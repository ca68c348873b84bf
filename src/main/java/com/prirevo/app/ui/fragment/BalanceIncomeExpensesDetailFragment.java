/*
 * Shows a paged list of balance income and expense entries inside a pull-to-refresh layout.
 * initData builds the list and presenter and asks for the first page. Pull-to-refresh, load-more
 * and checkListEmpty all reach getIncomeExpensesDetailList, which sends request type 1 to the
 * presenter. Replies arrive in getDataSuccess or onError. The shared PageNumBean decides whether
 * rows replace or append, and whether the empty view replaces the list. initViews must have bound
 * the views before initData and initListener use them.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.IncomeExpensesBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.IncomeExpensesDetailPresenter;
import com.prirevo.app.ui.adapter2.BalanceIncomeExpensesDetailAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @describe 用户身份-我的钱包模块-余额明细
 */
public class BalanceIncomeExpensesDetailFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    /**
     * Shown whenever a reply carries rows; hidden in favour of llEmptyList only when the first
     * page comes back empty or fails.
     */
    private RecyclerView rvIncomeExpensesDetailList;
    private LinearLayout llEmptyList;

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mIncomeExpensesDetailPresenter;

    /**
     * Page state shared by the request path, the load-more listener and the reply handlers; it is
     * null until initData, so refreshList called earlier does nothing.
     */
    private PageNumBean mPageNumBean;
    private BalanceIncomeExpensesDetailAdapter mAdapter;


    /**
     * Takes no real arguments; the Bundle is empty and only attached so the fragment has arguments
     * set.
     */
    public static BalanceIncomeExpensesDetailFragment newInstance() {
        Bundle args = new Bundle();
        BalanceIncomeExpensesDetailFragment fragment = new BalanceIncomeExpensesDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_income_expenses_detail;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View baseContentView) {
        rvIncomeExpensesDetailList = baseContentView.findViewById(R.id.rvIncomeExpensesDetailList);
        llEmptyList = baseContentView.findViewById(R.id.llEmptyList);

        mRefreshLayout = baseContentView.findViewById(R.id.refreshLayout);
        // Auto load-more lets the layout fire onLoadMore by itself when the list is scrolled to
        // its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return baseContentView;
    }

    @Override
    protected void initData() {
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvIncomeExpensesDetailList.setLayoutManager(layoutManage);
        mPageNumBean = new PageNumBean();
        mAdapter = new BalanceIncomeExpensesDetailAdapter();
        rvIncomeExpensesDetailList.setAdapter(mAdapter);

        // The presenter is given this fragment as its view; the answers to getData come back
        // through getDataSuccess and onError below.
        mIncomeExpensesDetailPresenter = new IncomeExpensesDetailPresenter(this);
        // The first load shows the loading dialog; getDataSuccess or onError dismisses it.
        refreshList(true);
    }

    /**
     * Public reload that always starts from the reset page state; used by initData,
     * pull-to-refresh and checkListEmpty.
     */
    public void refreshList(boolean isShowLoading) {
        getIncomeExpensesDetailList(isShowLoading, false);
    }

    /**
     * Shared entry for refresh and paging: a refresh resets the page state, a load-more keeps the
     * page, then one request of type 1 is sent with the page index and size as strings.
     */
    private void getIncomeExpensesDetailList(boolean isShowLoading, boolean isLoadMore) {
        // Guards calls that arrive before initData has created the page state.
        if (null == mPageNumBean) {
            return;
        }
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mIncomeExpensesDetailPresenter.getData(1,
                String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }


    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled and the refresh spinner closed at once, so the reload
                // runs without a spinner or dialog; when offline nothing is requested and the old
                // rows stay.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected())
                    refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is bumped here before testing whether another page exists; loadMore on
                // the request path only marks the request as a load-more.
                mPageNumBean.pageIndex++;
                // The check runs against the already bumped index, so the last page is not
                // requested twice.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // Closes the spinner and puts the footer into its no-more-data state, so
                    // further scrolling stops asking.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The spinner closes before the request is sent; new rows arrive later through
                    // getDataSuccess and are appended.
                    mRefreshLayout.finishLoadMore();
                    getIncomeExpensesDetailList(false, true);
                }
            }
        });
    }

    @Override
    public void checkListEmpty() {
        if (ViewUtil.isVisible(llEmptyList))
            refreshList(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object info, int reqType) {
        // The dialog is dismissed for every request type, even those this method ignores.
        dismissLoadingDialog();
        if (reqType == 1) {
            // Only request type 1 is handled, and its payload is cast to the detail info; a reply
            // of another type for code 1 would throw here.
            IncomeExpensesBean.IncomeExpensesInfo detailInfo = (IncomeExpensesBean.IncomeExpensesInfo) info;
            List<IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem> rdList = detailInfo.getRecords();
            if (ListUtil.isNotEmpty(rdList)) {
                ViewUtil.showViews(rvIncomeExpensesDetailList);
                ViewUtil.goneViews(llEmptyList);
                // The total from the reply feeds the page count that noMoreData checks in the
                // load-more listener.
                mPageNumBean.setTotalPage(detailInfo.getTotal());
                // A load-more reply appends to the adapter; a refresh reply replaces its whole
                // list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(rdList);
                } else {
                    mAdapter.setList(rdList);
                }
            } else {
                // An empty reply keeps the current rows unless it was for the first page.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int reqType) {
        // Errors also only swap in the empty view on the first page, so a failed later page keeps
        // the loaded rows.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        // Example: an empty or failed reply while pageIndex is 1 hides the list and shows
        // llEmptyList; the same reply while pageIndex is 3 changes nothing.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvIncomeExpensesDetailList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
