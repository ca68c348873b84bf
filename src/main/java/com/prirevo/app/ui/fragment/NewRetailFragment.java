/*
 * Shows a paged list of retail products for one category under a banner header, loading pages
 * through a presenter that calls back into getDataSuccess or onError. searchPrdList records in the
 * shared isLoadMore flag whether a request appends a page. The callbacks use that flag, pageNum
 * and mTotalPage to clear or append rows and to roll back a failed page. Pull-to-refresh resets to
 * page 1, and load-more advances a page until the computed total is passed. A recharge event from
 * EventBus only sets a flag, and the reload runs once later, when the fragment resumes or changes
 * visibility with a network connection.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.bean.msg.RechargeSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.NewRetailPrdListPresenter;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.adapter.NewRetailAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.view.AutoRatioImage;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewRetailFragment extends LazyFragment implements IAppStringContract.IView {

    private FamiliarRecyclerView rvNewRetailPrdList;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    private AppCompatImageView ivScrollTop;
    private NewRetailAdapter mAdapter;
    private View bannerView;
    private String categoryId;
    private IAppStringContract.IPresenter mNewRetailPrdListPresenter;
    /**
     * Rows requested per page, and the divisor that turns the server's total record count into
     * mTotalPage.
     */
    private static final long PAGE_SIZE = 10;
    /**
     * 1-based page index sent with each request. onLoadMore increments it before a load-more
     * request, and onError decrements it again if that request fails.
     */
    private long pageNum = 1;
    /**
     * 总页数
     */
    private long mTotalPage = 1;
    /**
     * True while the latest request appends a page rather than replacing the list. searchPrdList
     * sets it, and both presenter callbacks read it.
     */
    private boolean isLoadMore;
    /**
     * 充值成功后需要重新请求列表数据
     */
    private boolean hasRefreshApis4RechargeSuccess;

    /**
     * When categoryId is left null or empty, searchPrdList substitutes a fixed default id.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_new_retail_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Registered here and unregistered in onDestroyView, so recharge events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        mNewRetailPrdListPresenter = new NewRetailPrdListPresenter(this);
        rvNewRetailPrdList = (FamiliarRecyclerView) view.findViewById(R.id.rvNewRetailPrdList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvNewRetailPrdList);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ivScrollTop = (AppCompatImageView) view.findViewById(R.id.ivScrollTop);
        llEmptyList = (LinearLayout) view.findViewById(R.id.llEmptyList);
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_200), 0, 0);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        return view;
    }

    @Override
    protected void initData() {
        mAdapter = new NewRetailAdapter();
        rvNewRetailPrdList.setAdapter(mAdapter);

        // Inflated without a parent because the list attaches it itself as a header view at the
        // end of this method.
        bannerView = LayoutInflater.from(getContext()).inflate(R.layout.vh_new_retail_banner_item, null, false);
        //隐藏更新成等级的View
        ViewUtil.goneViews(bannerView.findViewById(R.id.flUpdateUserLevel));
        AppCompatImageView ivUserHeader = (AppCompatImageView) bannerView.findViewById(R.id.ivUserHeader);
        AutoRatioImage imgBanner = (AutoRatioImage) bannerView.findViewById(R.id.banner_new_retail);
        // The current user's avatar is loaded once here and cropped to a circle, with a default
        // drawable supplied.
        GlideUtil.loadCircle(getContext(), TCUserMgr.getInstance().getAvatar(), ivUserHeader, R.drawable.bg_default_user_icon);
        imgBanner.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                // Opening the recharge screen is skipped when there is no network.
                if (PlatformUtil.checkNetworkIsOk()) {
                    ARouterUtils.navigation("/app/yyl/NewRetailRechargeActivity");
                }
            }
        });
        rvNewRetailPrdList.addHeaderView(bannerView);

        // The first load shows the loading dialog and starts from page 1, the field's initial
        // value.
        refreshList(true);
    }

    /**
     * Does not reset pageNum itself, so callers that want the first page set pageNum to 1
     * beforehand, as onRefresh and checkRefreshApis do.
     */
    private void refreshList(boolean needShowLoading) {
        searchPrdList(needShowLoading, false);
    }

    private void searchPrdList(boolean needShowLoading, boolean isLoadMore) {
        if (needShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        this.isLoadMore = isLoadMore;
        // A null or empty categoryId is replaced by a fixed default id, and page number and size
        // are sent as decimal strings.
        mNewRetailPrdListPresenter.getData(3,
                TextUtils.isEmpty(categoryId) ? "264" : categoryId,
                String.valueOf(pageNum),
                String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onError(int requestType) {
        // Both finish calls run because either a refresh or a load-more may have started the
        // failed request, and false marks the gesture as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        showEmptyDataView();
        // Undoes the increment made by onLoadMore so the next load-more asks for the same page
        // again. For example, if page 3 fails, pageNum returns to 2 and the next pull requests 3.
        if (isLoadMore) {
            pageNum--;
        }
    }

    private void showEmptyDataView() {
        // The empty state appears only on page 1 with no rows in the adapter, so a failed or empty
        // later page leaves loaded products visible.
        if (1 == pageNum && null != mAdapter && ListUtil.isEmpty(mAdapter.getData())) {
            ViewUtil.showViews(llEmptyList);
            ViewUtil.goneViews(ivScrollTop);
        }
    }

    @Override
    public void getDataSuccess(Object object, int requestType) {
        dismissLoadingDialog();
        SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) object;
        // On refresh the rows are cleared first so the new first page replaces the old list, while
        // load-more keeps them.
        if (!isLoadMore) {
            //刷新数据
            mAdapter.clear();
        }

        // Ceiling division of the total by PAGE_SIZE. Total 25 gives 24/10+1 = 3 pages and total
        // 10 gives 1. Total 0 gives -1/10+1 = 1, because Java integer division truncates toward
        // zero.
        mTotalPage = (ParseUtil.parseLong(searchSelfPrdModel.getTotal()) - 1) / PAGE_SIZE + 1;
        if (ListUtil.isNotEmpty(searchSelfPrdModel.getRecords())) {
            ViewUtil.goneViews(llEmptyList);
            mAdapter.addAll(searchSelfPrdModel.getRecords());
        } else {
            // An empty refresh has just cleared the adapter, so the empty view shows. An empty
            // load-more page shows nothing because pageNum is above 1.
            showEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first call jumps to the top, and scrollToPositionWithOffset then aligns the
                // first item flush with the list's top edge.
                rvNewRetailPrdList.scrollToPosition(0);
                ((LinearLayoutManager) rvNewRetailPrdList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });

        rvNewRetailPrdList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The scroll-to-top image is managed only while the empty-state layout is not
                    // visible.
                    boolean isNeedShowScrollTopImg = llEmptyList.getVisibility() != View.VISIBLE;
                    if (isNeedShowScrollTopImg) {
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Moving up shows the image only past position 1, while moving down hides
                        // it only at position 0. So with position 1 first visible, it is hidden
                        // when moving up but shown when moving down.
                        if (dy < 0) {
                            //上滑
                            ivScrollTop.setVisibility(firstVisibleItemPosition > 1 ? View.VISIBLE : View.GONE);
                        } else {
                            //下滑
                            ivScrollTop.setVisibility(firstVisibleItemPosition == 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation at once instead of waiting for the response, then
                // reloads page 1 without the loading dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                pageNum = 1;
                refreshList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the check, so past the last page no request is sent
                // and the layout is told there is no more data. With mTotalPage 3, for example,
                // pageNum 4 stops loading and stays 4 until a refresh resets it.
                pageNum++;
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The load-more indicator ends before the request is sent, and the appended
                    // rows arrive later through getDataSuccess.
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment also runs a pending post-recharge reload.
        checkRefreshApis();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRefreshApis();
    }

    private void checkRefreshApis() {
        // The flag is cleared before reloading so each recharge causes one reload. Without a
        // connection the flag stays set and is checked again on the next resume or visibility
        // change.
        if (hasRefreshApis4RechargeSuccess && AliUtil.isNetworkConnected()) {
            hasRefreshApis4RechargeSuccess = false;
            pageNum = 1;
            refreshList(true);
        }
    }

    @Subscribe
    public void onEventRechargeSuccess(RechargeSuccessEvent eventBean) {
        // Only a flag is set here, and the reload waits for checkRefreshApis on the next onResume
        // or onHiddenChanged.
        if (eventBean != null) {
            hasRefreshApis4RechargeSuccess = true;
        }
    }
}
