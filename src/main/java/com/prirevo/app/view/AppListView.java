/*
 * Wraps a SmartRefreshLayout and a RecyclerView into a paged list whose data comes in through a
 * callback. Pull-to-refresh and loadData reset paging and clear mDataList, then ask
 * OnAppListCallBack.refreshData for the first page; pulling up at the end advances the page and
 * asks loadMoreData. The caller feeds each page back through setListResult, which replaces or
 * appends according to PageNumBean.isLoadMore, tracks hasMoreData, and switches between the list,
 * an optional empty footer and a no-data layout. Setters return this for chaining and need the
 * child views, which exist only after onFinishInflate.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.TopGridBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一列表封装
 **/
public class AppListView extends FrameLayout {

    private static final String TAG = "AppListView";
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvAppList;
    // 空数据布局
    private LinearLayout noDataLayout;
    /**
     * Cleared when a load-more page comes back empty or the list is empty; while it is false, a
     * load-more gesture only shows the no-more-data state. loadListData and every non-empty result
     * set it again.
     */
    private boolean hasMoreData = true;
    /**
     * Paging state, built with 10 and changed by setPageSize. Callers read it through
     * getPageNumBean, and its isLoadMore flag decides whether setListResult appends or replaces.
     */
    private PageNumBean mPageNumBean = new PageNumBean(10);
    /**
     * Kept alongside the adapter's own data: removeItem and setListResult update both, and getList
     * returns this same list object.
     */
    private List<Object> mDataList = new ArrayList<>();
    private OnAppListCallBack mOnAppListCallBack;
    private BaseQuickAdapter mAdapter;
    private AppCompatImageView ivScrollTop;
    private View emptyFooterView;
    private TextView tvEmptyDataTitle;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * The child layout is inflated here rather than in the constructors, so the child views and
     * listeners exist only once this view has been inflated from XML.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.layout_app_list_view, this);
        initView();
        setViewListener();
    }

    public AppListView(@NonNull Context context) {
        super(context);
    }

    public AppListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        rvAppList = findViewById(R.id.rvAppList);
        noDataLayout = findViewById(R.id.llEmptyList);
        tvEmptyDataTitle = findViewById(R.id.tvDataEmptyTip);
        ivScrollTop = findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
    }

    private void setViewListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // The spinner is closed at once. Reloading goes through loadData, so refreshData
                // receives isSwipe false even for a swipe; with no network nothing reloads and the
                // current rows stay.
                mRefreshLayout.finishRefresh();
                // 网络正常时重新加载
                if (PlatformUtil.checkNetworkIsOk()) {
                    loadData();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // With no network, the gesture ends before the paging state is touched.
                if (!AliUtil.isNetworkConnected()) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // The index is advanced before the hasMoreData check, and loadMore runs before the
                // callback, so loadMoreData sees the updated paging state.
                mPageNumBean.pageIndex++;
                if (!hasMoreData) {
                    noMoreData();
                    return;
                }
                // The spinner is closed before the data arrives; setListResult handles the result
                // on its own.
                mRefreshLayout.finishLoadMore();
                if (mOnAppListCallBack != null) {
                    mPageNumBean.loadMore();
                    mOnAppListCallBack.loadMoreData();
                }
            }
        });
    }

    /**
     * 刷新loadmore是否开启
     * @param enableRefresh 下拉刷新
     * @param enableLoadMore 上拉加载
     * @return
     */
    public AppListView setRefreshLayoutEnable(boolean enableRefresh, boolean enableLoadMore) {
        mRefreshLayout.setEnableRefresh(enableRefresh);
        mRefreshLayout.setEnableLoadMore(enableLoadMore);
        return this;
    }

    /**
     * 每页数量
     * @param pageSize 每页数量
     * @return
     */
    public AppListView setPageSize(int pageSize) {
        mPageNumBean.pageSize = pageSize;
        return this;
    }

    /**
     * 设置布局管理器
     * @param layoutManager 布局管理器
     * @return
     */
    public AppListView setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Ignored for a null manager or before inflation. The manager is stored even though
        // nothing here reads it back.
        if (layoutManager != null && rvAppList != null) {
            this.layoutManager = layoutManager;
            rvAppList.setLayoutManager(layoutManager);
            // GridLayoutManager is tested first because it extends LinearLayoutManager; any other
            // manager gets no scroll-to-top helper.
            if (layoutManager instanceof GridLayoutManager) {
                AliUtil.showScrollTopImageView4Grid(ivScrollTop, rvAppList);
            } else if (layoutManager instanceof LinearLayoutManager) {
                AliUtil.showScrollTopImage4List(ivScrollTop, rvAppList);
            }
        }
        return this;
    }

    /**
     * 设置适配器
     * @param adapter data
     * @return
     */
    public AppListView setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        if (rvAppList != null && adapter != null) {
            rvAppList.setAdapter(mAdapter);
        }
        return this;
    }

    /**
     * 设置适配器并添加头部view
     * @param adapter
     * @param headerView
     * @return
     */
    public AppListView setAdapter(BaseQuickAdapter adapter, View headerView) {
        mAdapter = adapter;
        if (rvAppList != null && adapter != null) {
            rvAppList.setAdapter(mAdapter);
            // The header is first detached from any parent and from the adapter, because a View
            // that has a parent cannot be added again and repeat calls would otherwise duplicate
            // it.
            if (headerView != null) {
                removeHeaderViews(headerView);
                adapter.addHeaderView(headerView);
            }
        }
        return this;
    }

    private void removeHeaderViews(View headerView) {
        if (mAdapter != null && headerView != null) {
            ViewGroup mParent = (ViewGroup) headerView.getParent();
            if (mParent != null) {
                mParent.removeView(headerView);
            }
            mAdapter.removeHeaderView(headerView);
        }
    }

    private void removeFooterViews(View footerView) {
        if (mAdapter != null && footerView != null) {
            ViewGroup mParent = (ViewGroup) footerView.getParent();
            if (mParent != null) {
                mParent.removeView(footerView);
            }
            mAdapter.removeFooterView(footerView);
        }
    }

    /**
     * 空数据footview
     * @param footerView
     * @return
     */
    public AppListView setEmptyFooterView(@androidx.annotation.NonNull View footerView) {
        // Only stored here: addEmptyHeaderView attaches it, the next non-empty result removes it,
        // and its presence makes showEmptyList keep the RecyclerView visible.
        this.emptyFooterView = footerView;
        return this;
    }

    /**
     * 展示空的list
     */
    public void addEmptyHeaderView() {
        // Removing before adding leaves a single copy after repeated calls. An adapter must
        // already be set.
        if (emptyFooterView != null) {
            removeFooterViews(emptyFooterView);
            mAdapter.addFooterView(emptyFooterView);
        }
    }

    /**
     * 移除空的footer view
     */
    private void removeEmptyFooterView() {
        removeFooterViews(emptyFooterView);
    }

    /**
     * 设置监听事件
     * @param callBack
     * @return
     */
    public AppListView setOnAppListCallBack(OnAppListCallBack callBack) {
        mOnAppListCallBack = callBack;
        return this;
    }

    /**
     * 无数据文案
     * @param emptyMsg
     * @return
     */
    public AppListView setEmptyMsg(String emptyMsg) {
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(emptyMsg)) {
            tvEmptyDataTitle.setText(emptyMsg);
        }
        return this;
    }

    /**
     * 加载列表数据
     */
    public AppListView loadListData(boolean isSwipe) {
        // All state is reset before the callback, so a setListResult call made from inside
        // refreshData lands on a fresh first page.
        hasMoreData = true;
        mPageNumBean.reset();
        mDataList.clear();
        mRefreshLayout.resetNoMoreData();
        if (mOnAppListCallBack != null) {
            mOnAppListCallBack.refreshData(isSwipe);
        }
        return this;
    }

    /**
     * 加载数据
     */
    public AppListView loadData() {
        return loadListData(false);
    }

    /**
     * 删除单条数据
     * @param position
     */
    public void removeItem(int position) {
        // The same index is removed from both lists. notifyItemRangeChanged then rebinds the items
        // that moved up, e.g. removing index 2 of 5 rebinds from position 2 onward.
        mDataList.remove(position);
        mAdapter.getData().remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyItemRangeChanged(position, mDataList.size());
        if (mDataList.size() <= 0) {
            showEmptyList();
        }
    }

    public AppListView setListResult(List listResult) {
        // Load-more is enabled again on every result, which overrides a false passed to
        // setRefreshLayoutEnable.
        mRefreshLayout.setEnableLoadMore(true);
        if (ListUtil.isNotEmpty(listResult)) {
            removeEmptyFooterView();
            if (mOnAppListCallBack != null) {
                mOnAppListCallBack.hasList();
            }
            // A load-more page is appended; any other result replaces the whole list.
            if (mPageNumBean.isLoadMore) {
                mDataList.addAll(listResult);
                mAdapter.addData(listResult);
            } else {
                // On a first page, the first item is flagged as first and grid-top and the second
                // as grid-top, so layouts can style the top row.
                if (listResult.size() > 0) {
                    Object obj1 = listResult.get(0);
                    if (obj1 instanceof TopGridBean) {
                        ((TopGridBean) obj1).setGridTopItem(true);
                        ((TopGridBean) obj1).setFirstItem(true);
                    }
                    if (listResult.size() > 1) {
                        Object obj2 = listResult.get(1);
                        if (obj2 instanceof TopGridBean) {
                            ((TopGridBean) obj2).setGridTopItem(true);
                        }
                    }
                }
                mDataList.clear();
                mDataList.addAll(listResult);
                mAdapter.setList(mDataList);
                AliUtil.scrollListTop(ivScrollTop, rvAppList);
            }
            hasMoreData = true;
            ViewUtil.goneViews(noDataLayout);
            ViewUtil.showViews(rvAppList);
        } else {
            if (mPageNumBean.isLoadMore) {
                // Only a connected empty result ends paging, so an empty result caused by a lost
                // network leaves load-more usable.
                if (AliUtil.isNetworkConnected()) {
                    hasMoreData = false;
                    noMoreData();
                }
                ViewUtil.goneViews(noDataLayout);
                ViewUtil.showViews(rvAppList);
            }
        }
        // Also covers an empty first page, since loadListData has already cleared mDataList.
        if (ListUtil.isEmpty(mDataList)) {
            showEmptyList();
        }
        return this;
    }

    /**
     * 展示空的列表
     */
    private void showEmptyList() {
        if (mOnAppListCallBack != null) {
            mOnAppListCallBack.emptyList();
        }
        // With an empty footer set, the RecyclerView stays visible to show it; otherwise the
        // no-data layout replaces the list.
        if (emptyFooterView == null) {
            ViewUtil.goneViews(rvAppList);
            ViewUtil.showViews(noDataLayout);
        } else {
            ViewUtil.showViews(rvAppList);
            ViewUtil.goneViews(noDataLayout);
        }
        // The empty list is pushed to the adapter, and paging is closed with the no-more-data
        // footer.
        mAdapter.setList(mDataList);
        AliUtil.scrollListTop(ivScrollTop, rvAppList);
        hasMoreData = false;
        noMoreData();
    }

    /**
     * 无更多数据
     */
    private void noMoreData() {
        // Any running load-more is finished before the no-more-data state is set.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 分页对象
     * @return
     */
    public PageNumBean getPageNumBean() {
        return mPageNumBean;
    }

    public List getList() {
        return mDataList;
    }

    /**
     * Implemented by the screen that fetches the data; hasList and emptyList are optional and
     * default to doing nothing.
     */
    public interface OnAppListCallBack {

        /**
         * 有数据了
         */
        default void hasList() {
        }

        /**
         * 下拉刷新
         * @param isSwipe
         */
        void refreshData(boolean isSwipe);

        /**
         * 列表为空时回调
         */
        default void emptyList() {
        }

        /**
         * 上滑加载更多
         */
        void loadMoreData();
    }

}
