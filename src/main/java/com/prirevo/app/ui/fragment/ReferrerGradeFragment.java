/*
 * Shows a referrer's grade totals and a list of member entries for one month chosen in a date
 * picker. initData sets the query month to the current month, builds the presenter and adapter,
 * and runs the first load. Pull-to-refresh and picker selections both go through refreshList,
 * which resets pageNum and asks the presenter for type 1 data for mRechargeDate. The presenter
 * answers through getDataSuccess, which fills the two amount fields and adds one
 * ReferrerGradeItemViewHolder per non-null entry, or through onError, which clears the amounts.
 * The isLoadMore and pageNum fields are shared between the request path and these callbacks to
 * decide whether to replace the list and when to show the empty view.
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
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.ReferrerGradePresenter;
import com.prirevo.app.home.viewholder.ReferrerGradeItemViewHolder;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 推荐人等级
 */
public class ReferrerGradeFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {

    /**
     * Created in initData; its results come back to this fragment's getDataSuccess and onError.
     */
    private IAppStringContract.IPresenter mReferrerGradePresenter;
    /**
     * Kept so that a picker still on screen can be dismissed before a new one is built; it is set
     * to null after a confirm.
     */
    private TimePickerView mTimePicker;
    /**
     * Last date picked, used to open the next picker on that date.
     */
    private Date dateStart;
    private LinearLayout llReferrerChooseDay, llEmptyList;
    private TextView tvReferrerChooseDay, tvReferrerGradeAmount, tvReferrerGradeMonth;
    /**
     * Set on each request and read in getDataSuccess, which has no page argument: false installs a
     * fresh adapter, true appends to the current one.
     */
    private boolean isLoadMore;//是否是滑动到底部加载
    /**
     * Reset to 1 by refreshList; showEmptyDataView acts only while it is 1.
     */
    private long pageNum = 1;//当前第几页
    //禁用加载更多功能，只提供下拉刷新
    private static final boolean ENABLE_LOAD_MORE = false;
    private String mRechargeDate;//查询日期，格式yyyy年MM月
    private String mTodayDate;//当前日期，格式yyyy年MM月

    private SmartRefreshLayout mRefreshLayout;
    //列表
    private RecyclerView rvReferrerGradeList;
    private LinearLayoutManager layoutManage;
    private BaseRVAdapter mBaseAdapter;

    private long pageSize = 10L;
    /**
     * Derived from the reported total in getDataSuccess; the load-more listener stops once pageNum
     * passes it.
     */
    private long mTotalPage = 1L;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_referrer_grade;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup rootLayout, Bundle savedInstanceState, View contentLayoutView) {
        rvReferrerGradeList = contentLayoutView.findViewById(R.id.rvReferrerGradeList);
        llEmptyList = contentLayoutView.findViewById(R.id.llEmptyList);

        llReferrerChooseDay = contentLayoutView.findViewById(R.id.llReferrerChooseDay);
        tvReferrerChooseDay = contentLayoutView.findViewById(R.id.tvReferrerChooseDay);
        tvReferrerGradeAmount = contentLayoutView.findViewById(R.id.tvReferrerGradeAmount);
        tvReferrerGradeMonth = contentLayoutView.findViewById(R.id.tvReferrerGradeMonth);

        mRefreshLayout = contentLayoutView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more follows ENABLE_LOAD_MORE, which is off, so requests from the layout come only
        // from pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(ENABLE_LOAD_MORE);
        return contentLayoutView;
    }

    @Override
    protected void initData() {
        //获取当前日期
        DateFormat df = new SimpleDateFormat("yyyy年MM月");
        long currentTime = SystemTimeUtil.getLongCurrentTime();
        mTodayDate = df.format(currentTime);
        // Starts with the current month selected, which matches the 本月 label set below.
        mRechargeDate = mTodayDate;


        tvReferrerChooseDay.setText("本月");
        mReferrerGradePresenter = new ReferrerGradePresenter(this);

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvReferrerGradeList.setLayoutManager(layoutManage);
        mBaseAdapter = new BaseRVAdapter();
        rvReferrerGradeList.setAdapter(mBaseAdapter);

        // The first load shows the loading dialog; a later pull-to-refresh does not.
        refreshList(true);
    }

    /*
     * 列表初始化数据或刷新
     * showLoading: 是否显示dialog
     * */
    private void refreshList(boolean showLoading) {
        pageNum = 1;
        getRechargeRecordList(showLoading, false);
    }

    //获取推荐人等级数据
    private void getRechargeRecordList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        this.isLoadMore = isLoadMore;

        // Type 1 is the value getDataSuccess checks before casting the response to UserGradeInfo.
        // Only the month string is sent here.
        mReferrerGradePresenter.getData(1, mRechargeDate);
    }


    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed right away instead of when the response arrives,
                // and no dialog is shown.
                mRefreshLayout.setEnableLoadMore(ENABLE_LOAD_MORE);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the check. With mTotalPage 3, pulling from page 3
                // makes pageNum 4, which ends loading with the no-more-data footer.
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
        llReferrerChooseDay.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object response, int type) {
        dismissLoadingDialog();
        if (type == 1) {
            UserGradeBean.UserGradeInfo userGradeInfo = (UserGradeBean.UserGradeInfo) response;

            //展示推荐人总金额
            ViewUtil.setPriceText(tvReferrerGradeAmount, userGradeInfo.getTotalGrade());
            //展示本月推荐人总金额
            ViewUtil.setPriceText(tvReferrerGradeMonth, userGradeInfo.getMouthTotal());

            List<UserGradeBean.UserGradeInfo.UserGradeItem> mouthMemberDetail = userGradeInfo.getMouthMemberDetail();

            // A first-page response drops old rows by installing a new adapter rather than
            // clearing the old one.
            if (!isLoadMore) {
                mBaseAdapter = new BaseRVAdapter();//加载第一页，刷新列表
                rvReferrerGradeList.setAdapter(mBaseAdapter);
            }

            if (ListUtil.isNotEmpty(mouthMemberDetail)) {
                ViewUtil.showViews(rvReferrerGradeList);
                ViewUtil.goneViews(llEmptyList);

                // Ceiling division of the total by pageSize. A total of 25 gives (24 / 10) + 1 =
                // 3, and a total of 10 gives 9 / 10 + 1 = 1.
                mTotalPage = (ParseUtil.parseLong(userGradeInfo.getTotal()) - 1L) / pageSize + 1L;

                List userGradeList = new ArrayList<>();

                for (int i = 0; i < mouthMemberDetail.size(); i++) {
                    // Null entries are skipped, so fewer rows may be added than the response
                    // holds.
                    if (mouthMemberDetail.get(i) != null) {
                        userGradeList.add(new ReferrerGradeItemViewHolder(mouthMemberDetail.get(i)));
                    }
                }

                mBaseAdapter.addAll(userGradeList);

            } else {
                // On a first-page load the adapter was just replaced, so an empty result leaves it
                // empty and the empty view appears.
                showEmptyDataView();
            }

        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        // The amounts are cleared, but rows from an earlier load stay visible unless the adapter
        // is already empty.
        showEmptyDataView();
        ViewUtil.setPriceText(tvReferrerGradeAmount, null);
        ViewUtil.setPriceText(tvReferrerGradeMonth, null);
    }

    /*
     *  条件显示空数据View
     * */
    private void showEmptyDataView() {
        // The empty view needs both page 1 and an adapter with no data. If either fails, the list
        // stays as it is.
        if (1 == pageNum) {
            if (mBaseAdapter != null && ListUtil.isEmpty(mBaseAdapter.getData())) {
                ViewUtil.goneViews(rvReferrerGradeList);
                ViewUtil.showViews(llEmptyList);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llReferrerChooseDay:
                showStartDatePicker();
                break;
            default:
                break;
        }
    }

    private void showStartDatePicker() {
        // Dismisses any picker left open by a cancel before a new one replaces it.
        if (null != mTimePicker) {
            mTimePicker.dismiss();
        }
        mTimePicker = TimePickerUtil.getYmdPickerEndToday(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //开始日期
                dateStart = date;
                try {
                    DateFormat df = new SimpleDateFormat("yyyy年MM月");
                    mRechargeDate = df.format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The current month keeps the 本月 label; any other month shows its formatted text.
                if (mTodayDate.equals(mRechargeDate)) {
                    tvReferrerChooseDay.setText("本月");
                } else {
                    ViewUtil.setText(tvReferrerChooseDay, mRechargeDate);
                }
                // 清空页码。
                refreshList(true);
            }
        }, new TimePickerUtil.OnCustomClickListener() {
            // Cancel only hides the picker and keeps the instance, which the next open dismisses
            // again.
            @Override
            public void onCancelClick(View v) {
                mTimePicker.dismiss();
            }

            // returnData hands the picker's current date to the OnTimeSelectListener above, which
            // runs the new query. The picker is then dismissed and dropped.
            @Override
            public void onConfirmClick(View v) {
                //返回数据
                mTimePicker.returnData();
                mTimePicker.dismiss();
                mTimePicker = null;
            }
        }, false);
        // Reopens on the last chosen date when there is one.
        if (null != dateStart) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateStart);
            mTimePicker.setDate(calendar);
        }
        mTimePicker.show();
    }
}
