/*
 * Shows a two-column staggered grid of products that PrdCategoryListPresenter fetches page by
 * page, filtered by categoryId and keyword and ordered by one of three sort tabs. Every new query
 * goes through refreshPrdList, which clears footers, resets paging to page 1 and calls
 * searchPrdList; pull-up load-more calls searchPrdList for later pages instead. The presenter
 * answers through getDataSuccess, which replaces or appends rows, or through onError. Either path
 * may add a no-more-data footer via addFooterNoMoreData, which also turns load-more off until the
 * next refresh. Sort state lives in mSortType, sort and condition, set by setApiSortParam before
 * each refresh, and paging state lives in mPageNumBean.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PrdCategoryListPresenter;
import com.prirevo.app.databinding.FragmentSelfSupportPrdListBinding;
import com.prirevo.app.ui.adapter2.SelfSupportPrdListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.view.MMStaggeredGridLayoutManager;
import com.prirevo.app.view.StaggeredItemDecoration;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营商品列表
 */
public class SelfSupportPrdListFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {

    private FragmentSelfSupportPrdListBinding mBinding;
    /**
     * Paging state shared by every request: refreshPrdList sets pageIndex to 1, the load-more
     * listener advances it, onError may step it back, and getDataSuccess reads isLoadMore from it.
     */
    private PageNumBean mPageNumBean;
    /**
     * Sort code 0 to 4 as mapped by setApiSortParam; onClick compares it against 2 and 4 to decide
     * which way the price and sales tabs flip next.
     */
    protected int mSortType;
    /**
     * Order and field strings sent with every request; both stay null until setApiSortParam first
     * runs from initData.
     */
    private String sort;
    private String condition;
    private IAppStringContract.IPresenter mPrdCategoryListPresenter;
    private MMStaggeredGridLayoutManager layoutManager;
    private SelfSupportPrdListAdapter mAdapter;
    /**
     * Category and keyword filters go with every request; they default to empty strings and may be
     * set before the view exists, in which case the first refresh from initData uses them.
     */
    private String categoryId = "";
    private String keyword = "";
    /**
     * True only while the empty-list footer from page 1 is shown; checkListEmpty uses it to decide
     * whether to retry.
     */
    private boolean allDataEmpty;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_self_support_prd_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Inflates through data binding and returns the binding's root rather than the rootView
        // argument, so all later view access goes through mBinding.
        mBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);

        View rootLayout = mBinding.getRoot();
        // The presenter is given this fragment as its view, whose getDataSuccess and onError
        // handle the results.
        mPrdCategoryListPresenter = new PrdCategoryListPresenter(this);
        //设置向上滚动是否加载更多，默认true
        mBinding.mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-down refresh is off; new data arrives only through sort changes, searches,
        // checkListEmpty and pull-up load-more.
        mBinding.mRefreshLayout.setEnableRefresh(false);
        //开启上拉加载更多
        mBinding.mRefreshLayout.setEnableLoadMore(true);
        return rootLayout;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mAdapter = new SelfSupportPrdListAdapter();
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // columns to fill gaps.
        layoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.rvPrdSelfSupportList.addItemDecoration(new StaggeredItemDecoration(getContext()));
        mBinding.rvPrdSelfSupportList.setLayoutManager(layoutManager);
        //关闭默认动画
        RecyclerViewUtil.getInstance().closeDefaultAnimator(mBinding.rvPrdSelfSupportList);
        //设置适配器
        mBinding.rvPrdSelfSupportList.setAdapter(mAdapter);
        //默认价格升序
        selectPriceAsc();

        AliUtil.showScrollTopImageView4Staggered(mBinding.ivScrollTop, mBinding.rvPrdSelfSupportList, layoutManager);
    }

    /**
     * Stores the keyword first; while hasInitData() is false the call stops there, and the stored
     * keyword is sent by the first refresh that initData triggers. Otherwise it hides the keyboard
     * and reloads page 1 with the loading dialog.
     */
    public void startSearchPrd(String keyword) {
        this.keyword = keyword;
        if (!hasInitData()) {
            return;
        }

        KeyboardUtil.hideKeyboard(mBinding.ivScrollTop);
        refreshPrdList(true);
    }

    /**
     * Starts a fresh query from page 1: clears the no-more-data state and any footer left by
     * addFooterNoMoreData, and re-enables load-more, which that method switched off.
     */
    public void refreshPrdList(boolean showLoading) {
        //重置加载更多为开启
        mBinding.mRefreshLayout.resetNoMoreData();
        //完成刷新
        mBinding.mRefreshLayout.finishRefresh();
        //启用加载更多
        mBinding.mRefreshLayout.setEnableLoadMore(true);
        removeAllHeader1Footer();
        // Set here so the page-1 checks in checkShowEmptyDataView see page 1 from the start;
        // searchPrdList then also calls reset() on the bean.
        mPageNumBean.pageIndex = 1;
        searchPrdList(showLoading, false);
    }

    /**
     * 设置 API 排序参数
     * 0综合排序     大 -> 小
     * 1价格排序      大 -> 小
     * 2价格排序     小 -> 大
     * 3销量排序  大至小
     * 4销量排序  小至大
     *
     * @param sortType 排序类型
     */
    private void setApiSortParam(int sortType) {
        // Codes outside 0 to 4 leave sort and condition as they were but still overwrite
        // mSortType; code 2, for example, yields sort asc with condition price.
        switch (sortType) {
            case 0:
                sort = "desc";
                condition = "combine";
                break;
            case 1:
                sort = "desc";
                condition = "price";
                break;
            case 2:
                sort = "asc";
                condition = "price";
                break;
            case 3:
                sort = "desc";
                condition = "volume";
                break;
            case 4:
                sort = "asc";
                condition = "volume";
                break;
        }
        mSortType = sortType;
    }

    /**
     * 获取商品列表
     */
    private void searchPrdList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // Load-more requests call loadMore() on the page bean and all others call reset();
        // getDataSuccess later reads the bean's isLoadMore to choose between appending and
        // replacing rows.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // API flag 3 is the value getDataSuccess switches on; page index and size go as strings
        // together with the current sort, condition and keyword.
        mPrdCategoryListPresenter.getData(3, categoryId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize),
                sort, condition, keyword);
    }

    @Override
    public void onError(int apiFlag) {
        // Passing false ends both the refresh and the load-more animation as failed, whichever was
        // running.
        mBinding.mRefreshLayout.finishRefresh(false);
        mBinding.mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();

        // Runs before the rollback below, so it only empties the list when the failed request was
        // itself for page 1.
        checkShowEmptyDataView();
        //错误码为 -3 且页码大于 1 时，页码回退一页
        if (apiFlag == -3 && mPageNumBean.pageIndex > 1) {
            // Only after code -3 on a later page: pageIndex 3 falls back to 2, so the next pull-up
            // asks for page 3 again.
            mPageNumBean.pageIndex -= 1;
        }
    }

    /**
     * 全部数据为空时刷新列表
     */
    public void checkListEmpty() {
        // Retries only when the last result left the empty footer, so calling this while rows are
        // shown does nothing.
        if (allDataEmpty) {
            refreshPrdList(true);
        }
    }

    /**
     * Acts only on page 1, where an empty or failed result clears the grid and adds the
     * empty-style footer, which sets allDataEmpty; on later pages the existing rows stay.
     */
    private void checkShowEmptyDataView() {
        //首页加载无数据或全部数据为空
        if (1 == mPageNumBean.pageIndex) {
            //清空列表数据
            mAdapter.setList(new ArrayList<>());
            //添加 footer
            addFooterNoMoreData(true);
        }
    }

    @Override
    public void getDataSuccess(Object dataBean, int apiFlag) {
        dismissLoadingDialog();
        switch (apiFlag) {
            case 3:
                SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) dataBean;
                // The total is stored before any rows are applied, so the justOnePageData check
                // below sees this response's count.
                mPageNumBean.setTotalPage(searchSelfPrdModel.getTotal());
                List<SearchSelfPrdModel.RecordsBean> prdList = searchSelfPrdModel.getRecords();
                if (!ListUtil.isEmpty(prdList)) {
                    // Appended pages keep their items unflagged; only a fresh first page marks top
                    // items.
                    if (mPageNumBean.isLoadMore) {
                        mAdapter.addData(searchSelfPrdModel.getRecords());
                    } else {
                        if (prdList.size() > 0) {
                            // Marks the first two items of a fresh list, one per column of the
                            // two-column grid, as grid top items; a one-item list marks just the
                            // first.
                            prdList.get(0).setGridTopItem(true);
                            if (prdList.size() > 1) {
                                prdList.get(1).setGridTopItem(true);
                            }
                        }
                        mAdapter.setList(prdList);
                        // When everything fits in one page, the no-more footer goes on at once,
                        // which also disables load-more.
                        if (mPageNumBean.justOnePageData()) {
                            //添加 footer
                            addFooterNoMoreData(false);
                        }
                    }
                } else {
                    // An empty later page changes nothing, since checkShowEmptyDataView only acts
                    // on page 1.
                    checkShowEmptyDataView();
                }
                break;
        }
    }

    /**
     * 综合排序
     */
    private void selectComposite() {
        // Code 0: the composite tab text gets 0xFF666666, the other two get 0xFF999999, and both
        // arrow icons go back to ic_sort_normal.
        setApiSortParam(0);
        mBinding.tvSelfSupportSortTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSelfSupportSortTypePrice.setTextColor(0xFF999999);
        mBinding.tvSelfSupportSortTypeSale.setTextColor(0xFF999999);
        refreshPrdList(true);
        mBinding.ivSelfSupportSortTypeSale.setBackgroundResource(R.drawable.ic_sort_normal);
        mBinding.ivSelfSupportSortTypePrice.setBackgroundResource(R.drawable.ic_sort_normal);
    }

    /**
     * 选择价格升序
     */
    private void selectPriceAsc() {
        // Code 2 is also the default applied from initData, so this method issues the fragment's
        // first request.
        setApiSortParam(2);
        mBinding.ivSelfSupportSortTypePrice.setBackgroundResource(R.drawable.ic_sort_asc);
        mBinding.tvSelfSupportSortTypePrice.setTextColor(0xFF666666);
        mBinding.tvSelfSupportSortTypeComposite.setTextColor(0xFF999999);
        mBinding.tvSelfSupportSortTypeSale.setTextColor(0xFF999999);

        mBinding.ivSelfSupportSortTypeSale.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    /**
     * 选择价格降序
     */
    private void selectPriceDes() {
        // Code 1, reached from onClick only when price was already ascending.
        setApiSortParam(1);
        mBinding.ivSelfSupportSortTypePrice.setBackgroundResource(R.drawable.ic_sort_desc);
        mBinding.tvSelfSupportSortTypePrice.setTextColor(0xFF666666);
        mBinding.tvSelfSupportSortTypeComposite.setTextColor(0xFF999999);
        mBinding.tvSelfSupportSortTypeSale.setTextColor(0xFF999999);

        mBinding.ivSelfSupportSortTypeSale.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    /**
     * 选择销量升序
     */
    private void selectSaleAsc() {
        // Code 4, chosen when the sales tab is tapped while sales ascending is not active.
        setApiSortParam(4);
        mBinding.ivSelfSupportSortTypeSale.setBackgroundResource(R.drawable.ic_sort_asc);
        mBinding.tvSelfSupportSortTypeSale.setTextColor(0xFF666666);
        mBinding.tvSelfSupportSortTypeComposite.setTextColor(0xFF999999);
        mBinding.tvSelfSupportSortTypePrice.setTextColor(0xFF999999);

        mBinding.ivSelfSupportSortTypePrice.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    /**
     * 选择销量降序
     */
    private void selectSaleDes() {
        // Code 3, chosen when the sales tab is tapped while sales ascending is active.
        setApiSortParam(3);
        mBinding.ivSelfSupportSortTypeSale.setBackgroundResource(R.drawable.ic_sort_desc);
        mBinding.tvSelfSupportSortTypeSale.setTextColor(0xFF666666);
        mBinding.tvSelfSupportSortTypeComposite.setTextColor(0xFF999999);
        mBinding.tvSelfSupportSortTypePrice.setTextColor(0xFF999999);

        mBinding.ivSelfSupportSortTypePrice.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    @Override
    protected void initListener() {
        // Price and sales listeners sit on the tabs' container layouts and the composite one on
        // its TextView; onClick tells them apart by view id.
        mBinding.tvSelfSupportSortTypeComposite.setOnClickListener(this);
        mBinding.llSelfSupportSortTypePrice.setOnClickListener(this);
        mBinding.llSelfSupportSortTypeSale.setOnClickListener(this);
        //上拉加载更多
        mBinding.mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before the check, so noMoreData is asked about the page
                // that would be requested.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    // No request is made; the footer is added and the layout is told there is no
                    // more data.
                    addFooterNoMoreData(false);
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //结束加载更多
                    mBinding.mRefreshLayout.finishLoadMore();
                    // Fetches the next page without the loading dialog; the load-more animation
                    // has already been ended above.
                    searchPrdList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.tvSelfSupportSortTypeComposite.getId()) {
            // Taps repeated too fast on the same view id are dropped before any sort change.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            selectComposite();
        } else if (v.getId() == mBinding.llSelfSupportSortTypePrice.getId()) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Price toggles: ascending (2) flips to descending, and any other state, including
            // another tab, selects ascending; starting from composite, taps give ascending,
            // descending, ascending.
            if (mSortType == 2) {//升序
                selectPriceDes();
            } else {
                selectPriceAsc();
            }
        } else if (v.getId() == mBinding.llSelfSupportSortTypeSale.getId()) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Sales follows the same pattern, with 4 as ascending and 3 as descending.
            if (mSortType == 4) {
                selectSaleDes();
            } else {
                selectSaleAsc();
            }
        }
    }

    /**
     * 添加 footer 已无更多数据
     *
     * @param allDataEmpty 所有数据是否为空
     */
    private void addFooterNoMoreData(boolean allDataEmpty) {
        // Recorded even if the adapter is null, so checkListEmpty can still act on it.
        this.allDataEmpty = allDataEmpty;
        if (mAdapter != null) {
            //添加 footer
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_footet_no_more_data, null, false);
            TextView tvFooterNoMoreData = footerView.findViewById(R.id.footerNoMoreData);
            tvFooterNoMoreData.setTextColor(0xFF999999);
            // Each call adds another footer; refreshPrdList removes them all before the next
            // query.
            mAdapter.addFooterView(footerView);
            // Two different texts, chosen by allDataEmpty.
            ViewUtil.setText(tvFooterNoMoreData, allDataEmpty ? "~\u6682\u65e0\u66f4\u591a\u6570\u636e~" : "\u6ca1\u6709\u66f4\u591a\u54af~");
            // An empty-list footer gets sw_px_150 of top padding, placing the message lower in the
            // blank area, versus sw_px_10 after real rows.
            tvFooterNoMoreData.setPadding(0, allDataEmpty ?
                    ResourceUtil.getPx(R.dimen.sw_px_150) : ResourceUtil.getPx(R.dimen.sw_px_10), 0, ResourceUtil.getPx(R.dimen.sw_px_10));
            //关闭加载更多
            mBinding.mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 移除所有的 footer
     */
    private void removeAllHeader1Footer() {
        if (mAdapter != null) {
            // Called from refreshPrdList on every new query, so footers never carry over between
            // queries.
            mAdapter.removeAllFooterView();
        }
    }
}
