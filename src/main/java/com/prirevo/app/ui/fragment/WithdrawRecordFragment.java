/*
 * Shows a paged list of withdrawal records filtered by one state and a platform value, both passed
 * in as fragment arguments by newInstance. initData builds the list and loads page one. Every
 * fetch goes through getDataList, which maps the state constant to the name sent to the presenter
 * and updates the shared PageNumBean before calling the presenter with request type 1. Responses
 * arrive in getDataSuccess, which appends or replaces according to the bean's isLoadMore flag, or
 * in onError, and both fall back to the empty view only on page one. Pull-to-refresh reloads page
 * one, and load-more advances until PageNumBean reports no more data.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.WithdrawRecordBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.WithdrawRecordPresenter;
import com.prirevo.app.ui.adapter2.WithDrawRecordAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WithdrawRecordFragment extends LazyFragment implements IAppStringContract.IView {

    /**
     * State filter constants; getDataList maps each one to the state name sent in the request.
     */
    public static final int TYPE_APPLY = 0;
    public static final int TYPE_DOING = 1;
    public static final int TYPE_DONE = 2;
    public static final int TYPE_FAIL = 3;

    private WithDrawRecordAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManage;

    private RecyclerView rvWithdrawRecordList;
    private LinearLayout llEmptyList;
    private TextView tvDataEmptyTip;
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mWithdrawRecordPresenter;
    private int mStateType;
    private String platformParam;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_withdraw_record;
    }

    /**
     * Builds the fragment with its filter stored in the arguments Bundle, under the keys that
     * initBundleData reads.
     */
    public static WithdrawRecordFragment newInstance(int type, String platform) {
        Bundle extras = new Bundle();
        extras.putInt("stateType", type);
        extras.putString("platformParam", platform);
        WithdrawRecordFragment fragment = new WithdrawRecordFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        // Keys match those written in newInstance; a missing stateType reads as 0, which is
        // TYPE_APPLY.
        mStateType = bundle.getInt("stateType");
        platformParam = bundle.getString("platformParam");
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        rvWithdrawRecordList = (RecyclerView) view.findViewById(R.id.rvWithdrawRecordList);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        tvDataEmptyTip = view.findViewById(R.id.tvDataEmptyTip);
        tvDataEmptyTip.setText("~暂无更多提现记录~");
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvWithdrawRecordList.setLayoutManager(layoutManage);
        mWithdrawRecordPresenter = new WithdrawRecordPresenter(this);
        mAdapter = new WithDrawRecordAdapter();
        rvWithdrawRecordList.setAdapter(mAdapter);
        refreshList(true);
    }

    private void refreshList(boolean showDialog) {
        getDataList(showDialog, false);
    }

    private void getDataList(boolean showDialog, boolean isLoadMore) {
        // When offline nothing happens: no dialog is shown and the page state is left untouched.
        if (!AliUtil.isNetworkConnected()) {
            return;
        }

        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        // Stays empty if mStateType matches none of the four constants, and the empty name is then
        // sent as is.
        String stateName = "";

        switch (mStateType) {
            case TYPE_APPLY:
                stateName = "APPLY";
                break;
            case TYPE_DOING:
                stateName = "PEDING";
                break;
            case TYPE_DONE:
                stateName = "DONE";
                break;
            case TYPE_FAIL:
                stateName = "FAIL";
                break;
        }

        if(isLoadMore){
            mPageNumBean.loadMore();
        }else{
            mPageNumBean.reset();
        }
        // Request type 1 is the value getDataSuccess checks for; page values are sent as strings.
        mWithdrawRecordPresenter.getData(1, platformParam, stateName, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation at once; getDataList checks the network as well, so
                // this check only skips the call.
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before noMoreData is checked; getDataList's loadMore only
                // marks the request as a load-more.
                mPageNumBean.pageIndex++;
                // When noMoreData reports the end, the footer shows no more data and no request is
                // made.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getDataList(false, true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object result, int requestType) {
        dismissLoadingDialog();
        // Only type 1 is handled, the type sent in getDataList.
        if (requestType == 1) {
            WithdrawRecordBean.WithdrawRecordInfo data = (WithdrawRecordBean.WithdrawRecordInfo) result;
            List<WithdrawRecordBean.WithdrawRecordInfo.WithdrawRecordItem> records = data.getRecords();
            if(!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(rvWithdrawRecordList);
                ViewUtil.goneViews(llEmptyList);
                // Stores the total from the response so the noMoreData check in onLoadMore has a
                // bound.
                mPageNumBean.setTotalPage(data.getTotal());
                if(mPageNumBean.isLoadMore){
                    mAdapter.addData(records);
                }else{
                    mAdapter.setList(records);
                }
            }else{
                // An empty page shows the empty view only when it is page one.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int requestType) {
        // Passing false marks both the refresh and the load-more as failed before the empty-view
        // check.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        // Limited to page one so a failing later page keeps the rows already listed.
        if(1 == mPageNumBean.pageIndex){
            ViewUtil.goneViews(rvWithdrawRecordList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
