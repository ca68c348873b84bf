/*
 * Shows a two-column grid of products for the id given in the arguments, with tabs that re-sort it
 * by composite order, newness, price or sales, plus pull-to-refresh and a load-more footer. Every
 * request goes through the shared mApiParams. setApiSortParam fills the sort fields, sortPrdList
 * or refreshData reset pageNum to 1, and the load-more listener raises pageNum until it passes
 * mTotalPage. The presenter answers in getDataSuccess, which converts records, recomputes the page
 * count and replaces or appends rows by the stored isLoadMore flag. It can also answer in onError,
 * which closes the refresh states and steps the page back. Tab taps go through onClick, which
 * picks the next sort code from the current mSortType.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyData;
import com.prirevo.app.bean.model.SearchPrdModelToData;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.CloudsBuyPresenter;
import com.prirevo.app.contract.IAppObjectContract;
import com.prirevo.app.databinding.FragmentCloudsBuyListBinding;
import com.prirevo.app.ui.adapter2.CloudsBuyListAdapter;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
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

public class CloudsBuyListFragment extends BaseCheckListEmptyFragment implements View.OnClickListener, IAppObjectContract.IView {
    private FragmentCloudsBuyListBinding mBinding;
    /**
     * Page count derived in getDataSuccess from the reported total. It stays 0 until a page with
     * items arrives, so any load-more before that goes straight to the no-more-data footer.
     */
    private long mTotalPage;
    /**
     * Serves both as the request page size and as the divisor for mTotalPage, which keeps the two
     * in step.
     */
    private long mPageSize = 10;
    private String id;
    private CloudsBuyListAdapter mAdapter;
    /**
     * Current sort code in the 0 to 5 scheme of setApiSortParam. onClick reads it to decide which
     * direction the price and sales tabs switch to, and refreshData reuses it.
     */
    protected int mSortType;
    private IAppObjectContract.IPresenter mSearchPrdPresenter;
    private CloudsBuyPresenter.ApiParams mApiParams;

    public static CloudsBuyListFragment newInstance(String param1) {
        CloudsBuyListFragment fragment = new CloudsBuyListFragment();
        Bundle args = new Bundle();
        args.putString("id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // The layout is inflated again through data binding and its root is returned in place of
        // the view passed in, so all view access goes through mBinding.
        mBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        View _view = mBinding.getRoot();
        id = getArguments().getString("id");
        //初始化为综合排序
        this.mSortType = 0;
        mSearchPrdPresenter = new CloudsBuyPresenter(this);
        mApiParams = new CloudsBuyPresenter.ApiParams();
        mApiParams.id = id;
        mApiParams.pageSize = mPageSize;
        RecyclerViewUtil.getInstance().closeDefaultAnimator(mBinding.rvList);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        return _view;
    }

    @Override
    protected void initData() {
        mAdapter = new CloudsBuyListAdapter();
        // GridLayoutManager extends LinearLayoutManager, which is why scrollRvTop and
        // getDataSuccess can cast to LinearLayoutManager. A span count of 2 puts two products per
        // row.
        mBinding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rvList.setAdapter(mAdapter);
        // The first load goes through selectComposite, so it is skipped when the network check in
        // sortPrdList fails.
        selectComposite();
    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the empty view is showing; a list that already has rows is left
        // alone.
        if (mBinding != null && ViewUtil.isVisible(mBinding.includeEmptyList.llEmptyList)) {
            refreshData(true);
        }
    }

    /**
     * Reloads page 1 with the remembered sort code. getPrdList is always asked to show the
     * application loading dialog here, so isLoading only adds the fragment's own showLoadingDialog
     * call on top.
     */
    private void refreshData(boolean isLoading) {
        //初始化pageNo
        mBinding.refreshLayout.resetNoMoreData();
        mApiParams.pageNum = 1;
        if (isLoading) {
            showLoadingDialog();
        }
        setApiSortParam(mSortType);
        getPrdList(true, false);
    }

    // 0 综合, 1 价格降序, 2 价格升序, 3 销量降序, 4 销量升序, 5 新品
    private void setApiSortParam(int sortParam) {
        String sortName = "";
        String sortType = "";
        mApiParams.sortName = "";
        // Codes outside 0 to 5 match no case, which leaves sortName and sortType as empty strings
        // while mSortType still records the code.
        switch (sortParam) {
            case 1:
                sortName = "price";
                sortType = "desc";
                break;
            case 2:
                sortName = "price";
                sortType = "asc";
                break;
            case 4:
                sortName = "volume";
                sortType = "asc";
                break;
            case 3:
                sortName = "volume";
                sortType = "desc";
                break;
            case 5:
                sortName = "newCommodity";
                sortType = "desc";
                break;
            case 0:
                sortName = "combine";
                sortType = "desc";
                break;
        }
        mApiParams.sortName = sortName;
        mApiParams.sortType = sortType;
        // Rewrites id and remembers the code so that a later refreshData repeats the same query.
        mApiParams.id = this.id;
        this.mSortType = sortParam;
    }

    // 显示空数据视图
    private void showEmptyDataView() {
        // Only a first-page result may blank the list; a failed or empty later page keeps the rows
        // already loaded. Example: if load-more reaches page 3 and it returns no items, pageNum is
        // 3, so nothing is hidden.
        if (1 == mApiParams.pageNum) {
            ViewUtil.goneViews(mBinding.rvList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
    }

    private List<ItemView> getSelfViewItems(List<CloudsBuyData.GoodsListInfo> prdList) {
        List<ItemView> list = new ArrayList<>();
        for (int i = 0; i < prdList.size(); i++) {
            list.add(new CloudsBuyListViewHolder(prdList.get(i), getContext()));
        }
        return list;
    }

    private void scrollRvTop() {
        // scrollToPositionWithOffset with offset 0 then aligns position 0 with the top edge of the
        // list.
        mBinding.rvList.scrollToPosition(0);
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
            public void onClick(View v) {
                scrollRvTop();
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header right away and reloads only when a network is available.
                // Offline, no request is made and the list stays as it was.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshData(false);
                }
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with 25 items in total: mTotalPage is 3, so load-more asks for pages 2
                // and 3. The next attempt sees 4 > 3 and shows the no-more-data footer, keeping
                // the increment.
                mApiParams.pageNum = mApiParams.pageNum + 1;
                if (mApiParams.pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.refreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
        mBinding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //当使用GridLayoutManager时，使用GridLayoutManager的findFirstVisibleItemPosition来获取。
                if (layoutManager instanceof GridLayoutManager) {
                    int firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Scrolling up shows the button only once the first visible index is past 1,
                    // that is past the first two items. Scrolling down shows it at any index other
                    // than 0.
                    if (dy < 0) {
                        //上滑
                        mBinding.ivScrollTop.setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        mBinding.ivScrollTop.setVisibility(firstVisibleItem != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });

        //监听隐藏键盘
        mBinding.rvList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    //点击屏幕的时候隐藏键盘
                    KeyboardUtil.hideKeyboard(mBinding.rvList);
                }
                // The parent's result is returned, which is false for SimpleOnItemTouchListener,
                // so after the keyboard is hidden the touch still reaches the list and its items.
                return super.onInterceptTouchEvent(rv, e);
            }
        });

    }

    /**
     * 综合排序
     */
    private void selectComposite() {
        // Each select method starts the request through sortPrdList, then gives its own tab the
        // highlight color and resets the other tabs and both sort icons, so one tab at a time
        // looks active.
        sortPrdList(0);
        mBinding.tvSearchTypeComposite.setTextColor(0xFFFF0000);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * 新品上架
     */
    private void selectNewPrd() {
        sortPrdList(5);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFFFF0000);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectPriceAsc() {
        sortPrdList(2);
        mBinding.tvSearchTypePrice.setTextColor(0xFFFF0000);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        // The arrow icon on the price or sales tab shows the chosen direction, and the other tab's
        // arrow returns to the neutral icon.
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectPriceDesc() {
        sortPrdList(1);
        mBinding.tvSearchTypePrice.setTextColor(0xFFFF0000);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectSaleAsc() {
        sortPrdList(4);
        mBinding.tvSearchTypeSale.setTextColor(0xFFFF0000);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectSaleDesc() {
        sortPrdList(3);
        mBinding.tvSearchTypeSale.setTextColor(0xFFFF0000);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    private void sortPrdList(int sortParam) {
        //初始化pageNo
        mBinding.refreshLayout.resetNoMoreData();
        // The page is reset before the network check. An offline tap still sets pageNum to 1 but
        // returns before setApiSortParam, leaving mSortType and the sort fields at their previous
        // values while the calling select method still recolors the tabs.
        mApiParams.pageNum = 1;
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        setApiSortParam(sortParam);
        getPrdList(true, false);
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == mBinding.tvSearchTypeComposite.getId()) {
            // Each branch drops taps that ButtonUtil judges too close to the previous one on the
            // same view id.
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }
            selectComposite();
        } else if (viewId == mBinding.tvSearchTypeNewPrd.getId()) {
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }
            selectNewPrd();
        } else if (viewId == mBinding.llSearchTypePrice.getId()) {
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }
            // Price toggles from its current state: from ascending (2) it goes to descending, and
            // from any other sort to ascending. So the first tap sorts ascending and the next
            // descending.
            if (mSortType == 2) {
                selectPriceDesc();
            } else {
                selectPriceAsc();
            }
        } else if (viewId == mBinding.llSearchTypeSale.getId()) {
            if (ButtonUtil.isFastDoubleClick(viewId)) {
                return;
            }
            // Sales works the other way round: from descending (3) it goes to ascending, and
            // otherwise to descending. So the first tap sorts descending.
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
        // Stored on the shared params because getDataSuccess reads it back to choose between
        // appending and replacing.
        mApiParams.isLoadMore = isLoadMore;
        mSearchPrdPresenter.getData(1, mApiParams);
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // The response type is not checked; every success is treated as a product page.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) data;
        CloudsBuyData temp = SearchPrdModelToData.cloudsBuyModelToData(searchSelfPrdModel.getRecords(), searchSelfPrdModel.getTotal());
        if (temp != null && !ListUtil.isEmpty(temp.goodsList)) {
            List<CloudsBuyData.GoodsListInfo> prdList = temp.goodsList;
            // Ceiling division of the total by the page size. Example: a total of 25 gives (25 -
            // 1) / 10 + 1 = 3, and a total of 20 gives 19 / 10 + 1 = 2.
            mTotalPage = (ParseUtil.parseLong(temp.getTotalCount()) - 1) / mPageSize + 1;
            if (mApiParams.isLoadMore) {
                mAdapter.addData(prdList);
            } else {
                if (prdList.size() > 0) {
                    // 第一页的前2个商品为topItem
                    prdList.get(0).isGridTopItem = true;
                    if (prdList.size() > 1) {
                        prdList.get(1).isGridTopItem = true;
                    }
                    // A fresh first page scrolls back to the top before the rows are replaced, so
                    // a new sort starts at its first item.
                    mBinding.rvList.scrollToPosition(0);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.rvList.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                mAdapter.setList(prdList);
            }
            // Showing the list and hiding the empty view on every non-empty page undoes an earlier
            // showEmptyDataView.
            ViewUtil.showViews(mBinding.rvList);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
        } else {
            // A null or empty conversion result blanks the list only on page 1, through the
            // pageNum check in showEmptyDataView.
            showEmptyDataView();
        }
    }

    @Override
    public void onError(int type) {
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.refreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        // This runs before the page is stepped back, so a failed load-more at page 2 still sees
        // pageNum 2 and keeps the loaded rows. With the two steps swapped, the rollback to 1 would
        // blank the list.
        showEmptyDataView();
        // Rolls back the increment from onLoadMore so the next load-more asks for the same page
        // again, but only when the page is above 1.
        if (mApiParams.pageNum > 1) {
            mApiParams.pageNum = mApiParams.pageNum - 1;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_clouds_buy_list;
    }

    /**
     * Left empty, so this fragment sets no title.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
