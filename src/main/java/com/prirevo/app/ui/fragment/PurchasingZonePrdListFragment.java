/*
 * Shows a paged product list for one category, with keyword search and a back-to-top button.
 * Searches, the first load and pull-to-refresh go through refreshList, which puts pageNum back to
 * 1. Load more raises pageNum and calls searchPrdList, which records whether the call appends and
 * asks the presenter. getDataSuccess and onError use that recorded flag to clear or append adapter
 * data, roll back the page, and show the empty view. The category must be set before the first
 * load, and mTotalPage from the last response limits further load-more calls.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PurchasingZonePrdListPresenter;
import com.prirevo.app.ui.adapter.PurchasingZoneAdapter;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.view.AutoRatioImage;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 采购专区 产品列表
 */
public class PurchasingZonePrdListFragment extends LazyFragment implements IAppStringContract.IView {
    private FamiliarRecyclerView rvPurchasingList;
    private AutoRatioImage banner_cai_gou_zone;
    /**
     * 下拉刷新
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 空数据View
     */
    private LinearLayout llEmptyList;
    /**
     * 一页多少条数据
     */
    private static final long PAGE_SIZE = 10;
    /**
     * 第几页
     */
    private long pageNum = 1;
    /**
     * 总页数
     */
    private long mTotalPage = 1;
    /**
     * 分类 Id
     */
    private String categoryId = "";
    /**
     * Created in initViews so it is ready before initData sends the first request; it reports back
     * to this fragment through getDataSuccess and onError.
     */
    private IAppStringContract.IPresenter mPurchasingZonePrdListPresenter;
    private PurchasingZoneAdapter mAdapter;
    private AppCompatImageView ivScrollTop;
    private XEditTextWithClear etItemSearch;
    /**
     * 搜索关键词
     */
    private String keyword = "";
    /**
     * 是否上拉加载
     */
    private boolean isLoadMore;
    private AppCompatImageView ivItemSearch;

    /**
     * Must be called before the fragment loads its data; otherwise requests go out with the
     * empty-string category.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View mContentView) {
        mPurchasingZonePrdListPresenter = new PurchasingZonePrdListPresenter(this);
        rvPurchasingList = (FamiliarRecyclerView) mContentView.findViewById(R.id.rvPurchasingList);
        //去掉列表刷新动画
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvPurchasingList);
        banner_cai_gou_zone = (AutoRatioImage) mContentView.findViewById(R.id.banner_cai_gou_zone);
        mRefreshLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refreshLayout);
        llEmptyList = (LinearLayout) mContentView.findViewById(R.id.llEmptyList);
        ivScrollTop = (AppCompatImageView) mContentView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        etItemSearch = (XEditTextWithClear) mContentView.findViewById(R.id.etItemSearch);
        ivItemSearch = (AppCompatImageView) mContentView.findViewById(R.id.ivItemSearch);
        // The SingleClickListener wrapper routes taps through onSingleClick, and both this icon
        // and the keyboard search key lead into the same startSearchPrd path.
        ivItemSearch.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                //点击搜索图标， 搜索商品
                startSearchPrd();
            }
        });

        //监听软件盘搜索按钮，点击时搜索商品
        etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 点击搜索的时候隐藏软键盘
                    startSearchPrd();
                    return true;
                }
                return false;
            }
        });
        return mContentView;
    }

    /**
     * 搜索商品
     */
    private void startSearchPrd() {
        KeyboardUtil.hideKeyboard(etItemSearch);
        // The trimmed text becomes the keyword for every later page request, including load more,
        // until the next search replaces it.
        keyword = etItemSearch.getText().toString().trim();
        refreshList(true);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_purchasing_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        mAdapter = new PurchasingZoneAdapter();
        rvPurchasingList.setAdapter(mAdapter);
        // The banner is sized to the full screen width with a height that wraps its content.
        banner_cai_gou_zone.setImageUrl(R.drawable.banner_cai_gou_zone, DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        refreshList(true);
    }

    private void refreshList(boolean isShowDialog) {
        // Starting again from page 1 and clearing the footer's no-more-data state lets load more
        // work again after an earlier pull reached the end.
        pageNum = 1;
        mRefreshLayout.resetNoMoreData();
        searchPrdList(isShowDialog, false);
    }

    /**
     * 搜索商品
     */
    private void searchPrdList(boolean isShowDialog, boolean isLoadMore) {
        if (isShowDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // Kept in a field because the asynchronous response and error callbacks need to know
        // whether this call appends or replaces.
        this.isLoadMore = isLoadMore;
        // The arguments are request type 3, the category, the page as a string, the page size 10
        // and the keyword.
        mPurchasingZonePrdListPresenter.getData(3, categoryId, String.valueOf(pageNum), String.valueOf(PAGE_SIZE), keyword);
    }

    @Override
    public void onError(int type) {
        // The load-more listener raised pageNum before the request, so a failed load more steps it
        // back and the next pull asks for the same page again; page 1 is never lowered.
        if (isLoadMore && pageNum > 1) {
            pageNum--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        showEmptyDataView();
    }

    /**
     * 第一页没有数据显示空数据界面
     */
    private void showEmptyDataView() {
        LogUtils.i("showEmptyDataView", pageNum + "showEmptyDataView" + mAdapter.getData());
        // The empty view appears only when page 1 is current and the adapter holds no rows, so a
        // failed refresh keeps rows that are already shown.
        if (1 == pageNum) {
            if (mAdapter != null && ListUtil.isEmpty(mAdapter.getData())) {
                LogUtils.e("showEmptyDataView", "showEmptyDataView  2  ");
                ViewUtil.goneViews(rvPurchasingList, ivScrollTop);
                ViewUtil.showViews(llEmptyList);
            }
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) data;
        // A fresh load clears old rows before adding new ones; load more keeps them and appends.
        if (!isLoadMore) {
            mAdapter.clear();
        }
        long mTotal = ParseUtil.parseLong(searchSelfPrdModel.getTotal());
        // Rounds up the page count, for example 25 items give (24 / 10) + 1 = 3 pages and 10 items
        // give 1; a total of 0 gives (-1 / 10) + 1 = 1 because Java integer division truncates
        // toward zero.
        mTotalPage = ((mTotal - 1) / PAGE_SIZE) + 1;
        // An empty result on a refresh leaves the cleared adapter empty, so showEmptyDataView
        // hides the list; an empty later page just adds nothing.
        if (ListUtil.isNotEmpty(searchSelfPrdModel.getRecords())) {
            ViewUtil.showViews(rvPurchasingList);
            ViewUtil.goneViews(llEmptyList);
            mAdapter.addAll(searchSelfPrdModel.getRecords());
        } else {
            showEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        //"回到顶部"按钮监听
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling scrollToPositionWithOffset after scrollToPosition puts item 0's top edge
                // at the top of the list instead of only bringing it into view.
                rvPurchasingList.scrollToPosition(0);
                ((LinearLayoutManager) rvPurchasingList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });
        rvPurchasingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //第一个可见item的位置
                    int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // A negative dy means content moving back toward the start; there the button
                    // stays until the first visible position is 1 or less, while the other
                    // direction shows it as soon as item 0 is no longer first.
                    if (dy < 0) {
                        //向上滑动，第一个可见item位置大于1时显示回到顶部按钮
                        ivScrollTop.setVisibility(firstCompletelyVisibleItemPosition > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        //向下滑动时，只要第一个item不再是第一个可见的，那就显示回到顶部
                        ivScrollTop.setVisibility(firstCompletelyVisibleItemPosition != 0 ?
                                View.VISIBLE : View.GONE);
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is closed at once and the reload runs silently, with load more turned
                // back on for the new first page.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with mTotalPage 3 and pageNum at 3, a pull raises it to 4, the
                // footer is marked as having no more data, and no request is sent.
                pageNum++;
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
    }
}
