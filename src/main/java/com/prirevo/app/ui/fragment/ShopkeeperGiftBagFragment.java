/*
 * Lists shopkeeper gift-bag products for one category in a FamiliarRecyclerView, ten per page,
 * below a banner header that routes to an upgrade screen when tapped. Refreshes reset pageNum to
 * 1, and searchPrdList asks ShopkeeperGiftBagPrdListPresenter for a page, recording in isLoadMore
 * whether the answer should replace or extend the list. getDataSuccess computes mTotalPage from
 * the returned total, which the load-more listener checks before requesting the next page, and
 * onError steps pageNum back after a failed load-more. llEmptyList is shown only when page 1
 * leaves the list empty.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.ShopkeeperGiftBagPrdListPresenter;
import com.prirevo.app.ui.adapter.ShopkeeperGiftBagAdapter;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.view.AutoRatioImage;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 类功能描述:店主礼包商品列表
 */
public class ShopkeeperGiftBagFragment extends LazyFragment implements IAppStringContract.IView {

    private IAppStringContract.IPresenter mShopkeeperGiftBagPrdListPresenter;
    /**
     * Page size sent with each request and the divisor in the total-page calculation.
     */
    private static final long PAGE_SIZE = 10;
    /**
     * 1-based index of the page last requested.
     */
    private long pageNum = 1;
    /**
     * Stays 1 until the first response computes it.
     */
    private long mTotalPage = 1;
    private ShopkeeperGiftBagAdapter mAdapter;
    private FamiliarRecyclerView rvFragmentCommonPrdList;
    private AppCompatImageView ivScrollTop;

    private String categoryId = "";

    /**
     * Set per request; getDataSuccess reads it to decide whether to clear, and onError to decide
     * whether to step back.
     */
    private boolean isLoadMore;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private View bannerView;

    /**
     * The category id travels in the arguments bundle that initViews reads back; a fragment
     * created any other way has null arguments there.
     */
    public static ShopkeeperGiftBagFragment newInstance(String categoryId) {
        ShopkeeperGiftBagFragment fragment = new ShopkeeperGiftBagFragment();
        Bundle args = new Bundle();
        args.putString("key_category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_shopkeeper_gift_bag;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @NonNull View rootView) {
        categoryId = getArguments().getString("key_category_id");
        mShopkeeperGiftBagPrdListPresenter = new ShopkeeperGiftBagPrdListPresenter(this);
        rvFragmentCommonPrdList = rootView.findViewById(R.id.rvFragmentCommonPrdList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvFragmentCommonPrdList);
        ViewUtil.showViews(rvFragmentCommonPrdList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        //设置向上滚动是否加载更多，默认true
        mRefreshLayout.setEnableAutoLoadMore(true);
        //开启下拉刷新
        mRefreshLayout.setEnableRefresh(true);
        //开启上拉加载更多
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        mAdapter = new ShopkeeperGiftBagAdapter();
        rvFragmentCommonPrdList.setAdapter(mAdapter);
        // A new banner view is inflated and added as the list's header, so it sits above the first
        // product.
        bannerView = LayoutInflater.from(getContext()).inflate(R.layout.vh_shopkeeper_gift_bag_banner_item, null, false);
        AutoRatioImage ivGiftBagBanner = bannerView.findViewById(R.id.banner_shopkeeper_gift_bag);
        ivGiftBagBanner.setImageUrl(R.drawable.banner_shopkeeper_gift_bag_v5, DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ivGiftBagBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtils.navigation("/app/yyl/UpdateToShopkeeperActivity");
            }
        });
        rvFragmentCommonPrdList.removeHeaderView(bannerView);
        rvFragmentCommonPrdList.addHeaderView(bannerView);
        // The first load shows the loading dialog.
        refreshList(true);
    }

    private void refreshList(boolean showLoading) {
        // resetNoMoreData clears an earlier end-of-list state so pull-up works again from page 1.
        pageNum = 1;
        mRefreshLayout.resetNoMoreData();
        searchPrdList(showLoading, false);
    }

    private void searchPrdList(boolean showLoading, boolean loadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        isLoadMore = loadMore;
        // Flag 3 plus category, page and size; no sort or keyword is sent.
        mShopkeeperGiftBagPrdListPresenter.getData(3, categoryId,
                String.valueOf(pageNum), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onError(int apiFlag) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        showEmptyDataView();
        // Only a failed load-more is undone: pageNum 3 fails and drops to 2, so the next pull-up
        // retries page 3.
        if (isLoadMore && pageNum > 1) {
            pageNum--;
        }
    }

    private void showEmptyDataView() {
        //首页加载无数据或全部数据为空
        if (1 == pageNum) {
            // The empty view appears only if nothing is listed yet, so a failed refresh keeps old
            // rows visible.
            if (mAdapter != null && ListUtil.isEmpty(mAdapter.getData())) {
                ViewUtil.showViews(llEmptyList);
            }
        }
    }

    @Override
    public void getDataSuccess(Object dataBean, int apiFlag) {
        dismissLoadingDialog();
        SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) dataBean;
        // A refresh clears old rows before anything is added, so an empty first page leaves the
        // adapter empty and lets showEmptyDataView show llEmptyList.
        if (!isLoadMore) {
            mAdapter.clear();
        }
        // Rounds up: a total of 25 gives 24/10+1 = 3 pages, 10 gives 1, and 0 gives -1/10+1 = 1
        // because Java integer division truncates toward zero.
        mTotalPage = (ParseUtil.parseLong(searchSelfPrdModel.getTotal()) - 1) / PAGE_SIZE + 1;
        List<SearchSelfPrdModel.RecordsBean> prdList = searchSelfPrdModel.getRecords();
        if (ListUtil.isNotEmpty(prdList)) {
            // Hides the empty view left by an earlier empty result.
            ViewUtil.goneViews(llEmptyList);
            mAdapter.addAll(searchSelfPrdModel.getRecords());
        } else {
            showEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvFragmentCommonPrdList.scrollToPosition(0);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvFragmentCommonPrdList.getLayoutManager();
                // The plain scroll jumps to the top, then the offset call pins position 0 flush
                // with the top edge; the cast requires a LinearLayoutManager.
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });

        rvFragmentCommonPrdList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Scrolling up shows the button only when the first visible position is above
                    // 1; scrolling down shows it whenever position 0 is not first.
                    if (dy < 0) {
                        ivScrollTop.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ivScrollTop.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched back on and the refresh animation ended at once, then page
                // 1 is fetched without the dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the check: with mTotalPage 3 and pageNum 3 it becomes 4 and no
                // request is made.
                pageNum++;
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //结束加载更多
                    mRefreshLayout.finishLoadMore();
                    // Fetches the next page in append mode without the loading dialog.
                    searchPrdList(false, true);
                }
            }
        });
    }

}
