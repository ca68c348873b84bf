/*
 * Lists promotion sale items in a lazily loaded fragment that has both pull-to-refresh and
 * load-more paging. initViews only binds the views and configures the refresh layout. initData
 * creates the page counter, adapter and presenter and requests page 1, so neither gesture listener
 * may fire before it. Requests carry flag 1 and come back through getDataSuccess or onError.
 * Paging stops on the page bean's noMoreData() check, and every non-empty response stores its
 * total count in that bean.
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
import com.prirevo.app.contract.PromotionJdSalePresenter;
import com.prirevo.app.ui.adapter2.PromotionJdSaleListAdapter;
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
 * 京东类推广商品列表页
 */

public class PromotionJdSaleListFragment extends LazyFragment implements IAppStringContract.IView {

    private LinearLayout llEmptyList;
    private FamiliarRecyclerView rvPromotionSaleList;

    private PromotionJdSaleListAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;

    //页码bean
    private PageNumBean mPageNumBean;

    // 联盟商品查询
    private IAppStringContract.IPresenter mPromotionJdSalePresenter;

    private AppCompatImageView ivScrollTop;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_promotion_sale_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvPromotionSaleList = rootView.findViewById(R.id.rvPromotionSaleList);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);

        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvPromotionSaleList);

        llEmptyList = rootView.findViewById(R.id.llEmptyList);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Both pull-to-refresh and load more are enabled; initListener attaches their listeners.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected void initData() {
        // The adapter and presenter are built here, not in initViews, just before refreshList
        // sends the first request that needs them.
        mPageNumBean = new PageNumBean();

        LibApplication.getInstance().showLoadingDialog(getContext());
        mAdapter = new PromotionJdSaleListAdapter();
        rvPromotionSaleList.setAdapter(mAdapter);
        mPromotionJdSalePresenter = new PromotionJdSalePresenter(this);

        refreshList(true);

        AliUtil.showScrollTopImage4List(ivScrollTop, rvPromotionSaleList);
    }

    /**
     * 查询JD联盟商品
     *
     */
    private void getOrderList(boolean showLoading, boolean loadMore) {
        // There is no null check on the page bean, so this must not run before initData.
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // Flag 1 is the only flag getDataSuccess accepts; only the page index and page size are
        // sent, as strings.
        mPromotionJdSalePresenter.getData(1,
                String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        //下拉刷新数据
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-arms load more, closes the pull animation at once and reloads page 1 without
                // the loading dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });

        //分页加载数据
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // noMoreData() is asked after the index has been advanced, and onError in this
                // class never takes the index back.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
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

    private void refreshList(boolean showLoading) {
        getOrderList(showLoading, false);
    }

    /**
     * Reloads only while the empty view is showing, which checkShowEmptyDataView sets when page 1
     * comes back empty or fails.
     */
    public void checkListEmpty() {
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object resModel, int flag) {
        // The dialog is closed before the flag check, so it closes for any flag.
        dismissLoadingDialog();
        if (flag == 1) {
            PromotionSaleBean promotionSaleBean = (PromotionSaleBean) resModel;
            List<PromotionSaleBean.FocusContextDOSBean> focusContextDOSBeanList = promotionSaleBean.getFocusContextDOS();
            if (!ListUtil.isEmpty(focusContextDOSBeanList)) {
                ViewUtil.showViews(rvPromotionSaleList);
                ViewUtil.goneViews(llEmptyList);

                // The total count is stored before the rows are applied; onLoadMore's noMoreData()
                // check is made against this same bean.
                mPageNumBean.setTotalPage(promotionSaleBean.getTotalCount());
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(focusContextDOSBeanList);
                } else {
                    mAdapter.setList(focusContextDOSBeanList);
                }
            } else {
                // An empty page keeps the current rows unless it was page 1.
                checkShowEmptyDataView();
            }
        }
    }

    /**
     * 处理异常情况
     */
    @Override
    public void onError(int errNo) {
        // Both gesture animations end as failed; pageIndex keeps the value the failed request
        // used.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        // On page 1 the list is hidden and the empty view shown; failures on later pages leave the
        // list as it is.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvPromotionSaleList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
