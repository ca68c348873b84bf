/*
 * Shows a paged promotion list in a lazily loaded fragment, with pull-to-refresh, load-more and a
 * banner header above the rows. initData builds the list and starts the first load. A refresh and
 * the load-more listener both go through getPrdList, which moves the shared PageNumBean and asks
 * the presenter for request type 3. getDataSuccess posts the first record's title on the EventBus,
 * builds the banner once per refresh, keeps only themes that have products, and replaces or
 * appends rows. onError ends the refresh and load-more states and rolls back the page index.
 */
package com.prirevo.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.ActPromotionBannerInfo;
import com.prirevo.app.bean.HomeActPromotionBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.RefreshTitleEvent;
import com.prirevo.app.contract.ActPromotionListPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.ActPromotionListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.view.ActPromotionBannerView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 促销商品列表-分页
 */
public class ActPromotionListFragment extends LazyFragment implements IAppStringContract.IView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvCommonList;
    /**
     * Shared paging state: pageIndex, pageSize, the total page count and the isLoadMore flag,
     * which getDataSuccess reads to choose between replacing and appending rows.
     */
    private PageNumBean mPageNumBean;
    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mActPromotionListPresenter;

    private LinearLayout llEmptyList;
    private ActPromotionListAdapter mAdapter;

    private AppCompatImageView ivScrollTop;
    private ActPromotionBannerView mBannerView;

    /**
     * Banner entries for the current refresh. refreshList clears this list, so the banner is
     * rebuilt only by the first successful response after each refresh.
     */
    private List<ActPromotionBannerInfo> bannerUrls = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_act_promotion_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        mActPromotionListPresenter = new ActPromotionListPresenter(this);
        rvCommonList = rootView.findViewById(R.id.rvCommonList);
        ConstraintLayout clActivityContent = rootView.findViewById(R.id.clActivityContent);
        clActivityContent.setBackgroundColor(Color.WHITE);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommonList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        // Top padding moves the empty-state view down by the sw_px_200 dimension.
        llEmptyList.setPadding(0,ResourceUtil.getPx(R.dimen.sw_px_200),0,0);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void initData() {
        ViewUtil.showViews(rvCommonList);
        mPageNumBean = new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvCommonList.setLayoutManager(layoutManage);
        mAdapter = new ActPromotionListAdapter();
        rvCommonList.setAdapter(mAdapter);

        // The banner is attached as an adapter header, so it scrolls together with the promotion
        // rows.
        mBannerView = new ActPromotionBannerView(getContext());
        mAdapter.removeHeaderView(mBannerView);
        mAdapter.addHeaderView(mBannerView);

        // The first load shows the loading dialog. Later refreshes pass false and load silently.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop,rvCommonList);
    }

    private void refreshList(boolean showLoadingDialog) {
        bannerUrls.clear();
        getPrdList(showLoadingDialog, false);
    }

    /**
     * isLoadmore decides whether PageNumBean advances through loadMore or resets to the first
     * page. The resulting index and size are sent to the presenter as strings under request type
     * 3.
     */
    private void getPrdList(boolean showLoadingDialog, boolean isLoadmore) {
        if (showLoadingDialog) LibApplication.getInstance().showLoadingDialog(getContext());
        if (isLoadmore) mPageNumBean.loadMore();
        else mPageNumBean.reset();
        mActPromotionListPresenter.getData(3, String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int errorCode) {
        // Both finish calls pass false because this one callback handles a failed refresh as well
        // as a failed load-more.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
        // On error -3 after paging past page 1 the index is stepped back so the next load-more
        // retries the same page; e.g. index 3 becomes 2, then onLoadMore raises it to 3 again.
        if (errorCode == -3 && mPageNumBean.pageIndex > 1) mPageNumBean.pageIndex--;
    }

    /**
     * The empty view and the hidden scroll-top button apply only while on page 1. An empty or
     * failed later page leaves the rows already loaded on screen.
     */
    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(llEmptyList);
            ViewUtil.goneViews(ivScrollTop);
        }
    }

    @Override
    public void getDataSuccess(Object beanObj, int dataType) {
        dismissLoadingDialog();
        HomeActPromotionBean actPromotionBean = (HomeActPromotionBean) beanObj;
        // The total is stored before the records are checked, so the next noMoreData check in
        // onLoadMore uses the latest count.
        mPageNumBean.setTotalPage(actPromotionBean.getTotal());
        if (ListUtil.isNotEmpty(actPromotionBean.getRecords())) {
            // Only the first record is read. Its title, when non-empty, is broadcast as a
            // RefreshTitleEvent.
            HomeActPromotionBean.RecordsBean recordsBean = actPromotionBean.getRecords().get(0);
            String title = recordsBean.getTitle();
            if (!TextUtils.isEmpty(title)){
                EventBus.getDefault().post(new RefreshTitleEvent(title));
            }
            String sliders = recordsBean.getSliders();
            //banner
            if (ListUtil.isEmpty(bannerUrls)){
                if (!TextUtils.isEmpty(sliders)){
                   String[] sliderList = sliders.split(";");
                    for (String s : sliderList) {
                        bannerUrls.add(new ActPromotionBannerInfo(s));
                    }
                }
                mBannerView.setBanner(bannerUrls);
            }

            List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean> activityProductsThemePO = recordsBean.getActivityProductsThemePO();

            List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean> actPrdSpecialList = new ArrayList<>();
            if (ListUtil.isNotEmpty(activityProductsThemePO)) {
                for (int i = 0; i < activityProductsThemePO.size(); i++) {
                    HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean activityProductsThemePOBean = activityProductsThemePO.get(i);
                    //过滤商品空的特卖条
                    if (ListUtil.isNotEmpty(activityProductsThemePOBean.getProducts())) {
                        actPrdSpecialList.add(activityProductsThemePOBean);
                    }
                }
            }

            if (ListUtil.isNotEmpty(actPrdSpecialList)) {
                ViewUtil.goneViews(llEmptyList);
                // PageNumBean.isLoadMore, set by getPrdList, chooses between appending this page
                // and replacing the whole list.
                if (mPageNumBean.isLoadMore) mAdapter.addData(actPrdSpecialList);
                else mAdapter.setList(actPrdSpecialList);
            } else {
                // A response with no product-bearing themes shows the empty view, but only when on
                // page 1.
                checkShowEmptyDataView();
            }
        } else checkShowEmptyDataView();
    }


    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled and the refresh animation is closed at once. Data is
                // reloaded silently only when AliUtil reports a network connection; offline, the
                // current list stays.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) refreshList(false);
            }
        });


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before noMoreData, so the check concerns the page about to
                // be requested. When it reports no more data, the footer switches to its
                // no-more-data state and no request is sent.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The load-more footer is closed right away; the new rows arrive later through
                    // getDataSuccess.
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }

}
