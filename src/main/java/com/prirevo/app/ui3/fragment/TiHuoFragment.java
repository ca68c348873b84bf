/*
 * Shows a two-column, paged product grid for the id given to newInstance, with sort tabs,
 * pull-to-refresh, load-more paging, a scroll-to-top button and an empty-list view. Each request
 * goes through getPrdList, which passes the shared mApiParams (id, page, sort name and direction,
 * page size, load-more flag) to a TiHuoListPresenter. The presenter answers through getDataSuccess
 * or onError. Sort tabs and refresh reset the page to 1 and replace the list, while load-more
 * advances the page and appends. mSortType remembers the active sort so the price and sales tabs
 * can toggle direction, and mTotalPage, recomputed on each success, ends paging.
 */
package com.prirevo.app.ui3.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import com.prirevo.app.bean.CloudsBuyData;
import com.prirevo.app.bean.model.SearchPrdModelToData;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppObjectContract;
import com.prirevo.app.contract.TiHuoListPresenter;
import com.prirevo.app.databinding.FragmentCloudsBuyListBinding;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.ui3.adapter.TiHuoListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.viewholder.CloudsBuyListViewHolder;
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

public class TiHuoFragment extends BaseCheckListEmptyFragment implements View.OnClickListener, IAppObjectContract.IView {

    private FragmentCloudsBuyListBinding mBinding;
    private String id;
    private TiHuoListPresenter.ApiParams mApiParams;
    private TiHuoListAdapter mAdapter;
    /**
     * Items per request; also the divisor when getDataSuccess turns the total count into
     * mTotalPage, so both uses stay in step.
     */
    private long mPageSize = 10;
    /**
     * Last page number, derived from the total count of the latest successful response; load-more
     * stops once pageNum passes it.
     */
    private long mTotalPage;
    /**
     * Active sort code from 0 to 5, as mapped in setApiSortParam; onClick reads it to pick the
     * direction of the next price or sales tap.
     */
    protected int mSortType;

    private IAppObjectContract.IPresenter mSearchPrdPresenter;

    /**
     * initViews reads this argument back with getArguments, so the fragment is expected to be
     * created through this method.
     */
    public static TiHuoFragment newInstance(String id){
        TiHuoFragment fragment = new TiHuoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_ti_huo_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // The data-binding root replaces the passed rootView and is what this method returns.
        mBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        rootView = mBinding.getRoot();
        id = getArguments().getString("id");
        // Starts on the composite sort (code 0), matching the tab that initData selects.
        mSortType = 0;
        mSearchPrdPresenter = new TiHuoListPresenter(this);
        mApiParams = new TiHuoListPresenter.ApiParams();
        mApiParams.id = id;
        mApiParams.pageSize = mPageSize;
        RecyclerViewUtil.getInstance().closeDefaultAnimator(mBinding.rvList);
        // Besides pull-to-refresh, load more also fires automatically when the list reaches its
        // end.
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        // The adapter and the two-column grid must be in place before selectComposite sends the
        // first request, because getDataSuccess fills mAdapter and casts the layout manager.
        mAdapter = new TiHuoListAdapter();
        mBinding.rvList.setLayoutManager(new GridLayoutManager(getContext(),2));
        mBinding.rvList.setAdapter(mAdapter);
        selectComposite();
    }

    @Override
    public void checkListEmpty() {
        if (null == mBinding) {
            return;
        }
        if (!ViewUtil.isVisible(mBinding.includeEmptyList.llEmptyList)) {
            return;
        }
        refreshData(true);
    }

    /**
     * Restarts paging from page 1 with the sort kept in mSortType; resetNoMoreData clears the
     * end-of-list state left when load-more went past mTotalPage.
     */
    private void refreshData(boolean showLoading) {
        mBinding.refreshLayout.resetNoMoreData();
        mApiParams.pageNum = 1;
        if (showLoading) {
            showLoadingDialog();
        }
        setApiSortParam(mSortType);
        getPrdList(true, false);
    }

    /**
     * Maps a sort code to the sort name and direction sent to the presenter, for example 2 gives
     * price asc and 3 gives volume desc. An unknown code leaves both empty but is still stored in
     * mSortType. It also reapplies id to the params.
     */
    private void setApiSortParam(int sortType) {
        mApiParams.sortName = "";
        String typeStr = "";

        switch (sortType) {
            case 0:
                mApiParams.sortName = "combine";
                typeStr = "desc";
                break;
            case 1:
                mApiParams.sortName = "price";
                typeStr = "desc";
                break;
            case 2:
                mApiParams.sortName = "price";
                typeStr = "asc";
                break;
            case 3:
                mApiParams.sortName = "volume";
                typeStr = "desc";
                break;
            case 4:
                mApiParams.sortName = "volume";
                typeStr = "asc";
                break;
            case 5:
                mApiParams.sortName = "newCommodity";
                typeStr = "desc";
                break;
            default:
                break;
        }
        mApiParams.sortType = typeStr;
        mApiParams.id = id;
        mSortType = sortType;
    }

    private void showEmptyDataView() {
        // Only an empty or failed first page swaps the grid for the empty view; an empty later
        // page leaves the items already shown.
        if (1 == mApiParams.pageNum) {
            ViewUtil.goneViews(mBinding.rvList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
    }

    /**
     * Wraps each goods entry in a CloudsBuyListViewHolder item view, keeping list order.
     */
    private List<ItemView> getSelfViewItems(List<CloudsBuyData.GoodsListInfo> list) {
        List<ItemView> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ItemView item = new CloudsBuyListViewHolder(list.get(i), getContext());
            result.add(item);
        }
        return result;
    }

    private void scrollRvTop() {
        mBinding.rvList.scrollToPosition(0);
        // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid; the
        // offset call pins item 0 flush with the top edge.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.rvList.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    protected void initListener() {
        mBinding.tvSearchTypeComposite.setOnClickListener(this);
        mBinding.tvSearchTypeNewPrd.setOnClickListener(this);
        mBinding.llSearchTypePrice.setOnClickListener(this);
        mBinding.llSearchTypeSale.setOnClickListener(this);
        mBinding.ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollRvTop();
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator closes at once; the reload then runs without the loading
                // dialog and only when AliUtil reports a connection.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshData(false);
                }
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the check: with mTotalPage 3, a fourth pull makes
                // pageNum 4 and ends paging with no more data. Refresh or a sort change resets it
                // to 1.
                ++mApiParams.pageNum;
                if (mApiParams.pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The indicator closes before the request; the load-more flag makes getDataSuccess
                // append, and onError steps pageNum back on failure.
                mBinding.refreshLayout.finishLoadMore();
                getPrdList(false, true);
            }
        });
        mBinding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (!(manager instanceof GridLayoutManager)) {
                    return;
                }
                GridLayoutManager linearLayoutManager = (GridLayoutManager) manager;
                int pos = linearLayoutManager.findFirstVisibleItemPosition();
                // Scrolling up hides the button while the first visible item is 0 or 1; scrolling
                // down shows it as soon as item 0 has left the top. At pos 1, dy < 0 gives GONE
                // and dy > 0 gives VISIBLE.
                if (dy < 0) {
                    mBinding.ivScrollTop.setVisibility(pos > 1 ? View.VISIBLE : View.GONE);
                    return;
                }
                mBinding.ivScrollTop.setVisibility(pos != 0 ? View.VISIBLE : View.GONE);
            }
        });
        mBinding.rvList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener(){
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    // 点击键盘收起
                    KeyboardUtil.hideKeyboard(mBinding.rvList);
                }
                // Returning the superclass result leaves the touch unintercepted, so the items
                // still receive it.
                return super.onInterceptTouchEvent(rv, e);
            }
        });
    }

    /**
     * Each select method sends the matching sort request, then colours its own tab red, greys the
     * other three and sets the price and sales arrows; composite and new-product leave both arrows
     * neutral.
     */
    private void selectComposite() {
        sortPrdList(0);
        mBinding.tvSearchTypeComposite.setTextColor(Color.RED);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectNewPrd() {
        sortPrdList(5);
        mBinding.tvSearchTypeNewPrd.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * The price and sales methods also set their own arrow to the chosen direction while resetting
     * the other tab's arrow.
     */
    private void selectPriceAsc() {
        sortPrdList(2);
        mBinding.tvSearchTypePrice.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectPriceDesc() {
        sortPrdList(1);
        mBinding.tvSearchTypePrice.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectSaleAsc() {
        sortPrdList(4);
        mBinding.tvSearchTypeSale.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectSaleDesc() {
        sortPrdList(3);
        mBinding.tvSearchTypeSale.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * With no network the request and the mSortType update are skipped, though the calling select
     * method still recolours the tabs.
     */
    private void sortPrdList(int sortType) {
        mBinding.refreshLayout.resetNoMoreData();
        mApiParams.pageNum = 1;
        if (PlatformUtil.checkNetworkIsOk()) {
            showLoadingDialog();
            setApiSortParam(sortType);
            getPrdList(true, false);
        }
    }

    @Override
    public void onClick(View v) {
        // This local id shadows the field holding the list id; here it is the clicked view's id.
        final int id = v.getId();
        if (id == mBinding.tvSearchTypeComposite.getId()) {
            // Each tab ignores a click that ButtonUtil.isFastDoubleClick flags for the same view
            // id.
            if (ButtonUtil.isFastDoubleClick(id)) {
                return;
            }
            selectComposite();
            return;
        }
        if (id == mBinding.tvSearchTypeNewPrd.getId()) {
            if (ButtonUtil.isFastDoubleClick(id)) {
                return;
            }
            selectNewPrd();
            return;
        }
        if (id == mBinding.llSearchTypePrice.getId()) {
            if (ButtonUtil.isFastDoubleClick(id)) {
                return;
            }
            // Price toggles from ascending (2) to descending (1); from any other sort, including
            // 1, it goes ascending, so the first tap is ascending.
            if (mSortType == 2) {
                selectPriceDesc();
            } else {
                selectPriceAsc();
            }
            return;
        }
        if (id == mBinding.llSearchTypeSale.getId()) {
            if (ButtonUtil.isFastDoubleClick(id)) {
                return;
            }
            // Sales toggles the other way, from descending (3) to ascending (4) and otherwise to
            // descending, so the first tap is descending.
            if (mSortType == 3) {
                selectSaleAsc();
            } else {
                selectSaleDesc();
            }

        }
    }

    private void getPrdList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // The flag is kept on the shared params so the later response can tell append from
        // replace; request id 1 is what the presenter receives.
        mApiParams.isLoadMore = isLoadMore;
        mSearchPrdPresenter.getData(1, mApiParams);
    }

    @Override
    public void getDataSuccess(Object object, int requestId) {
        // The dialog is dismissed first so it closes even when the page turns out empty.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) object;
        // Converts the model's records and total into list data; a null result or an empty goods
        // list counts as empty.
        final CloudsBuyData result = SearchPrdModelToData.cloudsBuyModelToData(searchSelfPrdModel.getRecords(),searchSelfPrdModel.getTotal());
        if (null == result || ListUtil.isEmpty(result.goodsList)) {
            showEmptyDataView();
            return;
        }
        List<CloudsBuyData.GoodsListInfo> prdList = result.goodsList;
        // Page count is the ceiling of total over mPageSize: 25 items give (25 - 1) / 10 + 1 = 3,
        // and 20 give 2.
        mTotalPage = (ParseUtil.parseLong(result.getTotalCount()) - 1) / mPageSize + 1;
        // Load-more pages are appended; any other response replaces the list and returns to the
        // top.
        if (mApiParams.isLoadMore) {
            mAdapter.addData(prdList);
        } else {
            // 第一行的两个商品标记为网格顶部项
            if (prdList.size() > 0) {
                prdList.get(0).isGridTopItem = true;
                if (prdList.size() > 1) {
                    prdList.get(1).isGridTopItem = true;
                }
                // Scrolls to the top so a new sort or refresh starts at its first item.
                mBinding.rvList.scrollToPosition(0);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.rvList.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }

            mAdapter.setList(prdList);
        }
        // Any non-empty response shows the grid again, undoing an earlier empty view.
        ViewUtil.showViews(mBinding.rvList);
        ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
    }

    @Override
    public void onError(int errorTypeStatus) {

        // Both indicators finish as failed, whichever request was running.
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.refreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        showEmptyDataView();
        // Undoes the advance made by onLoadMore so the next pull retries the same page;
        // showEmptyDataView ran first, so it hid the grid only when the failed page was 1.
        if (mApiParams.pageNum > 1) {
            --mApiParams.pageNum;
        }
    }
}
