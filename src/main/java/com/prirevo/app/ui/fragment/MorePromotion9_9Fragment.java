/*
 * Shows the paged 9.9 promotion list from MorePromotion9_9Presenter, sending the resource value
 * given through setResource with every request. It uses the same pattern as the seckill list: a
 * PageNumBean shared by the listeners, the request method and the callbacks, replace-or-append by
 * its isLoadMore flag, and an empty view on page one. checkListEmpty lets outside code reload only
 * while the empty view is showing.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.Promotion9_9Bean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MorePromotion9_9Presenter;
import com.prirevo.app.ui.adapter2.MorePromotion9_9Adapter;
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

/*
 * 免费专区 9.9 列表部分
 */
public class MorePromotion9_9Fragment extends LazyFragment implements IAppStringContract.IView {
    private FamiliarRecyclerView rvMorePromotion;
    private LinearLayout llEmptyList;
    private MorePromotion9_9Adapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private IAppStringContract.IPresenter mFreePost9_9Presenter;
    private AppCompatImageView ivScrollTop;
    /**
     * Passed unchanged as the second request argument. setResource has to run before initData's
     * first request for that request to carry it.
     */
    private String mResource;
    private PageNumBean mPageNumBean;

    public void setResource(String mResource) {
        this.mResource = mResource;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_more_promotion_9_9;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View mFragmentView) {
        rvMorePromotion = mFragmentView.findViewById(R.id.rvMorePromotion);
        ivScrollTop = mFragmentView.findViewById(R.id.ivScrollTop);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvMorePromotion);
        llEmptyList = mFragmentView.findViewById(R.id.llEmptyList);
        mRefreshLayout = mFragmentView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        return mFragmentView;
    }

    @Override
    protected void initData() {
        mPageNumBean=new PageNumBean();
        // refreshList(true) below asks for the loading dialog again.
        LibApplication.getInstance().showLoadingDialog(getContext());
        mAdapter = new MorePromotion9_9Adapter();
        rvMorePromotion.setAdapter(mAdapter);
        // The presenter is created before refreshList, which calls it straight away.
        mFreePost9_9Presenter = new MorePromotion9_9Presenter(this);
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvMorePromotion);
    }

    private void getOrderList(boolean isCheckShowDialog, boolean isLoadMore) {
        if (isCheckShowDialog) LibApplication.getInstance().showLoadingDialog(getContext());
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Request type 3 matches the case handled in getDataSuccess.
        mFreePost9_9Presenter.getData(3, mResource, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before noMoreData is checked. getOrderList's loadMore only
                // marks the request as a load-more.
                mPageNumBean.pageIndex += 1;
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

    private void refreshList(boolean isCheckShowDialog) {
        getOrderList(isCheckShowDialog, false);
    }


    /**
     * Reloads page one with the dialog, but only while the empty view is visible. A list that
     * already shows rows is left alone.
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
    public void getDataSuccess(Object result, int requestType) {
        dismissLoadingDialog();
        switch (requestType) {
            case 3:
                Promotion9_9Bean mData = (Promotion9_9Bean) result;
                // An empty or missing focus list only runs the page-one empty check and leaves the
                // adapter untouched.
                List<Promotion9_9Bean.FocusContextDOSBean> list = mData.getFocusContextDOS();
                if (ListUtil.isEmpty(list)) {
                    checkShowEmptyDataView();
                    return;
                }
                ViewUtil.showViews(rvMorePromotion);
                ViewUtil.goneViews(llEmptyList);
                // The total read from the response is what noMoreData checks in onLoadMore.
                mPageNumBean.setTotalPage(mData.getTotalCount());
                // Load-more pages are appended. A refresh replaces the list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
                break;
        }
    }

    @Override
    public void onError(int type) {
        // The page index is not stepped back here on failure, unlike the seckill list's handling
        // of error type -1.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    /**
     * 如果第一页刷新没有数据，显示空视图
     */
    private void checkShowEmptyDataView() {
        // The decision rests on the page index alone, so on page one the list is hidden even if
        // earlier rows are still in the adapter.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvMorePromotion);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
