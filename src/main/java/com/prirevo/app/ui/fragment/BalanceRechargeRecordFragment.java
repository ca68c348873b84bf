/*
 * Shows a paged list of balance recharge records for one chosen month inside a pull-to-refresh
 * layout. mRechargeDate, a "yyyy-MM" string, is sent with every request. The current month is kept
 * in mTodayDate so the header can read "本月" when it is the one selected. Refresh, load-more,
 * checkListEmpty and a month picked in the date picker all reach getRechargeRecordList, which
 * sends request type 1 to the presenter. getDataSuccess and onError then use the shared
 * PageNumBean to append, replace or show the empty view.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.RechargeRecordPresenter;
import com.prirevo.app.mine.bean.RechargeRecordBean;
import com.prirevo.app.ui.adapter2.BalanceRechargeRecordAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.TimePickerUtil;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrolix.lib.base.LibApplication;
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
 * @describe 用户身份-我的钱包模块
 */
public class BalanceRechargeRecordFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView, View.OnClickListener {

    private RecyclerView rvRechargeRecordList;
    /**
     * llChooseDay is the tappable row that opens the month picker; tvChooseDay inside it shows the
     * chosen month.
     */
    private LinearLayout llEmptyList, llChooseDay;
    private TextView tvChooseDay;

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mRechargeRecordPresenter;

    private PageNumBean mPageNumBean;
    private BalanceRechargeRecordAdapter mAdapter;

    /**
     * Both hold "yyyy-MM" strings; mRechargeDate is the filter sent with each request and changes
     * with the picker, mTodayDate is fixed once in initData.
     */
    private String mRechargeDate, mTodayDate;

    /**
     * The picker currently shown; a new one is built on every open, and it is set to null after
     * confirm.
     */
    private TimePickerView mTimePicker;
    /**
     * Last date picked, kept so the next picker opens on it instead of its default.
     */
    private java.util.Date dateStart;


    public static BalanceRechargeRecordFragment newInstance() {
        Bundle args = new Bundle();
        BalanceRechargeRecordFragment fragment = new BalanceRechargeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View baseContentView) {
        rvRechargeRecordList = baseContentView.findViewById(R.id.rvRechargeRecordList);
        llEmptyList = baseContentView.findViewById(R.id.llEmptyList);
        tvChooseDay = baseContentView.findViewById(R.id.tvChooseDay);
        llChooseDay = baseContentView.findViewById(R.id.llChooseDay);

        mRefreshLayout = baseContentView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return baseContentView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        // The filter starts at the month of the current time, formatted with the device's default
        // locale.
        mRechargeDate = mTodayDate = new SimpleDateFormat("yyyy-MM").format(SystemTimeUtil.getLongCurrentTime());
        // "本月" stands for the current month and is shown whenever the selected month equals
        // mTodayDate.
        tvChooseDay.setText("本月");
        mRechargeRecordPresenter = new RechargeRecordPresenter(this);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvRechargeRecordList.setLayoutManager(layoutManage);
        mAdapter = new BalanceRechargeRecordAdapter();
        rvRechargeRecordList.setAdapter(mAdapter);
        refreshList(true);
    }

    public void refreshList(boolean isShowLoading) {
        getRechargeRecordList(isShowLoading, false);
    }

    private void getRechargeRecordList(boolean isShowLoading, boolean isLoadMore) {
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
        // Request type 1 carries the month filter followed by the page index and page size as
        // strings.
        mRechargeRecordPresenter.getData(1, mRechargeDate,
                String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }


    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The spinner closes at once and the reload runs without a dialog; offline, the
                // list is left as it is.
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected())
                    refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is bumped here before the noMoreData check; loadMore then only marks
                // the request as a load-more.
                mPageNumBean.pageIndex++;
                // Tested against the bumped index, so once the last page is loaded the footer
                // switches to no-more-data.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    // Spinner closed first; the next page of the same month is requested and
                    // appended when it arrives.
                    getRechargeRecordList(false, true);
                }
            }
        });
        // Tapping the month row reaches onClick, which opens the picker.
        llChooseDay.setOnClickListener(this);
    }

    @Override
    public void checkListEmpty() {
        // Retries with a dialog only while the empty view is showing.
        if (ViewUtil.isVisible(llEmptyList))
            refreshList(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object info, int reqType) {
        dismissLoadingDialog();
        if (reqType == 1) {
            // Only request type 1 is handled; its payload is cast to the recharge record info.
            RechargeRecordBean.RechargeRecordInfo detailInfo = (RechargeRecordBean.RechargeRecordInfo) info;
            List<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem> rrList = detailInfo.getRecords();
            if (ListUtil.isNotEmpty(rrList)) {
                ViewUtil.showViews(rvRechargeRecordList);
                ViewUtil.goneViews(llEmptyList);
                // The total from the reply sets the page count that the load-more listener checks.
                mPageNumBean.setTotalPage(detailInfo.getTotal());
                // Load-more replies append; a refresh or a newly picked month replaces the list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(rrList);
                } else {
                    mAdapter.setList(rrList);
                }
            } else {
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int reqType) {
        // A failure on the first page shows the empty view; on later pages the rows already shown
        // stay.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        // The empty view replaces the list only while pageIndex is 1, so an empty later page never
        // clears earlier records.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvRechargeRecordList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llChooseDay) {
            showStartDatePicker();
        }
    }

    private void showStartDatePicker() {
        // Any earlier picker is dismissed before a new one is built, so only one is on screen.
        if (mTimePicker != null) {
            mTimePicker.dismiss();
        }
        mTimePicker = TimePickerUtil.getYearMonthDayPicker(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The raw date is saved first so the next open preselects it even if formatting
                // fails.
                dateStart = date;
                try {
                    // If formatting throws, mRechargeDate keeps the previous month and the reload
                    // below uses that.
                    mRechargeDate = new SimpleDateFormat("yyyy-MM").format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Plain string comparison of the two "yyyy-MM" values picks the label: "本月" for
                // the current month, otherwise the month string itself.
                if (mTodayDate.equals(mRechargeDate))
                    tvChooseDay.setText("本月");
                else
                    tvChooseDay.setText(mRechargeDate);
                // A new month restarts from the reset page state with the loading dialog.
                refreshList(true);
            }
        }, new TimePickerUtil.OnCustomClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancel only hides the picker; the reference stays and is dismissed again on the
                // next open.
                mTimePicker.dismiss();
            }

            @Override
            public void onConfirmClick(View v) {
                // returnData hands the selected date to onTimeSelect above, which updates the
                // filter and reloads before the picker is dismissed and dropped.
                mTimePicker.returnData();
                mTimePicker.dismiss();
                mTimePicker = null;
            }
        }, false);
        // On the first open dateStart is null, so the picker starts on its own default date.
        if (dateStart != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateStart);
            mTimePicker.setDate(calendar);
        }
        mTimePicker.show();
    }
}
