/*
 * Shows product search results for one platform and lets the user re-sort them, page through them
 * and switch between a list and a two-column grid. Setup reads SearchPrdParams from the arguments
 * into mApiParams, then initData builds both RecyclerViews and starts a composite-sort search.
 * Every request goes through searchPrdList to the presenter, which calls back getPrdListSuccess or
 * onError. The success handlers turn each page into list and grid view holders and either reset
 * both adapters or append to them, depending on mApiParams.isLoadMore. mApiParams.pageNum and
 * mTotalPage are shared by the refresh, sort, load-more and error paths.
 */
package com.prirevo.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.DyGoodsBean;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.bean.model.SearchPddPrdModel;
import com.prirevo.app.bean.model.SearchPrdModelToData;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.bean.model.SearchTbPrdModel;
import com.prirevo.app.bean.model.SearchWphPrdModel;
import com.prirevo.app.contract.ISearchPrdListContract;
import com.prirevo.app.contract.SearchPrdListPresenter;
import com.prirevo.app.databinding.FragmentSearchPrdListBinding;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.util.RxCacheDataUtil;
import com.prirevo.app.viewholder.SearchPrdGridViewHolder;
import com.prirevo.app.viewholder.SearchPrdListViewHolder;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.ItemView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that is also the presenter's view: SearchPrdListPresenter receives this instance and
 * reports results back through the ISearchPrdListContract.IView callbacks.
 */
public class SearchPrdListFragment extends BaseSearchPrdListFragment implements View.OnClickListener,
        ISearchPrdListContract.IView {
    /**
     * Set in initViews; the null check in checkListEmpty guards calls that arrive before the views
     * exist.
     */
    private FragmentSearchPrdListBinding mBinding;
    /**
     * Replaced by a new instance on every first-page result, so the old adapter and its items are
     * dropped rather than cleared.
     */
    private BaseRVAdapter mListAdapter;
    /**
     * Holds only the items built from the latest page; it is cleared before each fill and then
     * appended to the adapter.
     */
    private List<ItemView> mListViewItems = new ArrayList<>();
    private BaseRVAdapter mGridAdapter;
    private List<ItemView> mGridViewItems = new ArrayList<>();
    private ISearchPrdListContract.IPresenter mSearchPrdPresenter;
    /**
     * Replaced in initViews by the object stored under "searchPrdParams", or by a new default when
     * none is stored.
     */
    private SearchPrdParams mSearchPrdParams = new SearchPrdParams();
    /**
     * One mutable request object reused for every call; pageNum, sort fields and isLoadMore are
     * overwritten in place before each search.
     */
    private SearchPrdListPresenter.ApiParams mApiParams;
    /**
     * Page size sent to the server and also the divisor when the item total is turned into a page
     * count.
     */
    private long mPageSize = 10;
    /**
     * Last page that load-more may request; set from the total count, or fixed at 200 for the Wph
     * and Dy lists.
     */
    private long mTotalPage;
    /**
     * First visible position carried across a list/grid switch and reset to 0 by the scroll-to-top
     * button.
     */
    private int lastScrollPosition;
    private int mPlatformFlag;
    private String mKeyWord;
    private boolean saveKeyWord;
    private boolean isVideoLinkPrd;
    /**
     * Query summary of the last request, appended to each Tb item's shareEndUrl.
     */
    private String queryTM;
    /**
     * Sort code of the last request actually built; onClick reads it to decide which direction a
     * repeated price or sales tap selects.
     */
    protected int mSortType;

    /**
     * The "searchPrdParams" key must match the one initViews reads back.
     */
    public static SearchPrdListFragment newInstance(SearchPrdParams params) {
        SearchPrdListFragment instance = new SearchPrdListFragment();
        Bundle args = new Bundle();
        args.putSerializable("searchPrdParams", params);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected View initViews(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, View view) {
        // layoutRes is not assigned in this class; initLayoutId returns the layout this binding is
        // inflated from.
        mBinding = DataBindingUtil.inflate(layoutInflater, layoutRes, viewGroup, false);
        mSearchPrdParams = (SearchPrdParams) getArguments().getSerializable("searchPrdParams");
        if (mSearchPrdParams == null) {
            mSearchPrdParams = new SearchPrdParams();
        }
        // The sort type always starts at 0 (composite) whatever the caller stored, matching the
        // selectComposite call in initData.
        mSearchPrdParams.setSortType(0);
        mPlatformFlag = mSearchPrdParams.getPlatformFlag();
        saveKeyWord = mSearchPrdParams.isSaveKeyWord();
        isVideoLinkPrd = mSearchPrdParams.isVideoLinkPrd();
        mKeyWord = mSearchPrdParams.getKeyWord();

        mSearchPrdPresenter = new SearchPrdListPresenter(this);
        mApiParams = new SearchPrdListPresenter.ApiParams();
        // Only pageSize is set here; keyword, platform, page and sort fields are filled in by
        // refreshData or sortPrdList before each request.
        mApiParams.pageSize = mPageSize;

        // Default item animators are switched off on both lists, so replacing adapters and
        // appending pages does not animate.
        RecyclerViewUtil.getInstance().closeDefaultAnimator(mBinding.rvPrdSearchGrid);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(mBinding.rvPrdSearchList);

        mBinding.mRefreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性移动到底部加载更多
        mBinding.mRefreshLayout.setEnableRefresh(true);
        mBinding.mRefreshLayout.setEnableLoadMore(true);

        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        // Both RecyclerViews are built up front and receive the same data; the flListLayoutManager
        // button only toggles which one is visible.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvPrdSearchList.setLayoutManager(layoutManager);
        mListAdapter = new BaseRVAdapter();
        mBinding.rvPrdSearchList.setAdapter(mListAdapter);

        mGridAdapter = new BaseRVAdapter();
        mBinding.rvPrdSearchGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rvPrdSearchGrid.setAdapter(mGridAdapter);

        // Must come after the adapters exist: this triggers the first request, whose success
        // handler writes into them.
        selectComposite();
    }

    /**
     * 列表为空时重新加载
     */
    @Override
    public void checkListEmpty() {
        // Reloads only when the empty-results view is showing; a visible result list is left as
        // is.
        if (mBinding != null && ViewUtil.isVisible(mBinding.includeEmptyList.llEmptySearchPrd)) {
            refreshData(true);
        }
    }

    /**
     * Rebuilds a first-page request from the stored keyword, platform, theme and category, keeping
     * the current sort type. It runs from pull-to-refresh (no dialog) and checkListEmpty (with
     * dialog).
     */
    private void refreshData(boolean isShowDialog) {
        // Clears the no-more-data state left by a previous last page so load-more works again
        // after restarting at page 1.
        mBinding.mRefreshLayout.resetNoMoreData();
        mApiParams.keyword = mKeyWord;
        mApiParams.platformFlag = mPlatformFlag;
        mApiParams.pageNum = 1;
        mApiParams.themeId = mSearchPrdParams.getThemeId();
        mApiParams.categoryId = mSearchPrdParams.getCategoryId();
        if (isShowDialog) {
            showLoadingDialog();
        }
        // Sort fields are rebuilt from scratch each time, so none survive from another sort type.
        setApiSortParam(mSearchPrdParams.getSortType());
        searchPrdList(true, false);
    }

    @Override
    public void refreshKeyWord(String keyWord) {
        // Before initViews has created mApiParams, only the stored keyword changes and no request
        // starts.
        mKeyWord = keyWord;
        mSearchPrdParams.setKeyWord(keyWord);
        if (mApiParams != null) {
            mApiParams.isLoadMore = false;
            mApiParams.keyword = mKeyWord;
            // autoRefresh runs the OnRefreshListener set in initListener, which calls refreshData
            // and resets the request to page 1.
            mBinding.mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Converts the screen's sort code (0 composite, 1 price descending, 2 price ascending, 3 sales
     * descending, 4 sales ascending) into each platform's own request fields. For example, code 2
     * on a Self platform sets sortName "price" and sortType "asc", while on Pdd it sets only
     * sortType "3".
     */
    private void setApiSortParam(int sortType) {
        String mSortParam = "";
        // Both fields are emptied first, so platforms that set neither in the chosen case send
        // them empty.
        mApiParams.sortName = "";
        mApiParams.fieldName = "";
        switch (sortType) {
            case 0://综合排序
                // Case 0 has no Jd branch, so for Jd the sort fields stay empty.
                if (SearchGoodsData.isPddPrd(mPlatformFlag)) {//拼多多,默认0
                    mSortParam = "0";
                } else if (SearchGoodsData.isTbPrd(mPlatformFlag)) {
                    //淘宝不传排序参数
                } else if (SearchGoodsData.isSelfPrd(mPlatformFlag)) {
                    mApiParams.sortName = "combine";
                    mSortParam = "desc";
                } else if (SearchGoodsData.isWphPrd(mPlatformFlag)) {
                    mApiParams.fieldName = "";
                    mSortParam = "0";
                }
                break;
            case 1://价格降序
                if (SearchGoodsData.isPddPrd(mPlatformFlag)) {
                    mSortParam = "4";
                } else if (SearchGoodsData.isTbPrd(mPlatformFlag)) {
                    mSortParam = "price_des";
                } else if (SearchGoodsData.isSelfPrd(mPlatformFlag)) {
                    mApiParams.sortName = "price";
                    mSortParam = "desc";
                } else if (SearchGoodsData.isJdPrd(mPlatformFlag)) {
                    mApiParams.sortName = "price";
                    mSortParam = "desc";
                } else if (SearchGoodsData.isWphPrd(mPlatformFlag)) {
                    mApiParams.fieldName = "PRICE";
                    mSortParam = "1";
                }
                break;
            case 2://价格升序
                if (SearchGoodsData.isPddPrd(mPlatformFlag)) {
                    mSortParam = "3";
                } else if (SearchGoodsData.isTbPrd(mPlatformFlag)) {
                    mSortParam = "price_asc";
                } else if (SearchGoodsData.isSelfPrd(mPlatformFlag)) {
                    mApiParams.sortName = "price";
                    mSortParam = "asc";
                } else if (SearchGoodsData.isJdPrd(mPlatformFlag)) {
                    mApiParams.sortName = "price";
                    mSortParam = "asc";
                } else if (SearchGoodsData.isWphPrd(mPlatformFlag)) {
                    mApiParams.fieldName = "PRICE";
                    mSortParam = "0";
                }
                break;
            case 3://销量降序
                if (SearchGoodsData.isPddPrd(mPlatformFlag)) {
                    mSortParam = "6";
                } else if (SearchGoodsData.isTbPrd(mPlatformFlag)) {
                    mSortParam = "total_sales_des";
                } else if (SearchGoodsData.isSelfPrd(mPlatformFlag)) {
                    mApiParams.sortName = "volume";
                    mSortParam = "desc";
                } else if (SearchGoodsData.isWphPrd(mPlatformFlag)) {
                    //0降序 1升序
                    mApiParams.fieldName = "COMM_RATIO";
                    mSortParam = "0";
                } else if (SearchGoodsData.isJdPrd(mPlatformFlag)) {
                    mApiParams.sortName = "inOrderCount30Days";
                    mSortParam = "desc";
                }
                break;
            case 4://销量升序
                if (SearchGoodsData.isPddPrd(mPlatformFlag)) {
                    mSortParam = "5";
                } else if (SearchGoodsData.isTbPrd(mPlatformFlag)) {
                    mSortParam = "total_sales_asc";
                } else if (SearchGoodsData.isSelfPrd(mPlatformFlag)) {
                    mApiParams.sortName = "volume";
                    mSortParam = "asc";
                } else if (SearchGoodsData.isWphPrd(mPlatformFlag)) {
                    mApiParams.fieldName = "COMM_RATIO";
                    mSortParam = "1";
                } else if (SearchGoodsData.isJdPrd(mPlatformFlag)) {
                    mApiParams.sortName = "inOrderCount30Days";
                    mSortParam = "asc";
                }
                break;
        }
        // mSortType changes only here, so a sort request skipped by sortPrdList's network check
        // leaves the previous value in place.
        mApiParams.sortType = mSortParam;
        mSortType = sortType;
    }

    /**
     * Sends the current mApiParams to the presenter; the result arrives in getPrdListSuccess or
     * onError.
     */
    private void searchPrdList(boolean needShowDialog, boolean isLoadMore) {
        if (needShowDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // Stored in the shared request object so the success handlers can later tell an appended
        // page from a fresh search.
        mApiParams.isLoadMore = isLoadMore;
        // Search history is saved only when the keyword is non-empty and saveKeyWord is set. The
        // keyword is put at index 0 of the cached list after ListUtil.saveRemoveItem has run on
        // it.
        if (!TextUtils.isEmpty(mApiParams.keyword) && saveKeyWord) {
            List<String> searchList = RxCacheDataUtil.getInstance().getSearchHistoryList();
            ListUtil.saveRemoveItem(searchList, mApiParams.keyword);
            searchList.add(0, mApiParams.keyword);
            RxCacheDataUtil.getInstance().saveSearchHistoryList(searchList);
        }
        // Example: keyword "shoe", page 2, size 10, no coupon and sort "price_asc" give
        // "?q=shoe,pageNo=2,pageSize=10,hasCoupon=false,sort=price_asc".
        queryTM = "?q=" + mApiParams.keyword + ",pageNo=" + mApiParams.pageNum + ",pageSize=" + mApiParams.pageSize +
                ",hasCoupon=" + (mApiParams.hasCoupon ? "true" : "false") + ",sort=" + mApiParams.sortType;
        mSearchPrdPresenter.searchPrdList(mApiParams);
    }

    @Override
    public void onError() {
        // Both finish calls report failure, so whichever of refresh or load-more was running is
        // closed.
        mBinding.mRefreshLayout.finishRefresh(false);
        mBinding.mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        // Runs before the page number changes, so the empty view replaces the list only when page
        // 1 itself failed.
        showEmptyDataView();
        // On error the page number is stepped back only when it is above 1. A failed later page
        // goes back one, so the next load-more asks for the same page again. A failed page 1 stays at 1, which
        // lets showEmptyDataView treat it as an empty first page.
        if (mApiParams.pageNum > 1) {
            mApiParams.pageNum--;
        }
    }

    /**
     * Does nothing on later pages, so an empty or failed load-more keeps the results already
     * shown.
     */
    private void showEmptyDataView() {
        if (1 == mApiParams.pageNum) {
            ViewUtil.goneViews(mBinding.flSearchPrdList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptySearchPrd);
        }
    }

    /**
     * The flag chooses the handler for list-shaped payloads (2 Pdd, 4 Wph, 5 Dy). For any other
     * flag the object type is checked in turn: Tb, Jd, then Self, which falls through to the code
     * below.
     */
    @Override
    public void getPrdListSuccess(Object data, int flag) {
        // The loading dialog is dismissed before any handler runs, so no handler needs to do it.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        if (flag == 2) {
            getPddListSuccess((List<SearchPddPrdModel>) data);
            return;
        } else if (flag == 4) {
            getWphListSuccess((List<SearchWphPrdModel>) data);
            return;
        } else if (flag == 5) {
            getDyListSuccess((List<DyGoodsBean>) data);
            return;
        } else {
            if (data instanceof SearchTbPrdModel) {
                getTaoBaoListSuccess((SearchTbPrdModel) data);
                return;
            }
            if (data instanceof SearchJdPrdModel) {
                getJdListSuccess((SearchJdPrdModel) data);
                return;
            }
        }

        // Any payload that is none of the checked types leaves goodsData null and so goes down the
        // empty path.
        List<SearchGoodsData.GoodsListInfo> goodsList = null;
        SearchGoodsData goodsData = null;
        if (data instanceof SearchSelfPrdModel) {
            SearchSelfPrdModel selfModel = (SearchSelfPrdModel) data;
            goodsData = SearchPrdModelToData.selfModelToData(selfModel.getRecords(), selfModel.getTotal());
        }
        // A fresh search swaps in new adapters, so items from earlier pages disappear; load-more
        // keeps the current adapters and appends to them.
        if (!mApiParams.isLoadMore) {
            mListAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchList.setAdapter(mListAdapter);

            mGridAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchGrid.setAdapter(mGridAdapter);
        }
        if (goodsData != null) {
            goodsList = goodsData.goodsList;
        }
        if (ListUtil.isEmpty(goodsList)) {
            showEmptyDataView();
        } else {
            // Pages are rounded up with integer division: 25 items give (25 - 1) / 10 + 1 = 3
            // pages, 10 items give 1, and 0 gives 1 because -1 / 10 truncates to 0.
            mTotalPage = (ParseUtil.parseLong(goodsData.getTotalCount()) - 1) / mPageSize + 1;
            ViewUtil.showViews(mBinding.flSearchPrdList);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptySearchPrd);
            mListViewItems.clear();
            // The same page is built twice, once as list holders and once as grid holders, so both
            // views stay in step whichever one is visible.
            mListViewItems.addAll(getSelfViewItems(goodsList, false));
            mListAdapter.addAll(mListViewItems);
            mGridViewItems.clear();
            mGridViewItems.addAll(getSelfViewItems(goodsList, true));
            mGridAdapter.addAll(mGridViewItems);

        }

    }

    private void getTaoBaoListSuccess(SearchTbPrdModel searchTbPrdModel) {

        List<SearchTbPrdModel.TbSearchDTOBean> searchList = null;
        // Exceptions from reading the payload are caught and printed; a failed read leaves
        // searchList null and leads to the empty view.
        try {
            searchList = searchTbPrdModel.getTbSearchDTO();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //总页数，用于上拉加载，对比，
        try {
            // Computed before the empty check, unlike the Pdd and Jd handlers; an exception here
            // leaves the previous mTotalPage in place.
            mTotalPage = ((searchTbPrdModel.getTotalCount() - 1) / mPageSize) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!mApiParams.isLoadMore) {
            mListAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchList.setAdapter(mListAdapter);

            mGridAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchGrid.setAdapter(mGridAdapter);
        }
        if (ListUtil.isEmpty(searchList)) {
            showEmptyDataView();
        } else {
            ViewUtil.showViews(mBinding.flSearchPrdList);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptySearchPrd);
            mListViewItems.clear();
            mListViewItems.addAll(getTbViewItems(searchList, false));
            mListAdapter.addAll(mListViewItems);
            mGridViewItems.clear();
            mGridViewItems.addAll(getTbViewItems(searchList, true));
            mGridAdapter.addAll(mGridViewItems);
        }
    }

    private void getPddListSuccess(List<SearchPddPrdModel> searchPddList) {
        //如果不是上拉刷新需要清楚当前数据
        if (!mApiParams.isLoadMore) {
            mListAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchList.setAdapter(mListAdapter);
            mGridAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchGrid.setAdapter(mGridAdapter);
        }
        if (ListUtil.isEmpty(searchPddList)) {
            showEmptyDataView();
        } else {
            //总页数，用于上拉加载，对比，
            try {
                // The total comes from the first element of the page, so it is read only after the
                // empty check has passed.
                mTotalPage = ((searchPddList.get(0).getTotalCount() - 1) / mPageSize) + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewUtil.showViews(mBinding.flSearchPrdList);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptySearchPrd);
            mListViewItems.clear();
            mListViewItems.addAll(getPddViewItems(searchPddList, false));
            mListAdapter.addAll(mListViewItems);
            mGridViewItems.clear();
            mGridViewItems.addAll(getPddViewItems(searchPddList, true));
            mGridAdapter.addAll(mGridViewItems);
        }
    }

    private void getDyListSuccess(List<DyGoodsBean> searchDyList) {
        //如果不是上拉刷新需要清楚当前数据
        if (!mApiParams.isLoadMore) {
            mListAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchList.setAdapter(mListAdapter);
            mGridAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchGrid.setAdapter(mGridAdapter);
        }
        if (ListUtil.isEmpty(searchDyList)) {
            showEmptyDataView();
        } else {
            //总页数，用于上拉加载，对比，
            mTotalPage = 200;
            ViewUtil.showViews(mBinding.flSearchPrdList);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptySearchPrd);
            mListViewItems.clear();
            mListViewItems.addAll(getDyViewItems(searchDyList, false));
            mListAdapter.addAll(mListViewItems);
            mGridViewItems.clear();
            mGridViewItems.addAll(getDyViewItems(searchDyList, true));
            mGridAdapter.addAll(mGridViewItems);
        }
    }

    private void getWphListSuccess(List<SearchWphPrdModel> searchWphList) {
        //如果不是上拉刷新需要清楚当前数据
        if (!mApiParams.isLoadMore) {
            mListAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchList.setAdapter(mListAdapter);
            mGridAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchGrid.setAdapter(mGridAdapter);
        }
        if (ListUtil.isEmpty(searchWphList)) {
            showEmptyDataView();
        } else {
            //总页数，用于上拉加载，对比，
            mTotalPage = 200;
            ViewUtil.showViews(mBinding.flSearchPrdList);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptySearchPrd);
            mListViewItems.clear();
            mListViewItems.addAll(getWphViewItems(searchWphList, false));
            mListAdapter.addAll(mListViewItems);
            mGridViewItems.clear();
            mGridViewItems.addAll(getWphViewItems(searchWphList, true));
            mGridAdapter.addAll(mGridViewItems);
        }
    }

    private void getJdListSuccess(SearchJdPrdModel data) {
        // The adapters are reset before the empty check, so an empty first page clears the old
        // results before the empty view is shown.
        List<SearchJdPrdModel.DataBean> list = data.getData();
        if (!mApiParams.isLoadMore) {
            mListAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchList.setAdapter(mListAdapter);

            mGridAdapter = new BaseRVAdapter();
            mBinding.rvPrdSearchGrid.setAdapter(mGridAdapter);
        }
        if (ListUtil.isEmpty(list)) {
            showEmptyDataView();
        } else {
            // Same round-up as the Self handler, with the total parsed from data.getTotalCount().
            mTotalPage = (ParseUtil.parseLong(data.getTotalCount()) - 1) / mPageSize + 1;
            ViewUtil.showViews(mBinding.flSearchPrdList);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptySearchPrd);
            mListViewItems.clear();
            mListViewItems.addAll(getJdViewItems(list, false));
            mListAdapter.addAll(mListViewItems);
            mGridViewItems.clear();
            mGridViewItems.addAll(getJdViewItems(list, true));
            mGridAdapter.addAll(mGridViewItems);
        }
    }

    /**
     * Builds one holder per product: grid holders for the two-column view, list holders otherwise.
     * Each holder gets the current context and the isVideoLinkPrd flag.
     */
    private List<ItemView> getSelfViewItems(List<SearchGoodsData.GoodsListInfo> dataList, boolean isGrid) {
        List<ItemView> temp = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            //普通商品
            if (isGrid) {
                temp.add(new SearchPrdGridViewHolder(dataList.get(i), getContext(), isVideoLinkPrd));
            } else {
                temp.add(new SearchPrdListViewHolder(dataList.get(i), getContext(), isVideoLinkPrd));
            }
        }
        return temp;
    }

    private List<ItemView> getTbViewItems(List<SearchTbPrdModel.TbSearchDTOBean> dataList, boolean isGrid) {
        List<ItemView> temp = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            SearchTbPrdModel.TbSearchDTOBean dataBean = dataList.get(i);
            // Changes the bean in place. The index counts from 0 within this page only, and
            // queryTM describes the request that returned this page.
            dataBean.shareEndUrl = "&type=0&index=" + i + "&queryTM=" + queryTM;
            if (isGrid) {
                temp.add(new SearchPrdGridViewHolder(getContext(), dataBean, isVideoLinkPrd));
            } else {
                temp.add(new SearchPrdListViewHolder(getContext(), dataBean, isVideoLinkPrd));
            }
        }
        return temp;
    }

    private List<ItemView> getPddViewItems(List<SearchPddPrdModel> dataList, boolean isGrid) {
        List<ItemView> temp = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (isGrid) {
                // Each Pdd bean is converted into a GoodsListInfo, so the same holder constructors
                // used for Self products render it.
                temp.add(new SearchPrdGridViewHolder(SearchPrdModelToData.pddBeanToGoodsInfo(dataList.get(i)), getContext(), isVideoLinkPrd));
            } else {
                temp.add(new SearchPrdListViewHolder(SearchPrdModelToData.pddBeanToGoodsInfo(dataList.get(i)), getContext(), isVideoLinkPrd));
            }
        }
        return temp;
    }

    private List<ItemView> getDyViewItems(List<DyGoodsBean> dataList, boolean isGrid) {
        List<ItemView> temp = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (isGrid) {
                temp.add(new SearchPrdGridViewHolder(SearchPrdModelToData.dyBeanToGoodsInfo(dataList.get(i)), getContext(), isVideoLinkPrd));
            } else {
                temp.add(new SearchPrdListViewHolder(SearchPrdModelToData.dyBeanToGoodsInfo(dataList.get(i)), getContext(), isVideoLinkPrd));
            }
        }
        return temp;
    }

    private List<ItemView> getWphViewItems(List<SearchWphPrdModel> dataList, boolean isGrid) {
        List<ItemView> temp = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (isGrid) {
                temp.add(new SearchPrdGridViewHolder(SearchPrdModelToData.wphBeanToGoodsInfo(dataList.get(i)), getContext(), isVideoLinkPrd));
            } else {
                temp.add(new SearchPrdListViewHolder(SearchPrdModelToData.wphBeanToGoodsInfo(dataList.get(i)), getContext(), isVideoLinkPrd));
            }
        }
        return temp;
    }

    private List<ItemView> getJdViewItems(List<SearchJdPrdModel.DataBean> dataList, boolean isGrid) {
        List<ItemView> temp = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (isGrid) {
                temp.add(new SearchPrdGridViewHolder(dataList.get(i), getContext(), isVideoLinkPrd));
            } else {
                temp.add(new SearchPrdListViewHolder(dataList.get(i), getContext(), isVideoLinkPrd));
            }
        }
        return temp;
    }

    /**
     * scrollToPositionWithOffset with offset 0 puts the target item at the top edge, not just
     * somewhere on screen.
     */
    private void setGridScrollPosition() {
        mBinding.rvPrdSearchGrid.scrollToPosition(lastScrollPosition);
        ((GridLayoutManager) mBinding.rvPrdSearchGrid.getLayoutManager()).scrollToPositionWithOffset(lastScrollPosition, 0);
    }

    private void setListScrollPosition() {
        mBinding.rvPrdSearchList.scrollToPosition(lastScrollPosition);
        ((LinearLayoutManager) mBinding.rvPrdSearchList.getLayoutManager()).scrollToPositionWithOffset(lastScrollPosition, 0);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_search_prd_list;
    }

    /**
     * Left empty, so this fragment sets no title through the base class.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initListener() {
        mBinding.tvSearchTypeComposite.setOnClickListener(this);
        mBinding.llSearchTypePrice.setOnClickListener(this);
        mBinding.llSearchTypeSale.setOnClickListener(this);
        mBinding.flListLayoutManager.setOnClickListener(this);
        // Scrolls both views to the top so the hidden one is already at the top when the layout is
        // switched.
        mBinding.ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastScrollPosition = 0;
                setGridScrollPosition();
                setListScrollPosition();
            }
        });
        mBinding.mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is turned back on because finishLoadMoreWithNoMoreData may have turned
                // it off at the last page.
                mBinding.mRefreshLayout.setEnableLoadMore(true);
                // The refresh header closes at once; progress after this point shows only through
                // the result callbacks.
                mBinding.mRefreshLayout.finishRefresh();
                // With no network connection the gesture just closes the header and sends nothing.
                if (AliUtil.isNetworkConnected()) {
                    refreshData(false);
                }
            }
        });
        mBinding.mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the check and stays raised when over the limit.
                // Example: with mTotalPage 3 and pageNum 3, it becomes 4, no request is sent and
                // the footer shows no more data.
                mApiParams.pageNum++;
                if (mApiParams.pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                } else {
                    // The footer is closed before the request is sent, so the result handlers only
                    // append items.
                    mBinding.mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
        // Controls the scroll-to-top button. Scrolling up shows it only once the first visible
        // item is past position 1, while scrolling down hides it only at position 0. With the
        // first visible item at position 1, it is hidden when scrolling up but shown when
        // scrolling down.
        mBinding.rvPrdSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager =
                        recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (dy < 0) {//向上滑动
                        mBinding.ivScrollTop.setVisibility(findFirstVisibleItemPosition > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        mBinding.ivScrollTop.setVisibility(findFirstVisibleItemPosition == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
        // Same rule for the grid; its first visible position counts items, not rows.
        mBinding.rvPrdSearchGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager =
                        recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    int findFirstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    if (dy < 0) {//向上滑动
                        mBinding.ivScrollTop.setVisibility(findFirstVisibleItemPosition > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        mBinding.ivScrollTop.setVisibility(findFirstVisibleItemPosition == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });

        // Hides the keyboard when a touch starts on the list. The super call returns false, so the
        // touch is not intercepted and still reaches the items.
        mBinding.rvPrdSearchList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    KeyboardUtil.hideKeyboard(mBinding.rvPrdSearchList);
                }
                return super.onInterceptTouchEvent(rv, e);
            }

        });
        mBinding.rvPrdSearchGrid.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    KeyboardUtil.hideKeyboard(mBinding.rvPrdSearchGrid);
                }
                return super.onInterceptTouchEvent(rv, e);
            }

        });

    }

    /**
     * 综合排序
     */
    private void selectComposite() {
        // 排序
        sortPrdList(0);
        // The active tab is shown in red and the others are reset to grey, with both direction
        // icons back to neutral.
        mBinding.tvSearchTypeComposite.setTextColor(Color.RED);
        mBinding.tvSearchTypePrice.setTextColor(Color.parseColor("#666666"));
        mBinding.tvSearchTypeSale.setTextColor(Color.parseColor("#666666"));
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 升序
     */
    private void selectPriceAsc() {
        // Code 2 is price ascending, and the up-arrow icon below marks it.
        sortPrdList(2);
        mBinding.tvSearchTypePrice.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(Color.parseColor("#666666"));
        mBinding.tvSearchTypeSale.setTextColor(Color.parseColor("#666666"));
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 降序
     */
    private void selectPriceDesc() {
        // 排序
        sortPrdList(1);
        mBinding.tvSearchTypePrice.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(Color.parseColor("#666666"));
        mBinding.tvSearchTypeSale.setTextColor(Color.parseColor("#666666"));
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 升序
     */
    private void selectSaleAsc() {
        // 排序
        sortPrdList(4);
        mBinding.tvSearchTypeSale.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(Color.parseColor("#666666"));
        mBinding.tvSearchTypePrice.setTextColor(Color.parseColor("#666666"));
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 降序
     */
    private void selectSaleDesc() {
        // 销量排序
        sortPrdList(3);
        mBinding.tvSearchTypeSale.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(Color.parseColor("#666666"));
        mBinding.tvSearchTypePrice.setTextColor(Color.parseColor("#666666"));
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 排序切换
     */
    private void sortPrdList(int sortType) {
        // The new sort type is stored before the request is built, so a later refreshData keeps
        // it.
        mSearchPrdParams.setSortType(sortType);
        mBinding.mRefreshLayout.resetNoMoreData();
        mApiParams.keyword = mKeyWord;
        mApiParams.platformFlag = mPlatformFlag;
        mApiParams.pageNum = 1;
        mApiParams.themeId = mSearchPrdParams.getThemeId();
        mApiParams.categoryId = mSearchPrdParams.getCategoryId();
        // Without a network connection no request is sent and mSortType keeps its old value,
        // although the tab colors below still change.
        if (PlatformUtil.checkNetworkIsOk()) {
            showLoadingDialog();
            setApiSortParam(mSearchPrdParams.getSortType());
            searchPrdList(true, false);
        }
    }

    @Override
    public void onClick(View view) {
        // Each sort tab ignores fast repeated taps through ButtonUtil.isFastDoubleClick, keyed on
        // the view id.
        int viewId = view.getId();
        if (viewId == mBinding.tvSearchTypeComposite.getId()) {//综合排序
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }
            selectComposite();
        } else if (viewId == mBinding.llSearchTypePrice.getId()) {//价格排序
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }
            // Price toggles between directions: from 2 (ascending) the next tap selects
            // descending, and any other state, including price descending, selects ascending.
            if (mSortType == 2) {//如果当前为升序，则变成降序
                selectPriceDesc();
            } else {//否则为升序排列
                selectPriceAsc();
            }

        } else if (viewId == mBinding.llSearchTypeSale.getId()) {//销量排序
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }

            // Sales starts descending: from 3 (descending) the next tap selects ascending, and any
            // other state selects descending.
            if (mSortType == 3) {//如果当前为降序，则变为升序
                selectSaleAsc();
            } else {//否则为降序排列
                selectSaleDesc();
            }

        } else if (viewId == R.id.flListLayoutManager) {
            if (curLayoutIsGrid) {//需要设置为列表
                ViewUtil.goneViews(mBinding.rvPrdSearchGrid);
                ViewUtil.showViews(mBinding.rvPrdSearchList);
                mBinding.ivListLayoutManager.setImageResource(R.drawable.ic_prd_grid);
                lastScrollPosition = getCurrentListPosition(mBinding.rvPrdSearchGrid);
                setListScrollPosition();
            } else {//需要设置成网格
                ViewUtil.showViews(mBinding.rvPrdSearchGrid);
                ViewUtil.goneViews(mBinding.rvPrdSearchList);
                mBinding.ivListLayoutManager.setImageResource(R.drawable.ic_prd_list);

                lastScrollPosition = getCurrentListPosition(mBinding.rvPrdSearchList);
                setGridScrollPosition();
            }
            // Flipped last, after both branches have read the old value.
            curLayoutIsGrid = !curLayoutIsGrid;

        }
    }

    /**
     * 获取列表第一个可见的Item位置
     */
    private int getCurrentListPosition(RecyclerView recyclerView) {
        // Stays -1 for any other layout manager. findFirstVisibleItemPosition also gives -1 when
        // nothing is visible, such as an empty list.
        int result = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager and both calls run the same
        // method, so the order of these checks does not change the result.
        if (layoutManager instanceof GridLayoutManager) {
            result = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            result = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return result;
    }

}
