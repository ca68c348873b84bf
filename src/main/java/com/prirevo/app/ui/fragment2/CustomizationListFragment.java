/*
 * Shows products in a two-column grid with a banner header above, with pull-to-refresh and
 * load-more paging. Every page load sends two presenter requests, flag 3 for the product page and
 * flag 4 for the banner, and getDataSuccess and onError branch on these flags and on the error
 * codes -3 and -4. mPageNumBean tracks the page index and whether a result is appended or replaces
 * the list. On a fresh list the first two records are marked as top grid items.
 */
package com.prirevo.app.ui.fragment2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.CustomizationListPresenter;
import com.prirevo.app.ui.adapter2.CustomizationListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.view.CustomizationBannerView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomizationListFragment extends LazyFragment implements IAppStringContract.IView {
    private CustomizationListAdapter mAdapter;
    private IAppStringContract.IPresenter mCustomizationListPresenter;

    private PageNumBean mPageNumBean;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvCustomizationList;
    private LinearLayout llEmptyList;
    private AppCompatImageView ivScrollTop;
    private CustomizationBannerView mBannerView;
    private List<PrdListTopBannerBean> bannerUrls = new ArrayList<>();
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // The presenter is created here, before initData, because initData starts requests through
        // it.
        mCustomizationListPresenter = new CustomizationListPresenter(this);
        rvCustomizationList = view.findViewById(R.id.rvCustomizationList);
        ConstraintLayout clActivityContent = view.findViewById(R.id.clActivityContent);
        clActivityContent.setBackgroundColor(Color.WHITE);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCustomizationList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        // The empty view gets top padding from a dimension resource so its content sits lower in
        // the page.
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_160), 0, 0);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void initData() {
        //逻辑处理
        mPageNumBean = new PageNumBean(500L);

        rvCustomizationList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new CustomizationListAdapter();
        rvCustomizationList.setAdapter(mAdapter);
        mBannerView = new CustomizationBannerView(getContext());
        // Removing before adding keeps the banner from being attached as a header more than once.
        mAdapter.removeHeaderView(mBannerView);
        mAdapter.addHeaderView(mBannerView);
        refreshList(true);

        AliUtil.showScrollTopImageView4Grid(ivScrollTop, rvCustomizationList);
    }

    /**
     * 刷新列表与轮播
     */
    private void refreshList(boolean showLoadingDialog) {
        // Banner data is dropped before every full reload so a new banner reply starts from an
        // empty list.
        bannerUrls.clear();
        getPrdList(showLoadingDialog, false);
    }

    private void getPrdList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Each call, load-more included, sends both the page request (flag 3) and a banner request
        // (flag 4).
        getPrdList();
        mCustomizationListPresenter.getData(4);
    }

    @Override
    public void onError(int errorCode) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // -3 is the page failure: it closes the loading dialog, shows the empty view on page 1 and
        // steps the page back.
        if (errorCode == -3) {
            dismissLoadingDialog();
            checkShowEmptyDataView();
            if (mPageNumBean.pageIndex > 1L) {
                // pageIndex is stepped back so the failed page is asked for again, never dropping
                // below 1 here.
                mPageNumBean.pageIndex--;
            }
        } else if (errorCode == -4) {
           // -4 is the banner failure: the banner view is given an empty list together with the
           // empty view.
           bannerUrls.clear();
           mBannerView.setBanner(bannerUrls, llEmptyList);
        }

    }

    private void checkShowEmptyDataView() {
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.showViews(llEmptyList);
            // On page 1 the scroll-to-top button is hidden together with the grid.
            ViewUtil.goneViews(ivScrollTop, rvCustomizationList);
        }
    }


    private void getPrdList(){
        // Page index and size are sent as strings, read after the counter was updated by
        // getPrdList(boolean, boolean).
        mCustomizationListPresenter.getData(3, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void getDataSuccess(Object data, int flag) {
        if(flag == 4) {
            bannerUrls.clear();
            // bannerUrls is replaced by the list ListUtil.addAll returns, not only filled in
            // place.
            bannerUrls = ListUtil.addAll(bannerUrls, (List<PrdListTopBannerBean> )data);
            mBannerView.setBanner(bannerUrls, llEmptyList);
        }
        if (flag == 3) {
            // Only the page reply closes the loading dialog, so a banner reply arriving first
            // leaves it open.
            dismissLoadingDialog();
            SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) data;
            List<SearchSelfPrdModel.RecordsBean> listPrd = searchSelfPrdModel.getRecords();
            if (!ListUtil.isEmpty(listPrd)) {
                // The total is stored before the rows are placed so the next noMoreData() check
                // uses it.
                mPageNumBean.setTotalPage(searchSelfPrdModel.getTotal());
                ViewUtil.goneViews(llEmptyList);
                ViewUtil.showViews(rvCustomizationList);
                //设置头尾间距
                if(mPageNumBean.isLoadMore){
                    mAdapter.addData(listPrd);
                }else{
                    // Both cells of the first grid row are marked: 1 record marks only index 0, 5
                    // records mark indexes 0 and 1.
                    if (listPrd.size() > 0) {
                        listPrd.get(0).setGridTopItem(true);
                        if (listPrd.size() > 1) {
                            listPrd.get(1).setGridTopItem(true);
                        }
                    }
                    mAdapter.setList(listPrd);
                }
            } else {
               // An empty page shows the empty view only on page 1; later pages keep the rows
               // already loaded.
               checkShowEmptyDataView();
            }
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.finishRefresh();
            // The header is closed at once, but the reload only starts when a network is present.
            if (AliUtil.isNetworkConnected()) {
                refreshList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageIndex is bumped before noMoreData() is checked, so the check concerns the page
            // about to be fetched.
            mPageNumBean.pageIndex++;
            if (mPageNumBean.noMoreData()) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
                getPrdList(false, true);
            }
        });
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_customization_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
