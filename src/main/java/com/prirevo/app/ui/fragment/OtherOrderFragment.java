/*
 * Shows one pageable list of orders filtered by a status type, loading pages through an
 * IAppStringContract presenter and switching between the list and an empty-state view.
 * mOrderListType picks the status string sent with each request, and mPageNumBean holds the page
 * cursor shared by the request builder, the load-more listener and the result handler. A first
 * load or refresh resets the cursor and replaces the adapter rows, while a load-more raises the
 * index and appends. Results come back through getDataSuccess or onError, and tapping an item
 * opens the product on the platform named by its state code.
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
import com.prirevo.app.bean.OtherOrderBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.OtherOrderPresenter;
import com.prirevo.app.ui.adapter2.OtherOrderListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class OtherOrderFragment extends LazyFragment implements IAppStringContract.IView, OtherOrderListAdapter.OnItemCallback {
    /**
     * These four codes are what OtherOrderListFragment passes to setOrderListType; getOrderList
     * turns 1, 2 and 3 into the status strings "1", "2" and "3".
     */
    public static final int TYPE_All = 0;
    public static final int TYPE_WAIT_SETTLEMENT = 1;
    public static final int TYPE_SETTLEMENT_COMPLETED = 2;
    public static final int TYPE_EXPIRED = 3;
    private RecyclerView rvOrderList;
    private LinearLayout llEmptyList;
    /**
     * Created in initData; getOrderList calls loadMore or reset on it before each request, and
     * getDataSuccess reads its isLoadMore to choose between appending and replacing rows.
     */
    private PageNumBean mPageNumBean;
    private LinearLayoutManager layoutManage;
    private SmartRefreshLayout mRefreshLayout;
    private OtherOrderListAdapter mAdapter;
    private AppCompatImageView ivScrollTop;
    private IAppStringContract.IPresenter mOtherOrderPresenter;
    /**
     * Read by getOrderList on every request, so it must be set before initData issues the first
     * load; it defaults to the all-orders type.
     */
    private int mOrderListType = TYPE_All;

    public void setOrderListType(int orderListType) {
        mOrderListType = orderListType;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_other_order;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvOrderList = rootView.findViewById(R.id.rvOrderList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        // Turns on pull-to-refresh and load-more, with load-more starting on its own as the list
        // reaches its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        // A loading dialog is shown here and again by refreshList(true); getDataSuccess and
        // onError dismiss it.
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(layoutManage);
        // The fragment is the adapter's item callback, so taps land in onListItemClick.
        mAdapter = new OtherOrderListAdapter(this);
        rvOrderList.setAdapter(mAdapter);
        // The presenter reports back to this fragment, as its view, through getDataSuccess and
        // onError.
        mOtherOrderPresenter = new OtherOrderPresenter(this);
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvOrderList);
    }

    /**
     * Sets the page cursor before building the request: a load-more keeps it, anything else
     * resets it, so results can later be appended or replace the list.
     */
    private void getOrderList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) LibApplication.getInstance().showLoadingDialog(getContext());
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // A type outside the four constants matches no case, so statusStr keeps its initial value
        // and the request goes out as for TYPE_All.
        String statusStr = "";
        switch (mOrderListType) {
            case TYPE_All:
                statusStr = "";
                break;
            case TYPE_WAIT_SETTLEMENT:
                statusStr = "1";
                break;
            case TYPE_SETTLEMENT_COMPLETED:
                statusStr = "2";
                break;
            case TYPE_EXPIRED:
                statusStr = "3";
                break;
        }
        // getDataSuccess acts only on event type 1, the value passed here; page index and size are
        // sent as strings.
        mOtherOrderPresenter.getData(1, statusStr, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }


    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more and ends the pull animation at once, before any request;
                // the new page-1 request goes out only when a network connection is present,
                // otherwise the list stays as it is.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before noMoreData is asked, so the check concerns the page
                // about to be requested: at index 2 it is asked about page 3.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // With no page left the footer switches to its no-more-data state and no
                    // request is made.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    // getOrderList(false, true) calls loadMore, which only marks a load-more, so
                    // the index sent is the one raised above.
                    getOrderList(false, true);
                }
            }
        });
    }

    private void refreshList(boolean showDialog) {
        getOrderList(showDialog, false);
    }

    public void checkListEmpty() {
        // Called by OtherOrderListFragment when this tab is selected; it reloads page 1 with a
        // dialog only while the empty view is visible, so a tab already showing orders is not
        // reloaded.
        if (ViewUtil.isVisible(llEmptyList)) refreshList(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object o, int eventType) {
        // The dialog is dismissed for every result, whatever its event type.
        dismissLoadingDialog();
        if (eventType == 1) {
            OtherOrderBean.OtherOrderInfo otherOrderInfo = ((OtherOrderBean) o).getData();
            // A null payload or empty record list goes to checkShowEmptyDataView, which swaps in
            // the empty view only on page 1; an empty later page leaves the rows already shown.
            if (otherOrderInfo == null || ListUtil.isEmpty(otherOrderInfo.getRecords())) {
                //为空的情况
                checkShowEmptyDataView();
            } else {
                //有数据，正常显示rvOrderList。
                ViewUtil.showViews(rvOrderList);
                ViewUtil.goneViews(llEmptyList);
                mPageNumBean.setTotalPage(otherOrderInfo.getTotal());
                // Appends for a load-more, otherwise replaces, so a refresh drops rows from
                // earlier pages.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(otherOrderInfo.getRecords());
                } else {
                    mAdapter.setList(otherOrderInfo.getRecords());
                }
            }
        }
    }

    @Override
    public void onError(int eventType) {
        // Both animations end with a failure result whichever request failed, and the empty view
        // appears only when the failure was on page 1.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
         // pageIndex 1 means the empty or failed response was for the first page, so there are no
         // earlier rows worth keeping.
         if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvOrderList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    /**
     * Opens the product detail on the platform matching the record's state code, passing its goods
     * id; a code outside the five checked, or a null one, does nothing.
     */
    @Override
    public void onListItemClick(OtherOrderBean.OtherOrderInfo.RecordsBean data) {
        //jd pdd taobao douyin wph
        if ("jd".equals(data.getStateCode())) {
            PlatformUtil.goJdPrdDetail(data.getGoodsId());
        } else if ("pdd".equals(data.getStateCode())) {
            PlatformUtil.goPddPrdDetail(data.getGoodsId());
        } else if ("taobao".equals(data.getStateCode())) {
            PlatformUtil.goTbPrdDetail(data.getGoodsId());
        } else if ("douyin".equals(data.getStateCode())) {
            PlatformUtil.goDyPrdDetail(data.getGoodsId());
        } else if ("wph".equals(data.getStateCode())) {
            PlatformUtil.goWphPrdDetail(data.getGoodsId());
        }
    }
}
