/*
 * Shows the grade totals and member list for one chosen month, with the month held as a "yyyy年MM月"
 * string. initData sets the month to the current one, creates the presenter and adapter, and
 * requests type 1 with that month string only; the date picker changes the month and reloads.
 * getDataSuccess fills the two amount views, builds a fresh adapter for non-load-more responses,
 * adds one TermGradeItemViewHolder per non-null member, and works out mTotalPage from the reported
 * total. pageNum and mTotalPage decide whether load-more fetches again and whether the empty view
 * may appear, and load-more is switched off by ENABLE_LOAD_MORE and again on each refresh.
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
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.TermGradePresenter;
import com.prirevo.app.home.viewholder.TermGradeItemViewHolder;
import com.prirevo.app.mine.bean.UserGradeBean;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.TimePickerUtil;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 当期成员
 */
public class TermGradeFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {
    /**
     * Passed to setEnableLoadMore in initViews; the refresh listener also sets load-more to false.
     */
    private static final boolean ENABLE_LOAD_MORE = false;
    private RecyclerView rvTermGradeList;
    private IAppStringContract.IPresenter mTermGradePresenter;
    /**
     * Reset to 1 by refreshList and raised by onLoadMore; showEmptyDataView acts only while it is
     * 1.
     */
    private long pageNum = 1;
    private long pageSize = 10;
    private BaseRVAdapter mBaseAdapter;
    /**
     * Ceiling of the reported total divided by pageSize, computed in getDataSuccess and compared
     * with pageNum in onLoadMore.
     */
    private long mTotalPage = 1;
    private LinearLayoutManager layoutManage;
    private LinearLayout llEmptyList, llTermChooseDay;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvTermGradeAmount, tvTermGradeMonth, tvTermChooseDay;

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle, View view) {
        rvTermGradeList = view.findViewById(R.id.rvTermGradeList);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        llTermChooseDay = view.findViewById(R.id.llTermChooseDay);
        tvTermChooseDay = view.findViewById(R.id.tvTermChooseDay);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        tvTermGradeAmount = view.findViewById(R.id.tvTermGradeAmount);
        tvTermGradeMonth = view.findViewById(R.id.tvTermGradeMonth);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(ENABLE_LOAD_MORE);
        return view;
    }

    private String mTodayDate;
    private String mRechargeDate;

    @Override
    protected void initData() {
        // Both fields start from the same formatted current time, so a later pick in the current
        // month equals mTodayDate and the label shows "本月" instead of the month text.
        mRechargeDate = mTodayDate = new SimpleDateFormat("yyyy年MM月").format(SystemTimeUtil.getLongCurrentTime());
        tvTermChooseDay.setText("本月");
        mTermGradePresenter = new TermGradePresenter(this);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvTermGradeList.setLayoutManager(layoutManage);
        mBaseAdapter = new BaseRVAdapter();
        rvTermGradeList.setAdapter(mBaseAdapter);
        refreshList(true);
    }

    private void refreshList(boolean showLoading) {
        pageNum = 1;
        getRechargeRecordList(showLoading, false);
    }

    /**
     * Recorded on each request and read in getDataSuccess to decide whether the adapter is
     * replaced or extended.
     */
    private boolean isLoadMore;

    private void getRechargeRecordList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        this.isLoadMore = isLoadMore;
        // Type 1 matches the check in getDataSuccess.
        mTermGradePresenter.getData(1, mRechargeDate);
    }

    @Override
    protected void initListener() {
        // 设置下拉刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            } // end onRefresh

        });

        // 设置上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the comparison: with mTotalPage 3, pages 2 and 3 are requested,
                // and going to 4 ends load-more with the no-more-data footer.
                pageNum++;
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getRechargeRecordList(false, true);
                }
            }

        });

        // The month row opens the date picker through onClick.
        llTermChooseDay.setOnClickListener(this);
    }

    @Override
    protected void setDefaultFragmentTitle(String s) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_term_grade;
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        if (type == 1) {
            UserGradeBean.UserGradeInfo info = ((UserGradeBean.UserGradeInfo) data);
            ViewUtil.setPriceText(tvTermGradeAmount, info.getTotalGrade());
            ViewUtil.setPriceText(tvTermGradeMonth, info.getMouthTotal());
            List<UserGradeBean.UserGradeInfo.UserGradeItem> mouthMemberDetail = info.getMouthMemberDetail();
            // A fresh adapter replaces the old list on non-load-more responses, so an empty result
            // leaves an empty adapter and showEmptyDataView's emptiness check can pass.
            if (!isLoadMore) {
                mBaseAdapter = new BaseRVAdapter();
                rvTermGradeList.setAdapter(mBaseAdapter);
            }
            if (ListUtil.isNotEmpty(mouthMemberDetail)) {
                ViewUtil.showViews(rvTermGradeList);
                ViewUtil.goneViews(llEmptyList);
                // 计算总页数
                long totalCount = ParseUtil.parseLong(info.getTotal());
                // Ceiling division: a total of 25 gives 24 / 10 + 1 = 3 pages, 10 gives 1, and 0
                // gives -1 / 10 + 1 = 1 because integer division truncates toward zero.
                mTotalPage = (totalCount - 1) / pageSize + 1;

                List mAdapterList = new ArrayList<>();
                // Null members are skipped, so the list may hold fewer rows than the response.
                for (int i = 0; i < mouthMemberDetail.size(); i++) {
                    UserGradeBean.UserGradeInfo.UserGradeItem userGradeItem = mouthMemberDetail.get(i);
                    if (userGradeItem != null) {
                        mAdapterList.add(new TermGradeItemViewHolder(mouthMemberDetail.get(i)));
                    }
                }
                mBaseAdapter.addAll(mAdapterList);
            } else {
                showEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
        showEmptyDataView();
        // Both amounts are reset on any error type, while the list changes only when the
        // empty-view conditions hold.
        ViewUtil.setPriceText(tvTermGradeAmount, null);
        ViewUtil.setPriceText(tvTermGradeMonth, null);
    }

    /**
     * Swaps the list for the empty view only on page 1 and only when the adapter holds no rows, so
     * a failure after rows are shown keeps them visible.
     */
    private void showEmptyDataView() {
        if (1 == pageNum) {
            if (mBaseAdapter != null && ListUtil.isEmpty(mBaseAdapter.getData())) {
                ViewUtil.goneViews(rvTermGradeList);
                ViewUtil.showViews(llEmptyList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llTermChooseDay) {
            showStartDatePicker();
        }
    }

    private TimePickerView mTimePicker;

    /**
     * Any open picker is closed first so that only one picker is on screen at a time.
     */
    private void showStartDatePicker() {
        if (mTimePicker != null) {
            mTimePicker.dismiss();
        }

        mTimePicker = TimePickerUtil.getYmdPickerEndToday(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Kept so the next picker opens at the last chosen date.
                dateStart = date;
                try {
                    mRechargeDate = new SimpleDateFormat("yyyy年MM月").format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A pick inside the current month shows "本月"; any other month shows its formatted
                // text.
                if (mTodayDate.equals(mRechargeDate)) {
                    tvTermChooseDay.setText("本月");
                } else {
                    ViewUtil.setText(tvTermChooseDay, mRechargeDate);
                }
                // Reloads from page 1 with the loading dialog for the new month.
                refreshList(true);
            }
        }, new TimePickerUtil.OnCustomClickListener() {
            @Override
            public void onCancelClick(View view) {
                mTimePicker.dismiss();
            }

            @Override
            public void onConfirmClick(View view) {
                // returnData passes the chosen date to the OnTimeSelectListener above, which
                // updates the month and reloads.
                mTimePicker.returnData();
                mTimePicker.dismiss();
                // Cleared so the next click builds a new picker, and showStartDatePicker has
                // nothing to dismiss.
                mTimePicker = null;
            }
        }, false);

        // 设置开始日期
        if (dateStart != null) {
            // Preselects the previously chosen date; on the first open the picker keeps its own
            // default.
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(dateStart);
            mTimePicker.setDate(calendarStart);
        }

        mTimePicker.show();
    }

    private Date dateStart;
}
