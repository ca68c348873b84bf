/*
 * Shows one paged list of materials for the category string given to newInstance, fetched through
 * PromotionMaterialPresenter with request code 1. A refresh resets the paging and replaces the
 * adapter data, while load-more switches mPageNumBean into load-more mode and appends.
 * getDataSuccess tells the two apart by reading mPageNumBean.isLoadMore. checkEmptyDataView ends
 * both refresh animations, then either shows the empty view (first page) or marks the list as
 * having no more data (later pages). The parent calls checkListEmpty when this tab is selected.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.PromotionMaterialBean;
import com.prirevo.app.bean.msg.RefreshPublicityMaterialsEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PromotionMaterialPresenter;
import com.prirevo.app.ui.adapter2.PublicityMaterialsListAdapter;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 推广素材列表
 */
public class PublicityMaterialsListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {
    private LinearLayoutManager layoutManage;
    private PublicityMaterialsListAdapter mAdapter;
    private String type;
    private RecyclerView rvGoodPrdList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Paging state: getDataList reads pageIndex and pageSize, and getDataSuccess reads isLoadMore.
     */
    private PageNumBean mPageNumBean = new PageNumBean(10L);
    private IAppStringContract.IPresenter mPromotionMaterialPresenter;
    private AppCompatImageView ivScrollTop;

    /**
     * The category is stored under the key "type" so it survives fragment recreation; initViews
     * reads it back.
     */
    public static PublicityMaterialsListFragment newInstance(String material) {

        PublicityMaterialsListFragment fragment = new PublicityMaterialsListFragment();
        Bundle args = new Bundle();
        args.putString("type", material);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {

        // getArguments() is filled only for instances made through newInstance.
        type = getArguments().getString("type");
        rvGoodPrdList = rootView.findViewById(R.id.rvGoodPrdList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvGoodPrdList);
        return rootView;
    }

    @Override
    protected void initData() {
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoodPrdList.setLayoutManager(layoutManage);
        mAdapter = new PublicityMaterialsListAdapter(getActivity());
        rvGoodPrdList.setAdapter(mAdapter);

        mPromotionMaterialPresenter = new PromotionMaterialPresenter(this);
        // The first load shows the shared loading dialog.
        refreshList(true);
    }

    private void refreshList(boolean showDialog) {
        // Clearing the no-more-data state lets load-more fire again after an earlier end of list.
        mRefreshLayout.resetNoMoreData();
        getDataList(showDialog, false);
    }

    private void getDataList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        // A refresh goes back to the first page; load-more only marks the request so
        // getDataSuccess can tell whether to append or replace.
        if (!isLoadMore) {
            mPageNumBean.reset();
        } else {
            mPageNumBean.loadMore();
        }

        // Request code 1 is the code getDataSuccess checks before handling the reply.
        mPromotionMaterialPresenter.getData(1, type, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (PlatformUtil.checkNetworkIsOk()) {
                    // 发送一个EventBus，刷新所有数据界面
                    EventBus.getDefault().post(new RefreshPublicityMaterialsEvent());

                    refreshList(false);
                } else {
                    // With no network, no request is made; the spinner stops and the empty state
                    // or the no-more-data mark is shown.
                    checkEmptyDataView();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                PlatformUtil.checkNetworkIsOk();
                // Puts mPageNumBean into load-more mode before requesting the next page.
                getDataList(false, true);
            }
        });
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {

        if (requestCode == 1) {
            PromotionMaterialBean mPromotionMaterialBean = (PromotionMaterialBean) data;
            if (mPromotionMaterialBean != null
                    && !ListUtil.isEmpty(mPromotionMaterialBean.getData())) {

                ViewUtil.showViews(rvGoodPrdList);
                ViewUtil.goneViews(llEmptyList);

                // A refresh replaces the items and a load-more appends them; for example, a second
                // page of 10 items grows a 10-item list to 20.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(mPromotionMaterialBean.getData());
                } else {
                    mAdapter.setList(mPromotionMaterialBean.getData());
                }

                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                // The page index is moved forward here, only after a page with items has arrived.
                mPageNumBean.addPageIndex();
            } else {
                checkEmptyDataView();
            }

        }

        // Runs for every request code, so the dialog closes even for a code this fragment does not
        // handle.
        dismissLoadingDialog();
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
        checkEmptyDataView();
    }

    private void checkEmptyDataView() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // On a first-page result there is nothing to show, so the list and the scroll-top button
        // are hidden and the empty view is shown. On a later page the loaded items stay, and when
        // the network is connected the footer is marked as having no more data.
        if (!mPageNumBean.isLoadMore) {
            ViewUtil.goneViews(rvGoodPrdList, ivScrollTop);
            ViewUtil.showViews(llEmptyList);
            AliUtil.scrollListTop(ivScrollTop, rvGoodPrdList);
        } else {
            if (AliUtil.isNetworkConnected()) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    /**
     * 检测列表为空的情况
     */
    @Override
    public void checkListEmpty() {
        // A visible empty view means the last load ended empty or failed, so the list reloads from
        // the first page with the dialog.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_good_prd_list;
    }
}
