/*
 * Shows the user's refund and after-sales records as a paged list with pull-to-refresh and
 * load-more. refreshList resets pageNum to 1, and getOrderList asks the presenter for that page
 * with status 1. For status 1, getDataSuccess replaces the adapter on a fresh load or appends to
 * it on load-more, recomputes mTotalPage from the total count and advances pageNum. The load-more
 * listener stops requesting once pageNum passes mTotalPage. A RefreshRefundDataEvent on EventBus
 * reloads from page 1; the subscription made in initView is removed in onDestroy.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MyRefundBean;
import com.prirevo.app.bean.msg.RefreshRefundDataEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MyRefundPresenter;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.viewholder.NoMoreDataViewHolder;
import com.prirevo.app.viewholder.RefundListItemViewHolder;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的退款列表
 */
public class MyRefundActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private FrameLayout fl_header_back;//返回按钮
    private TextView tv_header_title; //标题

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvRefundList;
    private LinearLayout llEmptyList;

    private LinearLayoutManager layoutManage;

    /**
     * Replaced with a new adapter on every successful non-load-more response, and null until the
     * first success.
     */
    private BaseRVAdapter mBaseAdapter;
    /**
     * The next page to request. It starts at 1, is reset to 1 by refreshList and goes up by one
     * after each non-empty page.
     */
    private long pageNum = 1;
    private long pageSize = 10;
    /**
     * Page count derived from the server total in getDataSuccess; load-more compares pageNum
     * against it.
     */
    private long mTotalPage = 1;

    private IAppStringContract.IPresenter mMyRefundPresenter;
    /**
     * Mode of the most recent request, read when its response arrives. One field is shared by all
     * requests, so a newer request overwrites the mode of an earlier one still in flight.
     */
    private boolean isLoadMore;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_refund;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        EventBus.getDefault().register(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);

        tv_header_title.setText("退款/售后");
        rvRefundList = findViewById(R.id.rvRefundList);
        llEmptyList = findViewById(R.id.llEmptyList);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);

        rvRefundList.setLayoutManager(layoutManage);

    }

    @Override
    protected void initData() {
        // Auto load-more requests the next page when the list is scrolled to its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mMyRefundPresenter = new MyRefundPresenter(this);
        refreshList(true);
    }

    private void getOrderList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        // Stored before the request so that getDataSuccess knows whether to replace the adapter or
        // append to it.
        this.isLoadMore = isLoadMore;
        // Only status 1 is requested here, for page pageNum of pageSize records.
        mMyRefundPresenter.getData(1, String.valueOf(pageNum), String.valueOf(pageSize));
    }

    private void refreshList(boolean showLoading) {
        // Going back to page 1 makes the next success rebuild the adapter rather than append to
        // it.
        pageNum = 1;
        getOrderList(showLoading, false);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is turned back on because a finished list ends with
                // finishLoadMoreWithNoMoreData. The refresh animation ends at once and the reload
                // runs without a dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: total 25 with pageSize 10 gives mTotalPage 3; after page 3 loads,
                // pageNum is 4 and further loading stops. When mTotalPage is 1, the footer row was
                // already added with the first page, so it is not added a second time.
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    if (mTotalPage != 1) {
                        List holders = new ArrayList<>();
                        holders.add(new NoMoreDataViewHolder());
                        mBaseAdapter.addAll(holders);
                    }
                } else {
                    mRefreshLayout.finishLoadMore();
                    // Loads the next page without a dialog and appends it to the current adapter.
                    getOrderList(false, true);
                }
            }
        });
    }

    @Override
    public void initBundleData(Intent intent) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
        }
    }

    //刷新退款列表
    @Subscribe
    public void onRefreshRefundDataEvent(RefreshRefundDataEvent event) {
        if (event != null) {
            // Any posted event reloads from page 1 with the loading dialog.
            refreshList(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object object, int status) {
        dismissLoadingDialog();
        // Status 1 matches the request made in getOrderList; other statuses are ignored here.
        if (status == 1) {
            if (!isLoadMore) {
                mBaseAdapter = new BaseRVAdapter();
                rvRefundList.setAdapter(mBaseAdapter);
            }
            MyRefundBean.MyRefundInfo myRefundInfo = (MyRefundBean.MyRefundInfo) object;
            List<MyRefundBean.MyRefundInfo.MyRefundItem> records = myRefundInfo.getRecords();
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(rvRefundList);
                ViewUtil.goneViews(llEmptyList);
                // Rounds the total up to whole pages by integer division: total 25 gives (24 / 10)
                // + 1 = 3, total 10 gives 1, and total 11 gives 2.
                mTotalPage = ((ParseUtil.parseLong(myRefundInfo.getTotal()) - 1) / pageSize) + 1;
                List holders = new ArrayList<>();
                for (int index = 0; index < records.size(); index++) {
                    MyRefundBean.MyRefundInfo.MyRefundItem refundItem = records.get(index);
                    holders.add(new RefundListItemViewHolder(this, refundItem));
                }
                // A single-page result gets its no-more-data footer here, because the load-more
                // listener skips it when mTotalPage is 1.
                if (mTotalPage == 1 && !isLoadMore) {
                    holders.add(new NoMoreDataViewHolder());
                }
                mBaseAdapter.addAll(holders);
                pageNum = pageNum + 1;
            } else {
                showEmptyDataView();
            }
        }
    }

    private void showEmptyDataView() {
        // The empty view replaces the list only when page 1 came back with nothing and the adapter
        // holds no rows. Before any success the adapter is null, so nothing changes then.
        if (1 == pageNum && mBaseAdapter != null && ListUtil.isEmpty(mBaseAdapter.getData())) {
            ViewUtil.goneViews(rvRefundList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onError(int status) {
        dismissLoadingDialog();
        // Only status -1 ends the refresh and load-more animations, marked as failed, and may show
        // the empty view.
        if (status == -1) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            showEmptyDataView();
        }
    }

}
