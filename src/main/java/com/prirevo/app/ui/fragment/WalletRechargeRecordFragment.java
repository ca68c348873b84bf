/*
 * Shows a paged list of recharge records for one chosen month, fetched through a presenter and
 * drawn by a RecyclerView inside a pull-to-refresh layout. initViews binds the views, initData
 * sets the current month and loads page one, and initListener wires pull-to-refresh, load-more and
 * the month picker. Every fetch goes through getRechargeRecordList, which updates the shared
 * PageNumBean before calling the presenter. The presenter answers through getDataSuccess or
 * onError, which read that same bean to append rows, replace them or show the empty view. Picking
 * a month stores it in mRechargeDate and restarts from page one.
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
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.RechargeRecordPresenter;
import com.prirevo.app.mine.bean.RechargeRecordBean;
import com.prirevo.app.ui.adapter2.WalletRechargeRecordAdapter;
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

/**
 * Acts both as the presenter's view callback and as the click listener for the month selector.
 */
public class WalletRechargeRecordFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {

    private WalletRechargeRecordAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManage;

    private RecyclerView rvRechargeRecordList;
    private LinearLayout llEmptyList;
    /**
     * Shared paging state: it is written before each request and read again when the response
     * arrives.
     */
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mRechargeRecordPresenter;
    private TextView tvChooseDay;
    private LinearLayout llChooseDay;
    /**
     * Last picked date, used to reopen the picker at that date; null until the first pick.
     */
    private Date dateStart;
    private TimePickerView mTimePicker;
    /**
     * Year-month string sent with every request; it starts equal to mTodayDate.
     */
    private String mRechargeDate;
    /**
     * Current year-month, kept so a picked month can be compared with it and the label can read
     * the this-month text instead of the raw value.
     */
    private String mTodayDate;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        rvRechargeRecordList = (RecyclerView) view.findViewById(R.id.rvRechargeRecordList);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        tvChooseDay = (TextView) view.findViewById(R.id.tvChooseDay);
        llChooseDay = view.findViewById(R.id.llChooseDay);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        // SimpleDateFormat.format accepts a millisecond Number as well as a Date, so the current
        // time becomes a year-month string in the same pattern used later for picked dates, which
        // lets the two be compared with equals.
        mTodayDate = new SimpleDateFormat("yyyy-MM").format(SystemTimeUtil.getLongCurrentTime());
        mRechargeDate = mTodayDate;
        tvChooseDay.setText("本月");

        mRechargeRecordPresenter = new RechargeRecordPresenter(this);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvRechargeRecordList.setLayoutManager(layoutManage);
        mAdapter = new WalletRechargeRecordAdapter();
        rvRechargeRecordList.setAdapter(mAdapter);
        // The first load shows the loading dialog and starts at page one.
        refreshList(true);
    }

    /**
     * Full reload from the first page; showDialog only controls the loading dialog.
     */
    private void refreshList(boolean showDialog) {
        getRechargeRecordList(showDialog, false);
    }

    /**
     * The page state is set before the request: load-more keeps it, anything else resets it,
     * so getDataSuccess can read isLoadMore to choose between append and replace.
     */
    private void getRechargeRecordList(boolean showDialog, boolean isLoadMore) {
        if(showDialog){
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Request type 1 is the value getDataSuccess checks for; page index and size are sent as
        // strings.
        mRechargeRecordPresenter.getData(1,mRechargeDate,String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize),"MEMBER");
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The refresh animation ends at once, before any request; when offline no request
                // is made and the list stays as it was.
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised here before noMoreData is checked; getRechargeRecordList's
                // loadMore only marks the request as a load-more.
                mPageNumBean.pageIndex++;
                // When noMoreData reports the end, the footer switches to its no-more-data state
                // and no request goes out.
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
     * Reloads with the dialog only while the empty view is visible, so a list that has rows is
     * left alone.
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

    @Override
    public void getDataSuccess(Object result, int requestType) {
        dismissLoadingDialog();
        // Only type 1 is handled, matching the request type passed in getRechargeRecordList.
        if (requestType == 1) {
            RechargeRecordBean.RechargeRecordInfo data = (RechargeRecordBean.RechargeRecordInfo) result;
            List<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem> records = data.getRecords();
            if(ListUtil.isNotEmpty(records)){
                ViewUtil.showViews(rvRechargeRecordList);
                ViewUtil.goneViews(llEmptyList);
                // The total from the response is stored so the next noMoreData check in onLoadMore
                // has a bound.
                mPageNumBean.setTotalPage(data.getTotal());
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    mAdapter.setList(records);
                }
            }else{
                // An empty page switches to the empty view only on page one; an empty later page
                // keeps the rows already shown.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int requestType) {
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        // Only page one replaces the list with the empty view, so a failed or empty load-more
        // leaves the earlier rows on screen.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvRechargeRecordList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.llChooseDay){
            showStartDatePicker();
        }
    }

    private void showStartDatePicker() {
        // Any open picker is closed before a new one is built, so only one is showing at a time.
        if (mTimePicker != null) {
            mTimePicker.dismiss();
        }
        //年--月--日
        mTimePicker = TimePickerUtil.getYearMonthDayPicker(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateStart = date;
                try {
                    // Only year and month are kept from the picked date, so any day within a month
                    // loads the same records.
                    mRechargeDate = new SimpleDateFormat("yyyy-MM").format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(mTodayDate.equals(mRechargeDate)){
                    tvChooseDay.setText("本月");
                } else {
                    tvChooseDay.setText(mRechargeDate);
                }
                // A new month always restarts from page one with the loading dialog.
                refreshList(true);
            }
        }, new TimePickerUtil.OnCustomClickListener() {
            @Override
            public void onCancelClick(View view) {
                mTimePicker.dismiss();
            }

            @Override
            public void onConfirmClick(View view) {
                // returnData passes the picker's current date to the OnTimeSelectListener above,
                // which stores it and reloads.
                mTimePicker.returnData();
                mTimePicker.dismiss();
                // Cleared so the next tap builds a fresh picker; cancel keeps the reference, and
                // the next open dismisses it again.
                mTimePicker = null;
            }

        }, false);

        // Reopens at the last picked date; on first use the picker keeps its own default.
        if (dateStart != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateStart);
            mTimePicker.setDate(calendar);
        }
        mTimePicker.show();
    }
}
