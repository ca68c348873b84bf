/*
 * Shows a pull-to-refresh, paged RecyclerView list that begins with a banner row, with data
 * fetched through OneYuanBuyPresenter under request key 3. initData builds the adapter and asks
 * for page 1. Refresh resets pageNum, and load-more increments it. Each request records isLoadMore
 * so that getDataSuccess knows whether to rebuild the adapter or append to it. The fields pageNum,
 * mTotalPage and isLoadMore carry paging state between the refresh listeners and the presenter
 * callbacks. An empty first page, whether from an empty result or error code -3, hides the list
 * and shows the empty view.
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
import com.prirevo.app.bean.OneYuanBuyBean;
import com.prirevo.app.bean.OneYuanBuyItem;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.OneYuanBuyPresenter;
import com.prirevo.app.viewholder.NoMoreDataViewHolder;
import com.prirevo.app.viewholder.OneYuanBuyBannerViewHolder;
import com.prirevo.app.viewholder.OneYuanBuyItemViewHolder;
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

public class OneYuanBuyActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private SmartRefreshLayout mRefreshLayout;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private RecyclerView rvOneYuanBuyList;
    private LinearLayout llEmptyList;
    private LinearLayoutManager layoutManage;

    private IAppStringContract.IPresenter mOneYuanBuyPresenter;
    private BaseRVAdapter mBaseAdapter;
    /**
     * Sent as the page size of every request, and also the divisor used to derive mTotalPage from
     * the total count.
     */
    private static final long PAGE_SIZE = 10;
    /**
     * One-based page index; refreshList resets it to 1, and onLoadMore increments it before
     * checking it against mTotalPage.
     */
    private long pageNum = 1;
    /**
     * Starts at 1 and is recomputed from the reported total count on every non-empty response.
     */
    private long mTotalPage = 1;
    /**
     * Set by getOrderList just before each request and read back in getDataSuccess to choose
     * between rebuilding and appending.
     */
    private boolean isLoadMore;
    //顶部信息
    private OneYuanBuyBannerViewHolder mOneYuanBuyBannerViewHolder;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_one_yuan_buy;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("");
        rvOneYuanBuyList = findViewById(R.id.rvOneYuanBuyList);
        llEmptyList = findViewById(R.id.llEmptyList);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvOneYuanBuyList.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        // Created once and re-added to every rebuilt adapter, so the banner row is reused across
        // refreshes.
        mOneYuanBuyBannerViewHolder = new OneYuanBuyBannerViewHolder();

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until a first-page response reports more than one page.
        mRefreshLayout.setEnableLoadMore(false);
        mOneYuanBuyPresenter = new OneYuanBuyPresenter(this);

        mBaseAdapter = new BaseRVAdapter();
        rvOneYuanBuyList.setAdapter(mBaseAdapter);
        // The banner is added before the first request, so it appears while page 1 is still
        // loading.
        List entry = new ArrayList<>();
        //添加顶部信息
        entry.add(mOneYuanBuyBannerViewHolder);
        mBaseAdapter.addAll(entry);
        refreshList(true);
    }

    private void getOrderList(boolean isCanShowLoading, boolean isLoadMore) {
        if (isCanShowLoading) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
        this.isLoadMore = isLoadMore;
        // Key 3 is the value getDataSuccess checks for; pageNum is read at call time, so callers
        // must set it first.
        mOneYuanBuyPresenter.getData(3, String.valueOf(pageNum), String.valueOf(PAGE_SIZE));

    }

    private void refreshList(boolean isCanShowLoading) {
        pageNum = 1;
        getOrderList(isCanShowLoading, false);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is disabled while reloading and is re-enabled by getDataSuccess only
                // if the new response spans several pages; the refresh animation ends at once
                // instead of waiting for data.
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the bounds check; with mTotalPage 3 and pageNum 3,
                // it becomes 4 and stops here without a request.
                pageNum++;
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    //当前页面只有一页的时候无需添加加载更多
                    if (mTotalPage != 1) {
                        List entry = new ArrayList<>();
                        entry.add(new NoMoreDataViewHolder());
                        mBaseAdapter.addAll(entry);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    mRefreshLayout.finishLoadMore();
                    getOrderList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int key) {
        dismissLoadingDialog();
        if (key == 3) {
            OneYuanBuyBean oneYuanBuyBean = (OneYuanBuyBean) data;
            List entry = new ArrayList<>();
            if (!isLoadMore) {
                // A first-page response replaces the adapter, dropping every earlier row, and
                // re-adds the banner before appending the new items.
                mBaseAdapter = new BaseRVAdapter();
                rvOneYuanBuyList.setAdapter(mBaseAdapter);
                //添加顶部信息
                entry.add(mOneYuanBuyBannerViewHolder);
                mBaseAdapter.addAll(entry);
            }
            List<OneYuanBuyItem> resultList = oneYuanBuyBean.getResultList();
            if (!ListUtil.isEmpty(resultList)) {
                ViewUtil.showViews(rvOneYuanBuyList);
                ViewUtil.goneViews(llEmptyList);
                List items = new ArrayList<>();
                // 处理页码
                mTotalPage = (ParseUtil.parseLong(oneYuanBuyBean.getTotalCount()) - 1) / PAGE_SIZE + 1;

                for (int i = 0; i < resultList.size(); i++) {
                    OneYuanBuyItemViewHolder itemViewHolder = new OneYuanBuyItemViewHolder(resultList.get(i), this);
                    items.add(itemViewHolder);

                }
                //当前页面只有一页的时候无需添加加载更多
                if (mTotalPage == 1 && !isLoadMore) {
                    items.add(new NoMoreDataViewHolder());
                    mRefreshLayout.setEnableLoadMore(false);
                } else if (mTotalPage > 1 && !isLoadMore) {
                    mRefreshLayout.setNoMoreData(false);
                    mRefreshLayout.setEnableLoadMore(true);
                }
                mBaseAdapter.addAll(items);
            } else {
                // An empty load-more page appends nothing, and showEmptyDataView leaves the list
                // visible because pageNum is not 1.
                showEmptyDataView();
            }
        }
    }

    // 显示空数据页面(找不到订单时)
    private void showEmptyDataView() {
        // Reads the field once into a local; if the adapter is null, nothing is shown or hidden.
        BaseRVAdapter mBaseAdapter = this.mBaseAdapter;
        if (mBaseAdapter == null) {
            return;
        }
        List data = mBaseAdapter.getData();
        // The empty view replaces the list only for the first page and only while the adapter
        // holds no rows besides the banner.
        if (1 == pageNum && mBaseAdapter != null && (data == null || data.size() <= 1)) {
            ViewUtil.goneViews(rvOneYuanBuyList);
            ViewUtil.showViews(llEmptyList);
        }

    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        // Only -3 is handled further; for any other code the loading dialog is dismissed and the
        // refresh indicators are left as they are.
        if (errorCode == -3) {//数据或列表为空

            // Both indicators end in the failed state, so whichever action triggered the request
            // stops spinning.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            dismissLoadingDialog();
            showEmptyDataView();
        }
    }
}
