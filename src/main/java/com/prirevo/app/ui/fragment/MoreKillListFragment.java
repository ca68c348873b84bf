/*
 * Shows the paged seckill product list from MoreKillListPresenter. Paging state lives in one
 * PageNumBean that the listeners, the request method and both callbacks share. Each returned model
 * is turned into a list item by SearchPrdModelToData.pddBeanToGoodsInfo. The bean's isLoadMore
 * flag decides whether a page replaces or extends the adapter's rows. The empty view is driven by
 * the page index alone, and the scroll-to-top button is wired through AliUtil.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.model.SearchPddPrdModel;
import com.prirevo.app.bean.model.SearchPrdModelToData;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MoreKillListPresenter;
import com.prirevo.app.ui.adapter2.MoreSecKillAdapter;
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

import java.util.ArrayList;
import java.util.List;

/*
 * 描述：更多秒杀商品列表
 */
public class MoreKillListFragment extends LazyFragment implements IAppStringContract.IView {
    private RecyclerView rvCommonList;
    private MoreSecKillAdapter mAdapter;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private IAppStringContract.IPresenter mMoreKillListPresenter;
    private AppCompatImageView ivScrollTop;
    private LinearLayoutManager layoutManage;
    /**
     * Shared paging state: pageIndex and pageSize go into each request, setTotalPage records the
     * total from a response, noMoreData gates load-more, and isLoadMore picks replace or append.
     */
    private PageNumBean mPageNumBean;

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View mFragmentView) {
        mMoreKillListPresenter = new MoreKillListPresenter(this);
        rvCommonList = mFragmentView.findViewById(R.id.rvCommonList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommonList);
        llEmptyList = mFragmentView.findViewById(R.id.llEmptyList);
        mRefreshLayout = mFragmentView.findViewById(R.id.refreshLayout);
        ivScrollTop = mFragmentView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return mFragmentView;
    }

    @Override
    protected void initData() {
        // The bean must exist before refreshList below, since searchPrdList reads it at once.
        mPageNumBean=new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommonList.setLayoutManager(layoutManage);
        mAdapter = new MoreSecKillAdapter();
        rvCommonList.setAdapter(mAdapter);
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    /**
     * A refresh is always sent as a non-load-more request, so its result replaces the adapter's
     * rows.
     */
    private void refreshList(boolean isCheckShowDialog) {
        searchPrdList(isCheckShowDialog, false);
    }

    private void searchPrdList(boolean isCheckShowDialog, boolean isLoadMore) {
        if (isCheckShowDialog) LibApplication.getInstance().showLoadingDialog(getContext());
        // reset puts the bean back to page one and loadMore keeps its page. Both set the isLoadMore
        // flag that getDataSuccess reads.
        if(isLoadMore){
            mPageNumBean.loadMore();
        }else{
            mPageNumBean.reset();
        }
        // Request type 1 matches the case handled in getDataSuccess.
        mMoreKillListPresenter.getData(1,String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }


    @Override
    public void onError(int type) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        // The empty check runs before the step-back below. For example, a type -1 failure while
        // loading page 2 is checked at index 2, so no empty view shows, and only then does the
        // index drop to 1.
        checkShowEmptyDataView();
        // For error type -1 the page index goes back by one, but only while it is above 1. Page 1
        // is left as it is.
        if (type == -1) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

    /**
     * 如果第一页刷新没有数据，显示空视图
     */
    private void checkShowEmptyDataView() {
        // Only the page index decides here. On page one the list is hidden even if the adapter
        // still holds rows from an earlier load.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void getDataSuccess(Object result, int requestType) {
        dismissLoadingDialog();
        switch (requestType) {
            case 1:
                List<SearchPddPrdModel> mData = (List<SearchPddPrdModel>) result;
                // A null or empty result leaves the adapter as it was and only runs the page-one
                // empty check.
                if (result == null || ListUtil.isEmpty(mData)) {
                    checkShowEmptyDataView();
                    return;
                }
                // The total comes from the first model's getTotalCount and is what noMoreData is
                // later measured against.
                mPageNumBean.setTotalPage(mData.get(0).getTotalCount());
                List goodsList=new ArrayList<>();
                // Each model is converted one by one into the item type the adapter shows. Order
                // is kept.
                for(int i=0;i<mData.size();i++){
                    Object tmp=SearchPrdModelToData.pddBeanToGoodsInfo(mData.get(i));
                    goodsList.add(tmp);
                }
                ViewUtil.showViews(rvCommonList);
                ViewUtil.goneViews(llEmptyList);
                // Load-more pages are appended with addData. Any other request replaces the whole
                // list with setList.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(goodsList);
                } else {
                    mAdapter.setList(goodsList);
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same as a first load but without the dialog: load-more is re-enabled, the
                // refresh animation is finished at once, and page one is requested.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before noMoreData is checked. searchPrdList's loadMore only
                // marks the request as a load-more.
                mPageNumBean.pageIndex+=1;
                // If the raised index is past the recorded total, the footer switches to
                // no-more-data and no request is made. Otherwise the spinner is closed and the
                // next page is fetched.
                if(mPageNumBean.noMoreData()){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false,true);
                }
            }
        });
    }
}
