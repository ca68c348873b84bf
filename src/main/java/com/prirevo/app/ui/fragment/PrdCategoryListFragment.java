/*
 * Shows a paged product list for one category, with a keyword search and three sort tabs
 * (composite, price, sales); repeated taps on the price and sales tabs flip between ascending and
 * descending order. Each tab handler maps a sort type to the sort and condition strings through
 * setApiSortParam, restyles the tab labels and icons, and restarts from page 1 through
 * refreshPrdList. searchPrdList then sends category, page, page size, sort, condition and keyword
 * to the presenter as request type 3. Paging state is kept in a PageNumBean that the load-more
 * listener, getDataSuccess and the empty-view check all share. categoryId and keyword are read
 * when each request is built, so values set before initData are used by its first request.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PrdCategoryListPresenter;
import com.prirevo.app.ui.adapter2.PrdCategoryListAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class PrdCategoryListFragment extends LazyFragment implements
        IAppStringContract.IView,
        View.OnClickListener {

    /**
     * 查询商品列表
     */
    private IAppStringContract.IPresenter mPrdCategoryListPresenter;
    private FamiliarRecyclerView rvPrdCategoryList;
    private PrdCategoryListAdapter mAdapter;

    /**
     * Shared paging state: refreshPrdList and the load-more listener write pageIndex,
     * getDataSuccess stores the total and reads isLoadMore, and checkShowEmptyDataView tests for
     * page 1.
     */
    private PageNumBean mPageNumBean;
    private LinearLayout llEmptyList;
    private TextView tvCategorySortTypeComposite, tvCategorySortTypePrice, tvCategorySortTypeSale;
    private LinearLayout llCategorySortTypePrice, llCategorySortTypeSale;
    private AppCompatImageView ivCategorySortTypePrice, ivCategorySortTypeSale;
    //刷新
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    /**
     * Empty until setCategoryId is called, and read again each time a request is built.
     */
    private String categoryId = "";

    private String sort;//desc:降序,asc:升序
    private String condition;//综合(combine),价格(price),销量(volume)
    /**
     * Holds the last value passed to setApiSortParam; onClick reads it to decide which way a
     * repeated tap on price or sales flips the order.
     */
    protected int mSortType;

    public PrdCategoryListFragment() {

    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_prd_category_prd_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        mPrdCategoryListPresenter = new PrdCategoryListPresenter(this);

        rvPrdCategoryList = rootView.findViewById(R.id.rvPrdCategoryList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvPrdCategoryList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);

        tvCategorySortTypeComposite = rootView.findViewById(R.id.tvCategorySortTypeComposite);
        tvCategorySortTypePrice = rootView.findViewById(R.id.tvCategorySortTypePrice);
        tvCategorySortTypeSale = rootView.findViewById(R.id.tvCategorySortTypeSale);

        ivCategorySortTypePrice = rootView.findViewById(R.id.ivCategorySortTypePrice);
        ivCategorySortTypeSale = rootView.findViewById(R.id.ivCategorySortTypeSale);

        llCategorySortTypePrice = rootView.findViewById(R.id.llCategorySortTypePrice);
        llCategorySortTypeSale = rootView.findViewById(R.id.llCategorySortTypeSale);

        //刷新
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mAdapter = new PrdCategoryListAdapter();
        rvPrdCategoryList.setAdapter(mAdapter);

        // Starts on the composite sort, which also sends the first request with the loading
        // dialog.
        selectComposite();
    }

    /**
     * Sent with every request; startSearchPrd replaces it.
     */
    private String keyword = "";

    /**
     * The keyword is stored even when no request is made, so a search entered offline or before
     * the first load takes effect on the next refresh.
     */
    public void startSearchPrd(String keyword) {
        this.keyword = keyword;
        if (PlatformUtil.checkNetworkIsOk() && hasInitData()) {
            KeyboardUtil.hideKeyboard(ivScrollTop);
            refreshPrdList(true);
        }
    }

    /**
     * Restarts the list: clears the no-more-data state, re-enables the load-more that onLoadMore
     * may have switched off, drops the no-more-data footer and goes back to page 1 before
     * requesting in replace mode.
     */
    private void refreshPrdList(boolean showLoadingDialog) {
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadMore(true);
        removeAllHeader1Footer();
        mPageNumBean.pageIndex = 1;
        searchPrdList(showLoadingDialog, false);
    }

    /**
     * Maps a tab choice to request parameters: 0 gives combine/desc, 1 price/desc, 2 price/asc, 3
     * volume/desc and 4 volume/asc. Any other value leaves sort and condition unchanged but is
     * still stored in mSortType.
     */
    private void setApiSortParam(int sortType) {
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
            default:
                break;
        }
        this.mSortType = sortType;
    }

    /**
     * Page index and page size are sent as strings, together with the current category, sort,
     * condition and keyword.
     */
    private void searchPrdList(boolean showLoadingDialog, boolean loadMore) {
        if (showLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // Tells PageNumBean whether this request continues paging or starts over; getDataSuccess
        // later reads the resulting isLoadMore flag.
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mPrdCategoryListPresenter.getData(
                3,
                categoryId,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize),
                sort,
                condition,
                keyword);
    }

    @Override
    public void onError(int apiType) {
        // Both indicators are closed as failed, and pageIndex is left where the failed request put
        // it.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        // Only an empty or failed first page hides the list; it also removes any no-more-data
        // footer so that the footer does not show over an empty list.
        if (1 == mPageNumBean.pageIndex) {
            removeAllHeader1Footer();
            ViewUtil.goneViews(rvPrdCategoryList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void getDataSuccess(Object data, int currRequestApi) {
        dismissLoadingDialog();
        // Only responses for request type 3 are handled; any other type only dismisses the dialog.
        if (3 == currRequestApi) {
            final SearchSelfPrdModel iSearchPrdModel = (SearchSelfPrdModel) data;
            // The total is stored so that the noMoreData check in the load-more listener can
            // compare the next page against it.
            mPageNumBean.setTotalPage(iSearchPrdModel.getTotal());
            if (!ListUtil.isEmpty(iSearchPrdModel.getRecords())) {
                ViewUtil.showViews(rvPrdCategoryList);
                ViewUtil.goneViews(llEmptyList);

                // Rows are appended on load-more and replace the list otherwise, so a new sort or
                // search never mixes with old rows.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(iSearchPrdModel.getRecords());
                } else {
                    mAdapter.setList(iSearchPrdModel.getRecords());
                }
            } else {
                checkShowEmptyDataView();
            }
        }
    }

    private void selectComposite() {
        setApiSortParam(0);
        // The selected tab label gets the darker colour 0xFF666666 and the others get 0xFF999999;
        // both arrow icons return to the neutral image because composite has no direction.
        tvCategorySortTypeComposite.setTextColor(0xFF666666);
        tvCategorySortTypePrice.setTextColor(0xFF999999);
        tvCategorySortTypeSale.setTextColor(0xFF999999);
        refreshPrdList(true);
        ivCategorySortTypeSale.setBackgroundResource(R.drawable.ic_sort_normal);
        ivCategorySortTypePrice.setBackgroundResource(R.drawable.ic_sort_normal);
    }

    private void selectPriceAsc() {
        setApiSortParam(2);
        // Price ascending shows the ascending arrow on price and resets the sales arrow, then
        // reloads from page 1.
        ivCategorySortTypePrice.setBackgroundResource(R.drawable.ic_sort_asc);
        tvCategorySortTypePrice.setTextColor(0xFF666666);
        tvCategorySortTypeComposite.setTextColor(0xFF999999);
        tvCategorySortTypeSale.setTextColor(0xFF999999);
        ivCategorySortTypeSale.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    private void selectPriceDes() {
        setApiSortParam(1);
        // Same as ascending but with the descending arrow and sort type 1.
        ivCategorySortTypePrice.setBackgroundResource(R.drawable.ic_sort_desc);
        tvCategorySortTypePrice.setTextColor(0xFF666666);
        tvCategorySortTypeComposite.setTextColor(0xFF999999);
        tvCategorySortTypeSale.setTextColor(0xFF999999);
        ivCategorySortTypeSale.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    private void selectSaleAsc() {
        setApiSortParam(4);
        // Sales ascending shows the ascending arrow on sales and resets the price arrow, then
        // reloads from page 1.
        ivCategorySortTypeSale.setBackgroundResource(R.drawable.ic_sort_asc);
        tvCategorySortTypeSale.setTextColor(0xFF666666);
        tvCategorySortTypeComposite.setTextColor(0xFF999999);
        tvCategorySortTypePrice.setTextColor(0xFF999999);
        ivCategorySortTypePrice.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    private void selectSaleDes() {
        setApiSortParam(3);
        // Same as sales ascending but with the descending arrow and sort type 3.
        ivCategorySortTypeSale.setBackgroundResource(R.drawable.ic_sort_desc);
        tvCategorySortTypeSale.setTextColor(0xFF666666);
        tvCategorySortTypeComposite.setTextColor(0xFF999999);
        tvCategorySortTypePrice.setTextColor(0xFF999999);
        ivCategorySortTypePrice.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    @Override
    protected void initListener() {
        tvCategorySortTypeComposite.setOnClickListener(this);
        llCategorySortTypePrice.setOnClickListener(this);
        llCategorySortTypeSale.setOnClickListener(this);

        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the first row and then pins it at offset 0; the cast requires the
                // list's layout manager to be a LinearLayoutManager.
                rvPrdCategoryList.scrollToPosition(0);
                LinearLayoutManager manager = (LinearLayoutManager) rvPrdCategoryList.getLayoutManager();
                manager.scrollToPositionWithOffset(0, 0);
            }
        });
        rvPrdCategoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    final int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // While scrolling up the button hides once the first visible row is 0 or 1,
                    // and otherwise it shows whenever row 0 is not first; for example, at row 1 it
                    // is hidden when moving up and visible when moving down.
                    if (dy < 0) {
                        ivScrollTop.setVisibility(firstVisibleItemPosition > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ivScrollTop.setVisibility(firstVisibleItemPosition != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh reloads from page 1 without the loading dialog.
                refreshPrdList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageIndex is advanced before asking PageNumBean whether pages remain; when none
                // do, a footer is added and load-more is switched off until refreshPrdList
                // switches it back on.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    addFooterNoMoreData();
                    mRefreshLayout.setEnableLoadMore(false);
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The indicator closes at once, and the appended rows arrive later through
                    // getDataSuccess.
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCategorySortTypeComposite) {
            // Returns early when ButtonUtil.isFastDoubleClick reports a repeated tap on the same
            // view id, so quick taps do not queue duplicate reloads.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            selectComposite();
        } else if (id == R.id.llCategorySortTypePrice) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // A price tap toggles only from ascending: when the current sort type is 2 it goes to
            // descending; from composite, sales or price descending it goes to ascending.
            if (mSortType == 2) {
                selectPriceDes();
            } else {
                selectPriceAsc();
            }
        } else if (id == R.id.llCategorySortTypeSale) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Same toggle for sales: a current sort type of 4 goes to descending, and any other
            // value goes to ascending.
            if (mSortType == 4) {
                selectSaleDes();
            } else {
                selectSaleAsc();
            }
        }
    }

    private void addFooterNoMoreData() {
        if (mAdapter != null) {
            // Inflated with no parent, so the adapter's footer container supplies the layout
            // parameters.
            final View footView = LayoutInflater.from(getContext()).inflate(R.layout.view_footet_no_more_data, null, false);
            mAdapter.addFooterView(footView);
        }
    }

    private void removeAllHeader1Footer() {
        if (mAdapter != null) {
            // Removes every footer on the adapter, including the no-more-data footer that
            // addFooterNoMoreData adds.
            mAdapter.removeAllFooterView();
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

}
