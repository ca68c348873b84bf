/*
 * Shows a two-column grid of goods for the id passed in, loaded page by page through
 * TiHuoListPresenter and sortable by composite, newest, price or sales volume. A tab click goes
 * through onClick to a select method, which calls sortPrdList to reset to page 1, fill mApiParams
 * through setApiSortParam and request data, then recolours the tabs. Pull-to-refresh and load-more
 * reuse the same mApiParams, so its page number, sort fields and isLoadMore flag are the state
 * shared by every request. Results come back in getDataSuccess, which replaces or appends rows
 * according to isLoadMore, or in onError. initViews must run before initData, because the first
 * load in initData reads mBinding and mApiParams.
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
import com.prirevo.app.ui3.adapter.Prd31988ListAdapter;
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

/**
 * Acts as the presenter's view, so the presenter reports back through getDataSuccess and onError.
 */
public class Prd39188Fragment extends BaseCheckListEmptyFragment implements View.OnClickListener,IAppObjectContract.IView{
    private FragmentCloudsBuyListBinding mBinding;
    private Prd31988ListAdapter mAdapter;
    /**
     * Id read from the fragment arguments and copied into the request parameters before each
     * sorted request.
     */
    private String id;
    /**
     * Page count derived from the total in the last successful response; load-more stops once the
     * page number passes it.
     */
    private long mTotalPage;
    /**
     * One parameter object is reused for every request, so page number, sort fields and isLoadMore
     * stay as the last request left them.
     */
    private TiHuoListPresenter.ApiParams mApiParams;
    protected int mSortType;// 0默认 1价格降序 2价格升序 3销量降序 4销量升序 5新品
    private IAppObjectContract.IPresenter mSearchPrdPresenter;
    /**
     * Used both as the request page size and as the divisor when the page count is worked out, so
     * the two always agree.
     */
    private long mPageSize = 10L;
    /**
     * Puts the id under the "id" argument key, which initViews reads back when the view is built.
     */
    public static Prd39188Fragment newInstance(String id) {
        Prd39188Fragment fragment = new Prd39188Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_prd_31988_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // The binding is kept in a field because every later method reaches the views through it.
        mBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        View mView = mBinding.getRoot();
        id = getArguments().getString("id");
        mSortType=0;

        // The presenter gets this fragment as its view, so its results arrive in getDataSuccess
        // and onError.
        mSearchPrdPresenter = new TiHuoListPresenter(this);
        mApiParams = new TiHuoListPresenter.ApiParams();
        mApiParams.id = id;
        mApiParams.pageSize = mPageSize;

        RecyclerViewUtil.getInstance().closeDefaultAnimator(mBinding.rvList);

        // Auto load-more lets the refresh layout fire onLoadMore on its own when the list is
        // scrolled to the end.
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        return mView;
    }

    @Override
    protected void initData() {
        mAdapter=new Prd31988ListAdapter();
        // Two columns per row, which is why the first two items of a fresh page are marked as the
        // top row.
        mBinding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rvList.setAdapter(mAdapter);

        // Starts the first load with sort type 0 and highlights the composite tab.
        selectComposite();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void checkListEmpty() {
        if(mBinding!=null){
            if(ViewUtil.isVisible(mBinding.includeEmptyList.llEmptyList)){
                refreshData(true);
            }

        }

    }

    /**
     * Reloads page 1 with the current sort, and clears the layout's no-more-data state so
     * load-more works again.
     */
    private void refreshData(boolean showLoading){
        mBinding.refreshLayout.resetNoMoreData();
        mApiParams.pageNum = 1L;
        if (showLoading) {
            showLoadingDialog();
        }
        setApiSortParam(this.mSortType);
        getPrdList(true,false);
    }

    /**
     * Both sort fields are first set to empty strings, so a type outside 0 to 5 sends empty sort
     * fields while still being stored in mSortType. For example, type 2 gives sortName "price" and
     * sortType "asc".
     */
    private void setApiSortParam(int sortType) {
        mApiParams.sortName = "";
        mApiParams.sortType = "";
        switch (sortType) {
            case 0://综合
                mApiParams.sortName = "combine";
                mApiParams.sortType = "desc";// asc（升序）、desc（降序）
                break;
            case 1://价格降序
                mApiParams.sortName = "price";
                mApiParams.sortType = "desc";// asc（升序）、desc（降序）
                break;
            case 2: //价格升序
                mApiParams.sortName = "price";
                mApiParams.sortType = "asc";// asc（升序）、desc（降序）
                break;
            case 3://购买数量降序
                mApiParams.sortName = "volume";
                mApiParams.sortType = "desc";// asc（升序）、desc（降序）
                break;
            case 4://购买数量升序
                mApiParams.sortName = "volume";
                mApiParams.sortType = "asc";// asc（升序）、desc（降序）
                break;
            case 5://新品降序
                mApiParams.sortName = "newCommodity";
                mApiParams.sortType = "desc";// asc（升序）、desc（降序）
                break;
        }
        mApiParams.id = id;
        // onClick reads this stored value to decide which direction the price or sales tab
        // switches to next.
        this.mSortType = sortType;
    }

    /**
     * Only a failed or empty first page swaps the grid for the empty view; an empty later page
     * keeps the rows already shown.
     */
    private void showEmptyDataView() {
        if (1L == mApiParams.pageNum) {
            ViewUtil.goneViews(mBinding.rvList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
    }

    private List<ItemView> getSelfViewItems(List<CloudsBuyData.GoodsListInfo> goodsList) {
        List<ItemView> itemList = new ArrayList<>();
        for (int i=0;i<goodsList.size();i++) {
            itemList.add(new CloudsBuyListViewHolder(goodsList.get(i), getContext()));
        }
        return itemList;
    }

    /**
     * The cast works because GridLayoutManager extends LinearLayoutManager; the offset call pins
     * item 0 to the very top edge.
     */
    private void scrollRvTop() {
        mBinding.rvList.scrollToPosition(0);
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mBinding.rvList.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(0, 0);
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
        // The spinner is closed at once, and page 1 is reloaded without the base loading dialog
        // only when a network is found.
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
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
                // The page number is raised before the check. With mTotalPage 3 and page 3 shown,
                // it becomes 4, which is more than 3, so no request is made and the layout shows
                // no more data.
                mApiParams.pageNum++;
                if (mApiParams.pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.refreshLayout.finishLoadMore();
                    // false, true makes getDataSuccess append the new page instead of replacing
                    // the list.
                    getPrdList(false,true);
                }
            }
        });

        mBinding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if(mLayoutManager instanceof GridLayoutManager){
                    int mPosition = ((GridLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                    // While scrolling up, the button shows only once the first visible item is
                    // past position 1, beyond the two items of the first row. While scrolling down
                    // or sideways, it hides only at position 0.
                    if (dy < 0) {
                        mBinding.ivScrollTop.setVisibility(mPosition > 1 ? View.VISIBLE : View.GONE);

                    } else {
                        mBinding.ivScrollTop.setVisibility(mPosition == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
        mBinding.rvList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Hides the keyboard on each touch-down in the list; returning the default result
                // leaves scrolling and item clicks to the list.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtil.hideKeyboard(mBinding.rvList);
                }
                return super.onInterceptTouchEvent(rv, e);
            }
        });
    }

    private void selectComposite(){
        sortPrdList(0);
        // The chosen tab is red, the others are 0xFF666666 grey, and both arrow icons go back to
        // the neutral image.
        mBinding.tvSearchTypeComposite.setTextColor(Color.RED);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectNewPrd(){
        sortPrdList(5);
        mBinding.tvSearchTypeNewPrd.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * Price ascending is sort type 2; the price arrow shows ascending while the sales arrow is
     * reset.
     */
    private void selectPriceAsc(){
        sortPrdList(2);
        mBinding.tvSearchTypePrice.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * Price descending is sort type 1; the price arrow shows descending.
     */
    private void selectPriceDesc(){
        sortPrdList(1);
        mBinding.tvSearchTypePrice.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * Sales ascending is sort type 4.
     */
    private void selectSaleAsc(){
        sortPrdList(4);
        mBinding.tvSearchTypeSale.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * Sales descending is sort type 3.
     */
    private void selectSaleDesc(){
        sortPrdList(3);
        mBinding.tvSearchTypeSale.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    private void sortPrdList(int type) {
        // 0默认 1价格降序 2价格升序 3销量降序 4销量升序 5新品
        mBinding.refreshLayout.resetNoMoreData();
        mApiParams.pageNum = 1L;
        // With no network nothing is requested and mSortType keeps its old value, though the
        // calling select method still recolours the tabs.
        if (PlatformUtil.checkNetworkIsOk()) {
            showLoadingDialog();
            setApiSortParam(type);
            getPrdList(true,false);
        }
    }

    @Override
    public void onClick(View v) {
        int selectId = v.getId();
        if(selectId==mBinding.tvSearchTypeComposite.getId()){
            // Each tab checks for a fast double click on its own view id before it acts.
            if (ButtonUtil.isFastDoubleClick(selectId)) {
                return;
            }
            selectComposite();
        }else if(selectId==mBinding.tvSearchTypeNewPrd.getId()){
            if (ButtonUtil.isFastDoubleClick(selectId)) {
                return;
            }
            selectNewPrd();
        }else if(selectId==mBinding.llSearchTypePrice.getId()){
            if (ButtonUtil.isFastDoubleClick(selectId)) {
                return;
            }
            // Price toggles: any state other than 2 goes to ascending, and 2 goes to descending,
            // so taps run ascending, descending, ascending.
            if(this.mSortType==2){
                selectPriceDesc();
            }else{
                selectPriceAsc();
            }
        }else if(selectId==mBinding.llSearchTypeSale.getId()){
            if (ButtonUtil.isFastDoubleClick(selectId)) {
                return;
            }
            // Sales starts the other way round: any state other than 3 goes to descending, and 3
            // goes to ascending.
            if(this.mSortType==3){
                selectSaleAsc();
            }else{
                selectSaleDesc();
            }
        }
    }

    /**
     * refreshList shows the application-wide loading dialog. isLoadMore is saved in the parameters
     * so the response handler knows whether to append or replace.
     */
    private void getPrdList(boolean refreshList,boolean isLoadMore) {
        if (refreshList) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        mApiParams.isLoadMore = isLoadMore;
        mSearchPrdPresenter.getData(1,mApiParams);
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // The dialog is dismissed before the result is read, so it closes whether the page is
        // empty or not.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        // The result is cast to SearchSelfPrdModel and turned into goods rows together with the
        // total count.
        SearchSelfPrdModel selfPrdModel = (SearchSelfPrdModel) data;
        CloudsBuyData cloudsBuyData = SearchPrdModelToData.cloudsBuyModelToData(selfPrdModel.getRecords(), selfPrdModel.getTotal());
        if (cloudsBuyData == null || ListUtil.isEmpty(cloudsBuyData.goodsList)) {
            showEmptyDataView();
        } else {
            List<CloudsBuyData.GoodsListInfo> goodsList = cloudsBuyData.goodsList;
            // Ceiling division of the total by the page size: a total of 25 gives (24 / 10) + 1 =
            // 3 pages, and a total of 20 gives (19 / 10) + 1 = 2 pages.
            this.mTotalPage = ((ParseUtil.parseLong(cloudsBuyData.getTotalCount()) - 1L) / mPageSize) + 1L;
            if(mApiParams.isLoadMore){
                mAdapter.addData(goodsList);
            }else{
                if(goodsList.size()>0){
                    // The first two rows of a fresh list are flagged as the grid's top row,
                    // matching the two columns, and a single item gets just one flag.
                    goodsList.get(0).isGridTopItem=true;
                    if(goodsList.size()>1){
                        goodsList.get(1).isGridTopItem=true;
                    }
                    // A fresh or re-sorted list goes back to the top so the new first page is in
                    // view.
                    mBinding.rvList.scrollToPosition(0);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mBinding.rvList.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                mAdapter.setList(goodsList);
            }

            // Any non-empty page brings the grid back and hides the empty view, including after an
            // earlier empty first page.
            ViewUtil.showViews(mBinding.rvList);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
        }
    }


    @Override
    public void onError(final int errorStatus) {
        // Both animations are ended with a failure result, since either a refresh or a load-more
        // may have been running.
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.refreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        showEmptyDataView();
        // After a failed load-more, the page counter steps back so the next load-more asks for the
        // same page again. A value of 1 is left as it stands, since page 1 is never a load-more.
        if (mApiParams.pageNum > 1) {
            mApiParams.pageNum = mApiParams.pageNum - 1;
        }
    }
}
