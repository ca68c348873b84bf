/*
 * Shows a paged, pull-to-refresh list of promotion items for the activity parameter given through
 * setResource. initData builds the adapter and presenter and asks for the first page. Later pages
 * are requested by the refresh and load-more listeners through getOrderList, which moves the
 * shared PageNumBean cursor and calls the presenter. Results come back through getDataSuccess,
 * which replaces or appends adapter data, or through onError. Both show the empty view only when
 * the cursor is on page 1.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.PromotionSaleBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PromotionSalePresenter;
import com.prirevo.app.ui.adapter2.PromotionSaleListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 促销列表
 */
public class PromotionSaleListFragment extends LazyFragment implements IAppStringContract.IView {
    /**
     * Page cursor shared by the request builder, the load-more listener and the response handler;
     * getDataSuccess reads its isLoadMore flag to choose between appending and replacing the list.
     */
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mPromotionSalePresenter;
    private PromotionSaleListAdapter mAdapter;
    private FamiliarRecyclerView rvPromotionSaleList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 空数据View
     */
    private LinearLayout llEmptyList;
    /**
     * Sent as the activity parameter of every request; it stays null until setResource is called.
     */
    private String mApiParamActivity;
    private AppCompatImageView ivScrollTop;

    public PromotionSaleListFragment() {
    }

    /**
     * 请求接口查询促销列表参数
     *
     * @param type 促销活动参数
     */
    public void setResource(String type) {
        // Must be called before initData runs, because the first request is sent from there using
        // this value.
        mApiParamActivity = type;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
                             View mContentView) {
        rvPromotionSaleList = (FamiliarRecyclerView) mContentView.findViewById(R.id.rvPromotionSaleList);
        ivScrollTop = mContentView.findViewById(R.id.ivScrollTop);
        //去掉列表刷新动画
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvPromotionSaleList);
        llEmptyList = mContentView.findViewById(R.id.llEmptyList);
        mRefreshLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refreshLayout);
        //智能判断是否上拉加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return mContentView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_promotion_sale_list;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        mAdapter = new PromotionSaleListAdapter();
        rvPromotionSaleList.setAdapter(mAdapter);
        // The fragment passes itself as the view, so the presenter's results arrive in
        // getDataSuccess and its failures in onError.
        mPromotionSalePresenter = new PromotionSalePresenter(this);
        refreshList(true);
        //如果有回到顶部按钮， 那列表滑动距离大于1个屏幕时需要显示《回到顶部》按钮
        AliUtil.showScrollTopImage4List(ivScrollTop, rvPromotionSaleList);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * Single entry point for requests: refreshes move the cursor back with reset() and load-more
     * calls advance it with loadMore() before the page index and size are turned into strings for
     * the presenter.
     */
    private void getOrderList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // The request type 1 is the only case getDataSuccess handles, so a response under any
        // other type leaves the list unchanged.
        mPromotionSalePresenter.getData(1, mApiParamActivity, String.valueOf(
                mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        // The header is closed at once and the reload runs without a dialog; load more is switched
        // back on in case an earlier pull marked the list as finished.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is bumped first so noMoreData() can judge the page that would be
                // fetched next; if it reports the end, the footer is put in its no-more-data state
                // and no request is sent.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getOrderList(false, true);
                }
            }
        });
    }

    private void refreshList(boolean showDialog) {
        getOrderList(showDialog, false);
    }

    /**
     * Tab切换刷新时，列表什么都没有
     */
    public void checkListEmpty() {
        // Reloads with a dialog only when the empty view is showing, so a tab switch does not
        // refetch a list that already has rows.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            case 1:
                // The empty check runs before setTotalPage, so an empty page leaves the stored
                // total unchanged.
                PromotionSaleBean promotionSaleBean = (PromotionSaleBean) data;
                List<PromotionSaleBean.FocusContextDOSBean> list = promotionSaleBean.getFocusContextDOS();
                if (ListUtil.isEmpty(list)) {
                    checkShowEmptyDataView();
                } else {
                    ViewUtil.showViews(rvPromotionSaleList);
                    ViewUtil.goneViews(llEmptyList);
                    // The total count is stored so that later noMoreData() checks in onLoadMore
                    // can tell when the last page has been reached.
                    mPageNumBean.setTotalPage(promotionSaleBean.getTotalCount());
                    if (mPageNumBean.isLoadMore) {
                        mAdapter.addData(list);
                    } else {
                        mAdapter.setList(list);
                    }
                }
                break;
        }
    }

    @Override
    public void onError(int type) {
        // Both header and footer are finished as failed, because the failed request could have
        // come from either a refresh or a load more.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    /**
     * 第一页没有数据显示空数据界面
     */
    private void checkShowEmptyDataView() {
        // A failed or empty later page keeps the rows already loaded; only an empty first page
        // replaces the list with the empty view.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvPromotionSaleList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
