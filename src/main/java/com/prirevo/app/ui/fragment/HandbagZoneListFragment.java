/*
 * Shows one category's products in a two-column grid, loading them page by page through
 * HandbagPrdListPresenter and switching between the grid and an empty placeholder. initViews reads
 * the category and finds the views, initData attaches the adapter and loads the first page, and
 * initListener wires load-more, which advances mPageNumBean before getPrdList asks for the next
 * page. getDataSuccess replaces or appends rows depending on mPageNumBean.isLoadMore, while
 * onError shows the placeholder and rolls back the page index. The hosting HandbagZoneFragment
 * calls refreshData on pull-to-refresh and checkListEmpty on tab selection.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.HandbagPrdListPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.HandbagZoneListAdapter;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HandbagZoneListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private SmartRefreshLayout mRefreshLayout;
    private IAppStringContract.IPresenter mHandbagPrdListPresenter;
    private String mCategoryId;
    private RecyclerView rvHandbagPrdList;
    private PageNumBean mPageNumBean;
    private HandbagZoneListAdapter mAdapter;
    private FrameLayout flRefreshEmptyData;
    private LinearLayout llEmptyList;
    private AppCompatImageView ivScrollTop;



    /**
     * Stores the category id under key_category_id, which initViews reads back.
     */
    public static HandbagZoneListFragment newInstance(String categotyId) {
        HandbagZoneListFragment fragment = new HandbagZoneListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("key_category_id", categotyId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_handbag_zone_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        mCategoryId = getArguments().getString("key_category_id");
        mPageNumBean = new PageNumBean();
        mHandbagPrdListPresenter = new HandbagPrdListPresenter( this);

        rvHandbagPrdList = rootView.findViewById(R.id.rvHandbagPrdList);
        flRefreshEmptyData = rootView.findViewById(R.id.flRefreshEmptyData);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        // The empty layout starts visible, padded down, until the first non-empty page hides it.
        ViewUtil.showViews(llEmptyList);
        llEmptyList.setPadding(0,ResourceUtil.getPx(R.dimen.sw_px_50),0,0);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);

        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh is disabled here; the host's own refresh layout calls refreshData
        // instead.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);






        return rootView;
    }


    @Override
    protected void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvHandbagPrdList.setLayoutManager(gridLayoutManager);
        mAdapter = new HandbagZoneListAdapter(mCategoryId);
        rvHandbagPrdList.setAdapter(mAdapter);

        // The first load shows the loading dialog.
        refreshData(true);


    }

    /**
     * Clears the no-more-data state that load-more may have set, so paging can resume, then
     * reloads from the first page.
     */
    public void refreshData(boolean showLoading){
        mRefreshLayout.resetNoMoreData();
        getPrdList(showLoading, false);
    }

    @Override
    public void checkListEmpty() {
        if (ViewUtil.isVisible(flRefreshEmptyData)){
            refreshData(true);
        }

    }


    private void getPrdList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        // Load-more keeps the page bean where onLoadMore moved it, and any other request resets it
        // to the first page.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // Request code 3 tags the result that getDataSuccess handles; page index and page size are
        // sent as strings.
        mHandbagPrdListPresenter.getData(3,mCategoryId, String.valueOf(mPageNumBean.pageIndex),
                String.valueOf( mPageNumBean.pageSize));
    }

    @Override
    public void onError(int requestCode) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
        if (requestCode == -3) {
            // Rolls back the page index that onLoadMore advanced, but never below the first page.
            if (mPageNumBean.pageIndex > 1L) {
                mPageNumBean.pageIndex--;
            }
        }
    }

    /**
     * Swaps the grid for the empty placeholder, unless a load-more finds the grid already holding
     * products. mAdapter is null until initData runs.
     */
    private void checkShowEmptyDataView() {
        if (mAdapter != null && !(mPageNumBean.isLoadMore && mAdapter.getItemCount() > 0)) {
            ViewUtil.goneViews(rvHandbagPrdList);
            ViewUtil.showViews(flRefreshEmptyData);
        }
    }

    @Override
    public void getDataSuccess(Object model, int requestCode) {
        dismissLoadingDialog();
        if (requestCode == 3) {
            List<SearchSelfPrdModel.RecordsBean> beanList = ((SearchSelfPrdModel)model).getRecords();

            if (!ListUtil.isEmpty(beanList)) {
                // The total is recorded only from non-empty pages, and noMoreData in onLoadMore
                // depends on it.
                mPageNumBean.setTotalPage(((SearchSelfPrdModel)model).getTotal());

                ViewUtil.goneViews(llEmptyList);
                ViewUtil.goneViews(flRefreshEmptyData);
                ViewUtil.showViews(rvHandbagPrdList);
                if (mPageNumBean.isLoadMore) {

                    mAdapter.addData(beanList);
                } else {
                    // On a first page, the first two records, the top row of the two-column grid,
                    // are flagged as grid top items before the list is replaced; a one-item page
                    // flags only the first.
                    if (beanList.size() > 0) {
                        beanList.get(0).setGridTopItem(true);
                        if (beanList.size() > 1) {
                            beanList.get(1).setGridTopItem(true);
                        }
                    }
                    mAdapter.setList(beanList);
                }
            }else{
                // An empty load-more page leaves the existing rows in place, while an empty first
                // page shows the placeholder.
                checkShowEmptyDataView();
            }


        }
    }

    @Override
    protected void initListener() {
        AliUtil.showScrollTopImageView4Grid(ivScrollTop, rvHandbagPrdList);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();

                if (AliUtil.isNetworkConnected()){
                    refreshData(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index advances before the check, so noMoreData judges the page about to be
                // requested; at the end, the footer switches to its no-more-data state until
                // refreshData resets it.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    // Load-more runs without a dialog, and the footer is closed before the request
                    // completes.
                    getPrdList(false, true);
                }

            }
        });



    }




    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

}
