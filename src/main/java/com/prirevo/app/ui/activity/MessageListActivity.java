/*
 * Shows a paged vertical list of one message type with pull-to-refresh and load-more. The type
 * comes from the launching intent: it picks the row layout handed to MessageListAdapter and goes
 * with every request to MessageListPresenter. Refresh and load-more both run through getApiList,
 * which sets mPageNum's state and sends request code 1. The presenter answers through
 * getDataSuccess or onError. mPageNum is shared by the load-more listener, which advances its
 * index, and the success callback, which reads its total and load-more flag to append or replace
 * rows.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MessageListInfo;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MessageListPresenter;
import com.prirevo.app.ui.adapter2.MessageListAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 消息列表页面
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    // 消息类型
    private String type;
    private IAppStringContract.IPresenter mMessageListPresenter;
    private LinearLayoutManager layoutManage;
    private RecyclerView rvMessageList;
    private SmartRefreshLayout mRefreshLayout;
    private MessageListAdapter mAdapter;
    private LinearLayout llEmptyList;
    private PageNumBean mPageNum;
    private View footerView;
    private String oldMessage;
    private String title;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initBundleData(Intent intent) {
        title = intent.getStringExtra("key_arg_title");
        // key_value carries the message type; initData uses it to choose the row layout, and every
        // request sends it.
        type = intent.getStringExtra("key_value");
        oldMessage = intent.getStringExtra("key_message");
    }

    @Override
    protected void initView() {
        // 加载底部布局
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_last_data_tip, null, false);
        fl_header_back = (FrameLayout)findViewById(R.id.fl_header_back);
        tv_header_title = (TextView)findViewById(R.id.tv_header_title);
        if (TextUtils.isEmpty(title)) {
            tv_header_title.setText("消息");
        } else {
            tv_header_title.setText(title);
        }
        rvMessageList = findViewById(R.id.rvMessageList);
        llEmptyList = findViewById(R.id.llEmptyList);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvMessageList.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        // 10 is the page size sent with every request.
        mPageNum = new PageNumBean( 10L);
        // The system-notice row is the default; an activity-notification type, checked first, or a
        // daily-goods type replaces it, and any other type keeps the default.
        int layoutId = R.layout.item_message_system_notice_list;
        if (MessageListInfo.isActivityNotification(type)) {
            layoutId = R.layout.item_message_act_notice_list;
        } else if (MessageListInfo.isDailyGoods(type)) {
            layoutId = R.layout.item_message_daily_goods_list;
        }
        // Besides the chosen layout, the adapter receives the message type and the key_message
        // extra.
        mAdapter = new MessageListAdapter(layoutId, type, oldMessage);
        rvMessageList.setAdapter(mAdapter);
        // With auto load-more on, the layout fires onLoadMore by itself as the list nears its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mMessageListPresenter = new MessageListPresenter(this);
        // Only this first load shows the loading dialog; pull-to-refresh reloads pass false.
        refreshList(true);
    }

    private void getApiList(boolean isShowLoadingDialog, boolean isLoadMore) {
        if (isShowLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        // Page state is set before the request so the success callback can tell a load-more
        // response from a first-page one.
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        // Request code 1 matches the code getDataSuccess handles; the message type goes first,
        // then index and size as strings, e.g. "3" and "10" for the third page.
        mMessageListPresenter.getData(1, type, String.valueOf(mPageNum.pageIndex), String.valueOf(mPageNum.pageSize));
    }

    private void refreshList(boolean isShowLoadingDialog) {
        // Clears a no-more-data state from finishLoadMoreWithNoMoreData so load-more can fire
        // again after the reload.
        mRefreshLayout.resetNoMoreData();
        getApiList(isShowLoadingDialog, false);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turns load-more back on, because the last-page and empty-page branches switch it
                // off.
                mRefreshLayout.setEnableLoadMore(true);
                // The refresh animation ends at once instead of waiting for the response.
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index moves forward before the check, so noMoreData sees the page about to
                // be requested.
                mPageNum.pageIndex += 1L;
                if (mPageNum.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // The no-more-data state stays until refreshList calls resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    // Load-more path: getApiList calls mPageNum.loadMore() instead of reset().
                    getApiList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
        if (id == R.id.fl_header_back) {
            MessageListActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The type parameter is the request code and hides the message-type field inside this method;
     * only code 1 is handled.
     */
    @Override
    public void getDataSuccess(Object object, int type) {
        dismissLoadingDialog();
        // Removed on every response so it can be added back exactly once on the last page.
        mAdapter.removeFooterView(footerView);
        if (type == 1) {
            // The cast relies on the presenter sending a MessageListInfo for request code 1.
            MessageListInfo mListInfo = (MessageListInfo) object;
            List<MessageListInfo.RecordsBean> mList = mListInfo.getRecords();
            if (!ListUtil.isEmpty(mList)) {
                ViewUtil.showViews(rvMessageList);
                ViewUtil.goneViews(llEmptyList);
                //配置总页数
                mPageNum.setTotalPage(mListInfo.getTotal());
                // A load-more response is appended; a first-page or refresh response replaces the
                // shown rows.
                if (mPageNum.isLoadMore) {
                    mAdapter.addData(mList);
                } else {
                    mAdapter.setList(mList);
                }
                // On the last page the footer tip appears and load-more is switched off; e.g. with
                // 4 total pages this fires once pageIndex is 4.
                if ((mPageNum.getTotalPage() == mPageNum.pageIndex)) {
                    mAdapter.addFooterView(footerView);
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                // Empty results clear the screen only when they are page one.
                checkShowEmptyDataView();
            }
        }
    }

    /**
     * 第一页无数据时显示空数据视图
     */
    private void checkShowEmptyDataView() {
        // Hides the list, shows the empty view, drops the footer and stops load-more until a
        // pull-to-refresh turns it back on.
        if (1L == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvMessageList);
            ViewUtil.showViews(llEmptyList);
            mAdapter.removeFooterView(footerView);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
        // Only error code -1 is handled; other codes just close the loading dialog.
        if (errorType == -1) {
            // false marks both the refresh and the load-more as failed in the layout.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            checkShowEmptyDataView();
        }
    }
}
