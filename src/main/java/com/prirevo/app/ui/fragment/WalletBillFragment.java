/*
 * Shows one month of wallet bill records as a paged list. initData sets the month to the current
 * "yyyy-MM" and requests page one. Pull-to-refresh asks for page one again, load-more asks for the
 * next page, and picking a date switches the month and reloads. getDataSuccess replaces the rows
 * or appends them according to mPageNumBean.isLoadMore and stores the total for paging.
 * mPageNumBean holds the paging state that the listeners, the request and the reply share.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.WalletBillPresenter;
import com.prirevo.app.mine.bean.WalletBillBean;
import com.prirevo.app.ui.adapter2.WalletBillAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.TimePickerUtil;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WalletBillFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {

    private RecyclerView rvWalletBillList;
    private LinearLayout llEmptyList;
    private IAppStringContract.IPresenter mWalletBillPresenter;
    private PageNumBean mPageNumBean;
    private SmartRefreshLayout mRefreshLayout;
    private WalletBillAdapter mAdapter;
    /**
     * Both use the same "yyyy-MM" format, so equals can tell whether the chosen month is the
     * current one. mTodayDate is fixed when initData runs.
     */
    private String mTodayDate, mRechargeDate;
    private TextView tvChooseDay;
    private LinearLayout llChooseDay;
    private TimePickerView mTimePicker;
    /**
     * The last picked date, used to open the picker at that date again.
     */
    private Date dateStart;
    private LinearLayoutManager layoutManage;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_wallet_bill;
    }

    @Override
    protected void setDefaultFragmentTitle(String s) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View root) {
        rvWalletBillList = (RecyclerView) root.findViewById(R.id.rvWalletBillList);
        llEmptyList = (LinearLayout) root.findViewById(R.id.llEmptyList);
        tvChooseDay = (TextView) root.findViewById(R.id.tvChooseDay);
        llChooseDay = (LinearLayout) root.findViewById(R.id.llChooseDay);
        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);//启用刷新
        mRefreshLayout.setEnableLoadMore(true);
        return root;
    }

    @Override
    protected void initData() {
        // Pages of 20 records.
        mPageNumBean = new PageNumBean(20L);
        mRechargeDate = mTodayDate = new SimpleDateFormat("yyyy-MM").format(SystemTimeUtil.getLongCurrentTime());
        // "本月" means the queried month is the current one.
        tvChooseDay.setText("本月");
        mWalletBillPresenter = new WalletBillPresenter(this);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvWalletBillList.setLayoutManager(layoutManage);
        mAdapter = new WalletBillAdapter();
        rvWalletBillList.setAdapter(mAdapter);
        refreshList(true);
    }

    /**
     * Always a first-page request, because isLoadMore is false.
     */
    private void refreshList(boolean needShowParangress) {
        getRechargeRecordList(needShowParangress, false);
    }

    /**
     * isLoadMore selects paging: loadMore keeps the page onLoadMore moved to and reset goes back to page one
     * before the request.
     */
    private void getRechargeRecordList(boolean needShowParangress, boolean isLoadMore) {
        if (needShowParangress) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Request type 1, sending the month, page index and page size as strings plus "MEMBER".
        // The reply arrives as type 1 in getDataSuccess.
        mWalletBillPresenter.getData(1, mRechargeDate, String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize), "MEMBER");
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The refresh animation ends at once, before the request. With no network nothing
                // is requested and the current rows stay.
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index goes up here so noMoreData can check the next page;
                // getRechargeRecordList then calls loadMore, which only marks the request as a load-more.
                mPageNumBean.pageIndex++;
                // When there are no more pages, no request is sent and the footer is put into its
                // no-more-data state.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getRechargeRecordList(false, true);
                }
            }
        });
        llChooseDay.setOnClickListener(this);
    }

    /**
     * Reloads page one, with the loading dialog, only while the empty view is showing.
     */
    public void checkListEmpty() {
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * With records, the list is shown and the total updated before the rows are set or appended.
     * With no records the empty view replaces the list only on page one, so an empty later page
     * keeps the loaded rows.
     */
    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            case 1:
                WalletBillBean.DataBean dataBean = (WalletBillBean.DataBean) data;
                List<WalletBillBean.DataBean.RecordsBean> records = dataBean.getRecords();
                if (ListUtil.isNotEmpty(records)) {
                    ViewUtil.showViews(rvWalletBillList);
                    ViewUtil.goneViews(llEmptyList);
                    mPageNumBean.setTotalPage(dataBean.getTotal());
                    if (mPageNumBean.isLoadMore) {
                        mAdapter.addData(records);
                    } else {
                        mAdapter.setList(records);
                    }
                } else {
                    checkShowEmptyDataView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorType) {
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    /**
     * Acts only on page one. With pageIndex 3, an error or empty page leaves the list showing.
     */
    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvWalletBillList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llChooseDay:
                showStartDatePicker();
                break;
        }
    }

    /**
     * Any open picker is dismissed and a new one is built. Choosing a date re-queries its month,
     * labels it "本月" if it matches mTodayDate or shows the month otherwise, and reloads page one.
     */
    private void showStartDatePicker() {
        if (null != mTimePicker) {
            mTimePicker.dismiss();
        }
        mTimePicker = TimePickerUtil.getYearMonthDayPicker(getContext(),
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        dateStart = date;
                        try {
                            // If formatting fails, mRechargeDate keeps the previous month.
                            mRechargeDate = new SimpleDateFormat("yyyy-MM").format(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mTodayDate.equals(mRechargeDate)) {
                            tvChooseDay.setText("本月");
                        } else {
                            tvChooseDay.setText(mRechargeDate);
                        }
                        refreshList(true);
                    }
                },
                new TimePickerUtil.OnCustomClickListener() {
                    @Override
                    public void onCancelClick(View v) {
                        mTimePicker.dismiss();
                    }

                    @Override
                    public void onConfirmClick(View v) {
                        // returnData passes the chosen date to onTimeSelect before the picker
                        // closes.
                        mTimePicker.returnData();
                        mTimePicker.dismiss();
                        // Cleared after confirm, so the next open has nothing to dismiss. After
                        // cancel the picker stays set, and the next open dismisses it.
                        mTimePicker = null;
                    }
                }, false);
        if (null != dateStart) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateStart);
            mTimePicker.setDate(calendar);
        }
        mTimePicker.show();
    }
}
