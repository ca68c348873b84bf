/*
 * Shows a paged vertical list of messages from MessageCommissionListPresenter, with
 * pull-to-refresh and scroll-to-load-more from a SmartRefreshLayout. initData builds the page
 * counter, the adapter and the presenter, then asks for the first page. Refresh and load-more both
 * end in getApiList, which sets the page state and sends request type 1 with the page index and
 * size as strings. The presenter replies through getDataSuccess or onError. mPageNum is the shared
 * state: onLoadMore moves its index forward, getDataSuccess stores the total page count and
 * appends or replaces rows according to it, and onError moves the index back.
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
import com.prirevo.app.bean.MyMessageBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MessageCommissionListPresenter;
import com.prirevo.app.ui.adapter2.MessageCommissionListAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 消息列表页面
 */
public class MessageCommissionListActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Assigned in initData; it sends results back to this activity through the IView callbacks.
     */
    private IAppStringContract.IPresenter mMessageCommissionListPresenter;
    private LinearLayoutManager layoutManage;
    private RecyclerView rvMessageList;
    private SmartRefreshLayout mRefreshLayout;
    private MessageCommissionListAdapter mAdapter;
    private LinearLayout llEmptyList;
    /**
     * Page counter shared by the listeners and callbacks; created in initData with a page size of
     * 15.
     */
    private PageNumBean mPageNum;
    /**
     * Last-data tip shown as the adapter footer once the last page is on screen; every success
     * callback removes it before it can be added again.
     */
    private View footerView;
    /**
     * Read from the launching intent under key_message and handed unchanged to the adapter.
     */
    private String oldMessage;
    private String title;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    @Override
    protected int initLayoutId() {
        // Status bar styling is applied before the layout id is returned: accent background with
        // dark status-bar text.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)//状态栏颜色
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_message_list;
    }

    @Override
    public void initBundleData(Intent intent) {
        // Either extra may be absent; a null or empty title falls back to the default header text
        // in initView.
        title = intent.getStringExtra("key_arg_title");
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
        // 15 is the page size sent with every request.
        mPageNum = new PageNumBean( 15L);
        mAdapter = new MessageCommissionListAdapter(oldMessage);
        rvMessageList.setAdapter(mAdapter);
        // With auto load-more on, the layout fires onLoadMore by itself as the list nears its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mMessageCommissionListPresenter = new MessageCommissionListPresenter(this);
        // Only this first load shows the loading dialog; pull-to-refresh reloads pass false.
        refreshList(true);
    }

    /**
     * The page state is set before the request: reset goes back to page one, while loadMore only
     * marks a load-more and keeps the page onLoadMore moved to.
     */
    private void getApiList(boolean isShowLoadingDialog, boolean isLoadMore) {
        if (isShowLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        if (isLoadMore) {
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        // Request type 1 is the type getDataSuccess checks for; index and size go out as strings,
        // e.g. pageIndex 3 and pageSize 15 become "3" and "15".
        mMessageCommissionListPresenter.getData(1,String.valueOf(mPageNum.pageIndex), String.valueOf(mPageNum.pageSize));
    }

    private void refreshList(boolean isShowLoadingDialog) {
        // Clears a no-more-data state left by finishLoadMoreWithNoMoreData so load-more can fire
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
                // The refresh animation ends at once instead of waiting for the response; the
                // reload itself runs without a dialog.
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
                    // Load-more path: getApiList calls mPageNum.loadMore() rather than reset()
                    // before sending the request.
                    getApiList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
        if (id == R.id.fl_header_back) {
            MessageCommissionListActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getDataSuccess(Object object, int type) {
        dismissLoadingDialog();
        // Runs on every response, so the footer is never left over when the list changes below.
        mAdapter.removeFooterView(footerView);
        if (type == 1) {
            // The cast relies on the presenter sending a MyMessageInfo for request type 1.
            MyMessageBean.MyMessageInfo mListInfo = (MyMessageBean.MyMessageInfo) object;
            List<MyMessageBean.MyMessageInfo.MyMessageItem> mList = mListInfo.getRecords();
            if (!ListUtil.isEmpty(mList)) {
                ViewUtil.showViews(rvMessageList);
                ViewUtil.goneViews(llEmptyList);
                //配置总页数
                mPageNum.setTotalPage(mListInfo.getTotal());
                // A load-more response is appended to the rows already shown; a first-page or
                // refresh response replaces them.
                if (mPageNum.isLoadMore) {
                    mAdapter.addData(mList);
                } else {
                    mAdapter.setList(mList);
                }
                // On the last page the footer tip appears and load-more is switched off; e.g. with
                // 3 total pages this fires once pageIndex is 3.
                if ((mPageNum.getTotalPage() == mPageNum.pageIndex)) {
                    mAdapter.addFooterView(footerView);
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                // An empty response empties the screen only when it is page one; an empty later
                // page leaves the shown rows alone.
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
        // Only error code -1 is handled; any other code just closes the loading dialog.
        if (errorType == -1) {
            // false marks both the refresh and the load-more as failed in the layout.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            checkShowEmptyDataView();
            // Moves the index back one page after a failed request, but never below 1.
            if (mPageNum.pageIndex > 1L) {
                // Because onLoadMore adds one before requesting, stepping back makes the next
                // scroll ask for the same page; e.g. a failed page 3 sets the index to 2, and the
                // next load-more requests 3 again.
                mPageNum.pageIndex -= 1L;
            }
        }
    }

}
