/*
 * Shows a paged list of recharge records (充值记录) for one year-month, with pull-to-refresh, pull-up
 * paging and a date picker that changes the month. mRechargeDate holds that month as a "yyyy-MM"
 * string and is sent with every request, together with request code 1 and the pageIndex and
 * pageSize from mPageNumBean. getRechargeRecordList updates the page state before sending.
 * getDataSuccess and onError then use that state to replace the rows, append to them or show the
 * empty view. Picking a date in the picker changes mRechargeDate, updates the label and reloads
 * from the first page.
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
import com.prirevo.app.contract.DepositRechargeRecordPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.mine.bean.RechargeRecordBean;
import com.prirevo.app.ui.adapter2.DepositRechargeRecordAdapter;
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
 * 充值记录
 */
public class DepositRechargeRecordFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView, View.OnClickListener {

    /**
     * Holds the picker while it is open. It is set to null after confirm but kept after cancel, so
     * showStartDatePicker dismisses any picker still referenced before building a new one.
     */
    private TimePickerView mTimePicker;// 时间选取器
    /**
     * The last date the user picked. The next picker opens on this date instead of its default.
     */
    private Date dateStart;// 开始时间
    private LinearLayout llChooseDay;// 选择日期的布局
    private TextView tvChooseDay;// 显示所选年月
    private RecyclerView rvRechargeRecordList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private DepositRechargeRecordAdapter mAdapter;// 充值记录列表Adapter
    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mDepositRechargeRecordPresenter;// 获取充值记录列表Presenter
    /**
     * Page state written before each request and read when its reply arrives.
     */
    private PageNumBean mPageNumBean;
    private String mRechargeDate;//年-月
    /**
     * The current month, fixed once in initData. onTimeSelect compares picked months against it to
     * decide whether the label reads 本月.
     */
    private String mTodayDate;//今天年-月

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        rvRechargeRecordList = view.findViewById(R.id.rvRechargeRecordList);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        tvChooseDay = view.findViewById(R.id.tvChooseDay);
        llChooseDay = view.findViewById(R.id.llChooseDay);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);//开启上拉加载
        return view;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        //设置年月
        mTodayDate = new SimpleDateFormat("yyyy-MM").format(SystemTimeUtil.getLongCurrentTime());
        mRechargeDate = mTodayDate;
        // The default month equals mTodayDate, so the label starts as 本月 rather than the date
        // string.
        tvChooseDay.setText("本月");
        // The presenter is created before refreshList below, which uses it at once.
        mDepositRechargeRecordPresenter = new DepositRechargeRecordPresenter(this);

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);//设置RecyclerView方向
        rvRechargeRecordList.setLayoutManager(layoutManage);
        mAdapter = new DepositRechargeRecordAdapter();
        rvRechargeRecordList.setAdapter(mAdapter);

        refreshList(true);
    }

    /**
     * 刷新列表
     */
    private void refreshList(boolean isShow) {
        getRechargeRecordList(isShow, false);
    }

    /**
     * 加载列表
     * isShow 是否显示加载框，isMore true:加载下一页 false:页码归零
     */
    private void getRechargeRecordList(boolean isShow, boolean isMore) {
        if (isShow) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // This branch sets up the isLoadMore state that getDataSuccess reads. Paging loads append
        // their reply, and reset loads replace the list.
        if (isMore) {
            mPageNumBean.loadMore();//标记为加载更多
        } else {
            mPageNumBean.reset();//页码归零
        }
        // The arguments are request code 1 (checked in getDataSuccess), the selected month, then
        // page index and size as strings.
        mDepositRechargeRecordPresenter.getData(1, mRechargeDate, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    /**
     * 注册监听事件
     */
    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is switched back on and the header closed at once. The reload only
                // runs when AliUtil reports a connection. Offline, the pull just closes and the
                // list stays as it was.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before the noMoreData check, so the check applies to the
                // page about to be fetched. For example, after page 1 it tests page 2, and page 2
                // is then the index sent.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getRechargeRecordList(false, true);
                }
            }
        });
        //选择日期
        llChooseDay.setOnClickListener(this);
    }

    /**
     * 列表为空时重新加载数据
     */
    @Override
    public void checkListEmpty() {
        // Reloads only while the empty view is visible, that is, after a first-page request
        // returned nothing or failed.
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
        // The dialog closes for every reply. Codes other than 1 change nothing else.
        dismissLoadingDialog();
        if (code == 1) {
            RechargeRecordBean.RechargeRecordInfo rechargeRecord = (RechargeRecordBean.RechargeRecordInfo) object;
            List<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem> list = rechargeRecord.getRecords();
            if (ListUtil.isNotEmpty(list)) {
                ViewUtil.showViews(rvRechargeRecordList);
                ViewUtil.goneViews(llEmptyList);
                // The total from this reply feeds the next noMoreData check.
                mPageNumBean.setTotalPage(rechargeRecord.getTotal());
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else {
                // An empty later page keeps the rows already loaded. A month with no records at
                // page 1 shows the empty view.
                checkShowEmptyDataView();
            }
        }
    }


    @Override
    public void onError(int code) {
        // Closes the dialog through LibApplication with this context, where getDataSuccess uses
        // the inherited dismissLoadingDialog.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    /**
     * 第一页无数据时显示空列表视图
     */
    private void checkShowEmptyDataView() {
        // Only a pageIndex of 1 switches to the empty view, so a failed paging request leaves the
        // list visible.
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

    /**
     * 弹出开始时间对话框
     */
    private void showStartDatePicker() {
        if (mTimePicker != null) {
            mTimePicker.dismiss();
        }
        // The picker works by day, but only the year and month of the picked date are kept for the
        // query.
        mTimePicker = TimePickerUtil.getYearMonthDayPicker(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateStart = date;
                try {
                    // If formatting throws, mRechargeDate keeps its previous month and the reload
                    // below uses that month.
                    mRechargeDate = new SimpleDateFormat("yyyy-MM").format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A picked day in the current month formats to the same string as mTodayDate, so
                // the label shows 本月. Any other month shows the raw "yyyy-MM" text.
                if (mTodayDate.equals(mRechargeDate)) {
                    tvChooseDay.setText("本月");
                } else {
                    tvChooseDay.setText(mRechargeDate);
                }
                refreshList(true);
            }
        }, new TimePickerUtil.OnCustomClickListener() {
            @Override
            public void onCancelClick(View v) {
                mTimePicker.dismiss();
            }

            @Override
            public void onConfirmClick(View v) {
                // returnData passes the picker's current selection to the OnTimeSelectListener
                // above, which updates the month and reloads. Only after that is the picker
                // dismissed and its reference cleared.
                mTimePicker.returnData();
                mTimePicker.dismiss();
                mTimePicker = null;
            }
        }, false);
        // Without this, a reopened picker would start from its default date rather than the user's
        // last choice.
        if (dateStart != null) {
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(dateStart);
            mTimePicker.setDate(calendarStart);
        }
        mTimePicker.show();
    }

}
