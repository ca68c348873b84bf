/*
 * Shows the signed-in user's avatar and nickname, their total review count, and their reviews as a
 * paged list with pull-to-refresh and load-more. Every list request goes through getOrderList,
 * which sends request type 1 with the page index and page size as strings. getDataSuccess appends
 * or replaces rows depending on whether the request was a load-more. onLoadMore advances the page
 * index and onError rolls it back. The go-evaluate button opens the list of orders still awaiting
 * a review.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MyEvaluatePresenter;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.MyEvaluateBean;
import com.prirevo.app.ui.adapter2.MyEvaluateAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluateActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvAllEvaluate;
    private TextView tvGoEvaluateOrderList;
    private RecyclerView rvMyEvaluateList;
    private IAppStringContract.IPresenter mMyEvaluatePresenter;
    private LinearLayoutManager layoutManage;
    private MyEvaluateAdapter mAdapter;
    private PageNumBean mPageNumBean;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    private AppCompatImageView ivEvaluateUserIcon;
    private TextView tvEvaluateUserName;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvAllEvaluate = (TextView) findViewById(R.id.tvAllEvaluate);
        tvEvaluateUserName = (TextView) findViewById(R.id.tvEvaluateUserName);
        tvGoEvaluateOrderList = (TextView) findViewById(R.id.tvGoEvaluateOrderList);
        ivEvaluateUserIcon = (AppCompatImageView) findViewById(R.id.ivEvaluateUserIcon);
        // Loads the avatar as a circle, with the default user drawable used as the placeholder
        // image.
        GlideUtil.loadCircle(this, TCUserMgr.getInstance().getAvatar(), ivEvaluateUserIcon, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvEvaluateUserName, TCUserMgr.getInstance().getNickname());
        rvMyEvaluateList = (RecyclerView) findViewById(R.id.rvMyEvaluateList);
        llEmptyList = (LinearLayout) findViewById(R.id.llEmptyList);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        tv_header_title.setText("我的评价");
        // With auto load-more on, reaching the end of the list triggers onLoadMore without the
        // user pulling up.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mMyEvaluatePresenter = new MyEvaluatePresenter(this);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mAdapter = new MyEvaluateAdapter();
        rvMyEvaluateList.setAdapter(mAdapter);
        rvMyEvaluateList.setLayoutManager(layoutManage);
        refreshList(true);
    }

    private void refreshList(boolean showDialog) {
        getOrderList(showDialog, false);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(MyEvaluateActivity.this);
        tvGoEvaluateOrderList.setOnClickListener(MyEvaluateActivity.this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed at once. The reload runs only with a network connection,
                // so an offline pull leaves the current rows in place.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is bumped before noMoreData so the check looks at the page about to
                // load; loadMore in getOrderList only marks the request as a load-more.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                // When no more pages remain, the footer switches to its no-more-data state and no
                // request is sent.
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

    /**
     * A refresh resets the page state and a load-more marks it as such, before the index and size
     * are sent as strings (page 2 is sent as "2"). A dialog is shown only when isShowDialog is
     * true, and it is closed in getDataSuccess or onError.
     */
    private void getOrderList(boolean isShowDialog, boolean isLoadMore) {
        if (isShowDialog) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mMyEvaluatePresenter.getData(1, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initBundleData(Intent mIntent) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            finish();
        } else if (id == R.id.tvGoEvaluateOrderList) {
            // The double-click guard applies only to this button. Back always finishes the
            // activity at once.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            PlatformUtil.goWaitEvaluateOrderList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object result, int type) {
        dismissLoadingDialog();
        if (type == 1) {
            MyEvaluateBean.EvaluateInfo evaluateInfo = (MyEvaluateBean.EvaluateInfo) result;
            // The total is shown before the records are checked, so an empty page still updates
            // the count in the header.
            long total = ParseUtil.parseLong(evaluateInfo.getTotal());
            tvAllEvaluate.setText("全部评价 (" + total + ")");
            if (!ListUtil.isEmpty(evaluateInfo.getRecords())) {
                List<MyEvaluateBean.EvaluateInfo.EvaluateItem> evaluateList = evaluateInfo.getRecords();
                ViewUtil.showViews(rvMyEvaluateList);
                ViewUtil.goneViews(llEmptyList);
                // Records the total from the response for the later noMoreData checks in
                // onLoadMore.
                mPageNumBean.setTotalPage(evaluateInfo.getTotal());
                // isLoadMore comes from the loadMore or reset call in getOrderList. A load-more
                // appends the new rows, while a refresh replaces them all.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(evaluateList);
                } else {
                    mAdapter.setList(evaluateList);
                }
            } else {
                // Empty records on a later page leave the existing rows. Only the first page
                // switches to the empty view.
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int errorType) {
        // Both spinners stop on every error, whatever its type.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // The empty check runs before the rollback below. If page 2 fails, the check sees index 2
        // and keeps the rows, and only then does the index drop back to 1.
        checkShowEmptyDataView();
        if (errorType == -1) {
            // Rolls back a failed page above page 1, so the next load-more asks for the same page
            // again.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // Page 1 means nothing has been shown yet, so the list is hidden in favour of the empty
        // view.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvMyEvaluateList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
