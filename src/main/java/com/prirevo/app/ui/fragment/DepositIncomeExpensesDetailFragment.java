/*
 * Shows a paged list of fund details (资金明细) fetched through a presenter, with pull-to-refresh and
 * pull-up paging. initData builds the list and asks for the first page. Refresh and load-more both
 * go through getIncomeExpensesDetailList, which updates mPageNumBean and then sends its pageIndex
 * and pageSize with request code 1. Replies arrive in getDataSuccess or onError, which read the
 * same mPageNumBean to decide whether to replace the rows, append to them or show the empty view.
 * For that reason the page state must be updated before each request goes out.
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
import com.prirevo.app.bean.IncomeExpensesBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.DepositIncomeExpensesDetailPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.DepositIncomeExpensesDetailAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 资金明细
 */
public class DepositIncomeExpensesDetailFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    private RecyclerView rvIncomeExpensesDetailList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private DepositIncomeExpensesDetailAdapter mAdapter;// 资金明细列表Adapter
    private IAppStringContract.IPresenter mDepositIncomeExpensesDetailPresenter;// 获取资金明细列表Presenter
    /**
     * Page state shared by the request side and the reply side. It is written before each request
     * and read when that request's reply arrives.
     */
    private PageNumBean mPageNumBean;
    private LinearLayoutManager layoutManage;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_income_expenses_detail;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        rvIncomeExpensesDetailList = view.findViewById(R.id.rvIncomeExpensesDetailList);
        llEmptyList = view.findViewById(R.id.llEmptyList);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // With auto load-more on, reaching the bottom of the list fires the OnLoadMoreListener set
        // in initListener without a pull gesture.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);//开启上拉加载
        return view;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);//设置RecyclerView方向
        rvIncomeExpensesDetailList.setLayoutManager(layoutManage);
        mAdapter = new DepositIncomeExpensesDetailAdapter();
        rvIncomeExpensesDetailList.setAdapter(mAdapter);

        // The presenter has to exist before refreshList below, because refreshList sends a request
        // at once.
        mDepositIncomeExpensesDetailPresenter = new DepositIncomeExpensesDetailPresenter(this);

        refreshList(true);
    }

    /**
     * 刷新列表
     */
    private void refreshList(boolean isShow) {
        getIncomeExpensesDetailList(isShow,false);
    }

    /**
     * 加载列表
     * isShow 是否显示加载框，isMore true:加载下一页 false:页码归零
     */
    private void getIncomeExpensesDetailList(boolean isShow, boolean isMore) {
        if (isShow) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // This branch sets up the page state that getDataSuccess reads through isLoadMore. Paging
        // loads append their reply to the list, and reset loads replace it.
        if (isMore) {
            mPageNumBean.loadMore();//标记为加载更多
        } else {
            mPageNumBean.reset();//页码归零
        }
        // The leading 1 is the request code that getDataSuccess checks before it touches the list.
        // The page index and size are sent as strings.
        mDepositIncomeExpensesDetailPresenter.getData(1,String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize));
    }

    /**
     * 注册监听事件
     */
    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is switched back on before reloading from the first page. The refresh
                // header is closed at once, and isShow is false, so no indicator shows while the
                // request runs.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before noMoreData runs, so the check is made for the page
                // about to be fetched. For example, after page 1 it tests page 2, and if more data
                // exists, page 2 is the index that gets sent.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getIncomeExpensesDetailList(false, true);
                }
            }
        });
    }

    /**
     * 列表为空时重新加载数据
     */
    @Override
    public void checkListEmpty() {
        // Reloads with a dialog only while the empty view is visible. That happens only after a
        // first-page request came back empty or failed.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object object, int code) {
        // The dialog is closed for every reply. Codes other than 1 are otherwise ignored.
        dismissLoadingDialog();
        if (code == 1) {
            IncomeExpensesBean.IncomeExpensesInfo incomeExpenses = (IncomeExpensesBean.IncomeExpensesInfo) object;
            List<IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem> list = incomeExpenses.getRecords();
            if (ListUtil.isNotEmpty(list)) {
                ViewUtil.showViews(rvIncomeExpensesDetailList);
                ViewUtil.goneViews(llEmptyList);
                // The total from this reply feeds the next noMoreData check in onLoadMore.
                mPageNumBean.setTotalPage(incomeExpenses.getTotal());
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else {
                // An empty reply for a later page leaves the rows already shown in place.
                checkShowEmptyDataView();
            }
        }
    }


    @Override
    public void onError(int code) {
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    /**
     * 第一页无数据时显示空列表视图
     */
    private void checkShowEmptyDataView() {
        // Only a pageIndex of 1 swaps the list for the empty view. A failure while paging, say at
        // pageIndex 3, keeps the existing rows visible.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvIncomeExpensesDetailList);
            ViewUtil.showViews(llEmptyList);
        }
    }

}
