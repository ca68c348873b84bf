/*
 * Shows a paged list of fans in a pull-to-refresh RecyclerView. A refresh resets a PageNumBean
 * counter, and load-more advances it. Each request goes to YjgJdFansPresenter as type 1 with the
 * page index and size. getDataSuccess then either replaces the adapter or appends rows, depending
 * on that counter. Each successful reply also posts a HandbagFansNumEvent with the totals on
 * EventBus, and a failure steps the page counter back.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.YjgFansListBean;
import com.prirevo.app.bean.msg.HandbagFansNumEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.YjgJdFansPresenter;
import com.prirevo.app.ui.adapter2.YgjFansListAdapter;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YjgJdFansListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView rvYjgFansList;
    /**
     * Paging state, created in initData; the refresh and load-more paths depend on initData having
     * run first.
     */
    private PageNumBean mPageNum;
    private YgjFansListAdapter mAdapter;
    private LinearLayout llEmptyList;

    public static YjgJdFansListFragment newInstance() {
        Bundle args = new Bundle();
        YjgJdFansListFragment fragment = new YjgJdFansListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayoutManager layoutManage;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_yjg_fans_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        rvYjgFansList = view.findViewById(R.id.rvYjgFansList);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // With auto load-more on, the load-more listener fires when scrolling reaches the end of
        // the list.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void initData() {
        // The counter, adapter and presenter are all set up here before refreshList sends the
        // first request, because that request uses all three.
        mPageNum = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvYjgFansList.setLayoutManager(layoutManage);
        mAdapter = new YgjFansListAdapter();
        rvYjgFansList.setAdapter(mAdapter);
        mYjgJdFansPresenter = new YjgJdFansPresenter(this);
        refreshList(true);
    }

    private void refreshList(boolean isLoadingLib) {
        // Clears any earlier no-more-data footer state so that load-more works again after a full
        // refresh.
        mRefreshLayout.resetNoMoreData();
        getApiList(isLoadingLib, false);
    }

    private void getApiList(boolean isLoadingLib, boolean isAdd) {
        if (isLoadingLib) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isAdd) {
            // Whether the page counter is kept or reset decides whether the response is appended
            // or replaces the list; see getDataSuccess.
            mPageNum.loadMore();
        } else {
            mPageNum.reset();
        }
        mYjgJdFansPresenter.getData(1, String.valueOf(mPageNum.pageIndex), String.valueOf(mPageNum.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The pull indicator closes at once instead of waiting for data, and load-more is
                // re-enabled for the new first page.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The index moves forward before noMoreData() is checked, so the check tests the
                // page about to be requested. When there is no more data, the footer switches to
                // its no-more-data state and no request is sent.
                mPageNum.pageIndex++;
                if (mPageNum.noMoreData()) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getApiList(false, true);
                }
            }
        });
    }

    @Override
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
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            case 1:
                YjgFansListBean mInfoBean = (YjgFansListBean) data;
                // The reply's total goes to setTotalPage, which later load-more checks read
                // through noMoreData(). Both counts in the event pass through parseLong before
                // being turned back into strings.
                mPageNum.setTotalPage(mInfoBean.getTotal());
                //刷新粉丝人数
                HandbagFansNumEvent handbagFansNumEvent = new HandbagFansNumEvent(String.valueOf(ParseUtil.parseLong(mInfoBean.getTotalFans())),
                        String.valueOf(ParseUtil.parseLong(mInfoBean.getTotal())), true);
                EventBus.getDefault().post(handbagFansNumEvent);

                List<YjgFansListBean.YjgFansListResponseDTOSDTO> goodsList = mInfoBean.getYjgFansListResponseDTOS();
                if (!ListUtil.isEmpty(goodsList)) {
                    ViewUtil.showViews(rvYjgFansList);
                    ViewUtil.goneViews(llEmptyList);
                    // On a refresh, a new adapter replaces the old one and drops the earlier rows;
                    // on load-more, the rows are appended.
                    if (mPageNum.isLoadMore) {
                        mAdapter.addData(goodsList);
                    } else {
                        mAdapter = new YgjFansListAdapter();
                        rvYjgFansList.setAdapter(mAdapter);
                        mAdapter.setList(goodsList);
                    }
                } else {
                    checkShowEmptyDataView();
                }
                break;
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        switch (type) {
            case -1:
                // Both refresh and load-more are finished as failed, whichever of them was
                // running.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                checkShowEmptyDataView();
                // Steps the page back after a failed load-more so a retry asks for the same page.
                // The counter never goes below 1 here.
                if (mPageNum.pageIndex > 1) {
                    mPageNum.pageIndex--;
                }
                break;
        }
    }

    private void checkShowEmptyDataView() {
        // Only an empty first page switches to the empty view. An empty or failed later page
        // leaves the rows already shown in place.
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvYjgFansList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    /**
     * Assigned in initData; getApiList needs it, so no request can be made before initData has
     * run.
     */
    private IAppStringContract.IPresenter mYjgJdFansPresenter;

}
