/*
 * Shows a paged, vertically scrolling product list for one source platform, chosen by
 * platformFlag, inside a SmartRefreshLayout pull-to-refresh container. initData reads the flag and
 * the key, builds the adapter and presenter, and requests page 1. Pulling down restarts at page 1,
 * and reaching the end asks for the next page. The presenter answers through getDataSuccess, which
 * wraps each item in a GoodPrdListBean, appends it to mNewListData and attaches the adapter again,
 * or through onError, which undoes a failed page step. Row clicks arrive through the two
 * view-holder callbacks and open a detail page for the row's platform.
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
import com.prirevo.app.bean.GoodPrdBean;
import com.prirevo.app.bean.GoodPrdListBean;
import com.prirevo.app.bean.JdPddGoodPrdBean;
import com.prirevo.app.contract.GoodPrdPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.GoodPrdListAdAdapter;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.viewholder.JdPddGoodPrdListViewHolder;
import com.prirevo.app.viewholder.TbGoodPrdListViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//渠道商品列表
public class PlatformGoodPrdListAdFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView,
        TbGoodPrdListViewHolder.OnItemCallback, JdPddGoodPrdListViewHolder.OnItemCallback {
    private GoodPrdListAdAdapter mAdapter;
    private RecyclerView rvGoodPrdList;
    private LinearLayoutManager layoutManage;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;

    private AppCompatImageView ivScrollTop;
    private IAppStringContract.IPresenter mGoodPrdPresenter;
    /**
     * True only while a next-page request is waiting. getDataSuccess reads it to choose between
     * clearing and appending, then resets it.
     */
    private boolean isLoadMore;
    /**
     * Only 1, 2 and 3 produce a request; any other value shows the empty layout straight away.
     */
    private int platformFlag;//1、拼多多；2、京东；3、淘宝
    private String paramKey = "";
    /**
     * One-based page counter. refreshList resets it to 1, onLoadMore raises it before requesting,
     * and onError lowers it again when a next-page request fails, so a retry asks for the same
     * page.
     */
    private long pageNum = 1;
    private long pageSize = 10;
    /**
     * Cleared by an empty page. The next load-more then shows the no-more-data footer and sends no
     * request.
     */
    private boolean hasMoreData = true;
    /**
     * Holds every page loaded since the last refresh, and the adapter is given this same list
     * after each response.
     */
    private ArrayList<GoodPrdListBean> mNewListData = new ArrayList<>();
    /**
     * Set only in the platform flag 3 branch and copied into shareEndUrl by onListItemClick, so it
     * stays null until such a request has been sent.
     */
    private String queryTM;

    public static PlatformGoodPrdListAdFragment newInstance(int platformFlag, String key) {
        PlatformGoodPrdListAdFragment fragment = new PlatformGoodPrdListAdFragment();
        Bundle args = new Bundle();
        args.putInt("platformFlag", platformFlag);
        args.putString("paramKey", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View root) {
        rvGoodPrdList = root.findViewById(R.id.rvGoodPrdList);
        ivScrollTop = root.findViewById(R.id.ivScrollTop);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvGoodPrdList.setLayoutManager(layoutManage);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvGoodPrdList);

        llEmptyList = root.findViewById(R.id.llEmptyList);
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        return root;
    }

    @Override
    protected void initData() {
        initAdapter();
        mGoodPrdPresenter = new GoodPrdPresenter(this);
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        platformFlag = bundle.getInt("platformFlag", 0);
        paramKey = bundle.getString("paramKey");
        // refreshList uses mRefreshLayout, which initViews sets.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvGoodPrdList);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        mAdapter = new GoodPrdListAdAdapter(getActivity());
        // Both setters receive this fragment, which implements the callback interfaces of both
        // view holders.
        mAdapter.setOnJdItemCallback(PlatformGoodPrdListAdFragment.this);
        mAdapter.setOnSelfItemCallback(PlatformGoodPrdListAdFragment.this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_good_prd_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    /**
     * 刷新列表数据
     */
    private void refreshList(boolean needShowLoadingProgress) {
        // resetNoMoreData allows loading more again after an earlier empty page showed the
        // no-more-data footer. hasMoreData itself changes only when the next response arrives.
        pageNum = 1;
        mRefreshLayout.resetNoMoreData();
        getDataList(needShowLoadingProgress, false);
    }

    /**
     * 获取列表数据
     */
    private void getDataList(boolean needShowLoadingProgress, boolean isLoadMore) {
        if (needShowLoadingProgress) {
            showLoadingDialog();
        }
        this.isLoadMore = isLoadMore;
        if (platformFlag == 3) {
            // Only this branch sends paramKey. Flags 1 and 2 send the fixed codes "2" and "1" with
            // request kind 3. Example: page 2 with key shoes gives
            // ?pageNo=2,pageSize=10,key=shoes,haspyq=1.
            queryTM = "?pageNo=" + pageNum + ",pageSize=" + pageSize + ",key=" + paramKey + ",haspyq=1";
            mGoodPrdPresenter.getData(1, paramKey, String.valueOf(pageNum), String.valueOf(pageSize));
        } else if (platformFlag == 1) {
            //获取拼多多商品
            mGoodPrdPresenter.getData(3, "2", String.valueOf(pageNum), String.valueOf(pageSize));
        } else if (platformFlag == 2) {
            //获取京东商品
            mGoodPrdPresenter.getData(3, "1", String.valueOf(pageNum), String.valueOf(pageSize));
        } else {
            dismissLoadingDialog();
            checkShowEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // The refresh spinner is closed before the request is sent, not when it answers.
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                // With no more data, the footer switches to its no-more-data state and no request
                // is sent.
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getDataList(false, true);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            //复制密码转链
            case 2:
                break;

            //获取淘宝商品
            case 1:
                GoodPrdBean cacheGoodPrdBean = (GoodPrdBean) data;
                if (!isLoadMore) {
                    // A refresh or first load replaces the list, while a next-page response keeps
                    // it and appends to it.
                    mNewListData.clear();
                }
                isLoadMore = false;
                // An empty page ends paging. The empty layout appears only on page 1, so rows from
                // earlier pages stay visible.
                if (cacheGoodPrdBean == null || ListUtil.isEmpty(cacheGoodPrdBean.getData())) {
                    hasMoreData = false;
                    checkShowEmptyDataView();
                } else {
                    // The last row before appending, used to keep the user at the old end of the
                    // list after setAdapter. Example: with 10 rows lastIndex is 9, and after 10
                    // more are added the list scrolls so that row 9 sits at the top.
                    int lastIndex = mNewListData.size() - 1;
                    hasMoreData = true;
                    ViewUtil.showViews(rvGoodPrdList);
                    ViewUtil.goneViews(llEmptyList);
                    for (int i = 0; i < cacheGoodPrdBean.getData().size(); i++) {
                        GoodPrdListBean mModel = new GoodPrdListBean();
                        mModel.isTbDataList = true;
                        // Counts within this page only, so it starts again at 0 for every page.
                        mModel.index = i;
                        mModel.selfGoodPrdInfo = cacheGoodPrdBean.getData().get(i);
                        mNewListData.add(mModel);
                    }
                    mAdapter.setListData(mNewListData);
                    // setAdapter is called again on every response, which resets the scroll
                    // position; the two scroll calls below restore it.
                    rvGoodPrdList.setAdapter(mAdapter);
                    if (mNewListData.size() > lastIndex) {
                        rvGoodPrdList.scrollToPosition(lastIndex);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvGoodPrdList.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(lastIndex, 0);
                    }
                }
                break;

            //获取拼多多、京东商品
            case 3:
                List<JdPddGoodPrdBean.JdPddGoodPrdInfo> cacheList = (List<JdPddGoodPrdBean.JdPddGoodPrdInfo>) data;
                if (!isLoadMore) {
                    mNewListData.clear();
                }
                isLoadMore = false;
                // Same append path as case 1, but the rows carry jdGoodPrdInfo and get no index.
                if (ListUtil.isNotEmpty(cacheList)) {
                    int lastIndex = mNewListData.size() - 1;
                    hasMoreData = true;
                    ViewUtil.showViews(rvGoodPrdList);
                    ViewUtil.goneViews(llEmptyList);
                    for (int i = 0; i < cacheList.size(); i++) {
                        GoodPrdListBean mModel = new GoodPrdListBean();
                        mModel.isTbDataList = false;
                        mModel.jdGoodPrdInfo = cacheList.get(i);
                        mNewListData.add(mModel);
                    }
                    mAdapter.setListData(mNewListData);
                    rvGoodPrdList.setAdapter(mAdapter);
                    if (mNewListData.size() > lastIndex) {
                        rvGoodPrdList.scrollToPosition(lastIndex);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvGoodPrdList.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(lastIndex, 0);
                    }
                } else {
                    hasMoreData = false;
                    checkShowEmptyDataView();
                }
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        // Passing false ends the refresh and load-more animations as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        checkShowEmptyDataView();
        // Undoes the page step taken by onLoadMore so the next pull-up asks for the same page.
        // checkShowEmptyDataView above still saw the raised number, so a failed second page never
        // hides the rows already loaded.
        if (isLoadMore) {
            isLoadMore = false;
            pageNum--;
        }
    }

    /**
     * 检查刷新第一页无数据显示空页
     */
    private void checkShowEmptyDataView() {
        // Only the first page may show the empty layout. An empty or failed later page leaves the
        // loaded rows on screen.
        if (1L == pageNum) {
            ViewUtil.goneViews(rvGoodPrdList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onListItemClick(GoodPrdBean.GoodPrdInfo goodPrdInfo, int position) {
        if (goodPrdInfo != null) {
            // Appends the row position and the query description from the last flag-3 request to
            // the item before its detail page opens.
            goodPrdInfo.shareEndUrl = "&type=2&index=" + position + "&queryTM=" + queryTM;
            PlatformUtil.goTbPrdDetail(goodPrdInfo.getGoodsId());
        }
    }

    @Override
    public void onCopyPassword(GoodPrdBean.GoodPrdInfo goodPrdInfo) {
        showLoadingDialog();
        // Request kind 2; on success, getDataSuccess only closes the dialog.
        mGoodPrdPresenter.getData(2, "复制这条信息，打开【手机tao宝】即可查看", goodPrdInfo.getActLink());
    }

    @Override
    public void onListItemClick(JdPddGoodPrdBean.JdPddGoodPrdInfo goodPrdInfo, int position) {
        // The row's state code picks the detail page. Any code other than the two checked does
        // nothing.
        if ("pdd".equals(goodPrdInfo.getStateCode())) {
            PlatformUtil.goPddPrdDetail(goodPrdInfo.getGoodsId());
        } else if ("jd".equals(goodPrdInfo.getStateCode())) {
            PlatformUtil.goJdPrdDetail(goodPrdInfo.getGoodsId());
        }
    }

    @Override
    public void checkListEmpty() {
        // Reloads from page 1 with a loading dialog, but only while the empty layout is showing.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }
}
