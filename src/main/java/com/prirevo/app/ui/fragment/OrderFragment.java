/*
 * Shows one tab of the user's orders, filtered by the type set through setOrderListType, with
 * paging state kept in a PageNumBean. Requests go through a presenter by request type: 1 loads a
 * page, 2 cancels, 3 confirms receipt and 4 changes an order's address. Successful cancel and
 * confirm results are rebroadcast over EventBus, and each registered instance whose tab is
 * affected reloads its first page. An address change takes two steps: an adapter button stores the
 * order id and opens an address picker, and the picked address returns as an event that sends the
 * request. The adapter's countdown timers are paused, resumed and cleared along with the
 * fragment's lifecycle.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.OrderListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.CancelOrderEvent;
import com.prirevo.app.bean.msg.ConfirmReceiptEvent;
import com.prirevo.app.bean.msg.ModifyAddress4OrderListEvent;
import com.prirevo.app.bean.msg.ModifyQddAddress4OrderListEvent;
import com.prirevo.app.bean.msg.PaySuccessOrderEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MyOrderPresenter;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.ui.adapter2.OrderListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends LazyFragment implements IAppStringContract.IView, OrderListAdapter.OnButtonClickListener {

    /**
     * Tab types chosen through setOrderListType, which getOrderList maps to the status string sent
     * with each list request.
     */
    public static final int TYPE_All = 0;
    public static final int TYPE_WAIT_PAY = 1;
    public static final int TYPE_WAIT_SEND = 2;
    public static final int TYPE_WAIT_RECEIVED = 3;
    public static final int TYPE_WAIT_EVALUATED = 4;
    /**
     * A fragment never given a type uses the TYPE_All branch of every check.
     */
    private int mOrderListType = TYPE_All;
    private IAppStringContract.IPresenter myOrderPresenter;

    private RecyclerView rvOrderList;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    private AppCompatImageView ivScrollTop;
    private OrderListAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    /**
     * Paging state read through pageIndex, pageSize and isLoadMore. The request code, the
     * load-more listener and getDataSuccess all share it.
     */
    private PageNumBean mPageNumBean;
    private SureDialog sureDialog;
    /**
     * The order waiting for an address from the picker. onModifyAddress sets it, and it is cleared
     * once the change request is sent.
     */
    private String orderId;

    public void setOrderListType(int orderListType) {
        this.mOrderListType = orderListType;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Registered here and unregistered in onDestroyView, so order events arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        rvOrderList = (RecyclerView)view.findViewById(R.id.rvOrderList);
        llEmptyList = (LinearLayout) view.findViewById(R.id.llEmptyList);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvOrderList.setLayoutManager(layoutManage);
        mAdapter = new OrderListAdapter(getContext(), this);
        rvOrderList.setAdapter(mAdapter);
        myOrderPresenter = new MyOrderPresenter(this);
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvOrderList);
    }

    private void getOrderList(boolean needShowLoading, boolean isLoadMore) {
        if (needShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }

        // getDataSuccess later reads isLoadMore from this same bean to choose between appending
        // and replacing rows.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // Any type not matched below, TYPE_All included, keeps this default status string.
        String orderStatus = "60";
        switch (mOrderListType) {
            case TYPE_WAIT_PAY: // "待付款";
                orderStatus = "0";
                break;
            case TYPE_WAIT_SEND: // "待发货";
                orderStatus = "10";
                break;
            case TYPE_WAIT_RECEIVED: // "待收货";
                orderStatus = "20";
                break;
            case TYPE_WAIT_EVALUATED: // "待评价";
                orderStatus = "30";
                break;
        }
        myOrderPresenter.getData(1, orderStatus, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator ends immediately, and without a network connection nothing
                // is reloaded, so the current rows stay.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                if (!AliUtil.isNetworkConnected()){
                    return;
                }
                refreshList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page index is advanced before noMoreData() is checked. When more pages
                // remain, getOrderList also calls loadMore() on the same bean before sending.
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

    @Subscribe
    public void onConfirmOrderMessageEvent(ConfirmReceiptEvent confirmReceiptEvent) {
        if (confirmReceiptEvent == null || !confirmReceiptEvent.isConfirmOrderSuccess()) {
            return;
        }

        // Confirming receipt affects only these two tabs, so other tabs keep their rows.
        if ((mOrderListType == OrderFragment.TYPE_All) || (mOrderListType == OrderFragment.TYPE_WAIT_RECEIVED)) {
            refreshList(true);
        }
    }

    @Subscribe
    public void onCancelOrderEvent(CancelOrderEvent cancelOrderEvent) {
        if (cancelOrderEvent == null || !cancelOrderEvent.isCancelOrderSuccess()) {
            return;
        }

        // Cancelling affects only these two tabs.
        if ((mOrderListType == OrderFragment.TYPE_All) || (mOrderListType == OrderFragment.TYPE_WAIT_PAY)) {
            refreshList(true);
        }
    }

    @Subscribe
    public void onPaySuccessOrderEvent(PaySuccessOrderEvent paySuccessOrderEvent) {
        if (paySuccessOrderEvent == null) {
            return;
        }

        // Unlike the other two events, any non-null payment event triggers the reload, with no
        // success flag checked.
        if ((mOrderListType == OrderFragment.TYPE_All) || (mOrderListType == OrderFragment.TYPE_WAIT_PAY)) {
            refreshList(true);
        }
    }

    /**
     * Always requests the first page, since getOrderList calls reset() on the page bean when
     * isLoadMore is false.
     */
    private void refreshList(boolean needShowLoading) {
        getOrderList(needShowLoading, false);
    }

    /**
     * 检查如果当前的空布局显示了，说明需要刷新整个页面数据
     */
    public void checkListEmpty() {
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The adapter is created only in initData, so it may still be null here, and its timers
        // are cleared only if it exists.
        if (null != mAdapter) {
            mAdapter.clearTimer();
        }
    }

    @Override
    public void getDataSuccess(Object object, int requestType) {
        dismissLoadingDialog();
        // Request type 4 has no case, so a successful address change only dismisses the loading
        // dialog.
        switch (requestType) {
            case 1:
                OrderListBean.OrderItemBean data = ((OrderListBean) object).getData();
                // A null or empty result shows the empty state only on the first page, so an empty
                // load-more page leaves loaded rows in place.
                if (data == null || ListUtil.isEmpty(data.getRecords())) {
                    checkShowEmptyDataView();
                    return;
                }

                ViewUtil.showViews(rvOrderList);
                ViewUtil.goneViews(llEmptyList);
                // The list is made visible again because checkShowEmptyDataView may have hidden it
                // earlier.
                mPageNumBean.setTotalPage(data.getTotal());
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(data.getRecords());
                } else {
                    // Running timers are cleared before the rows they belong to are replaced.
                    mAdapter.clearTimer();
                    mAdapter.setList(data.getRecords());
                }
                break;
            case 2:
                // This fragment also receives the rebroadcast in onCancelOrderEvent and reloads if
                // its tab is affected, as do other registered instances.
                EventBus.getDefault().post(new CancelOrderEvent(true));
                break;
            case 3:
                // Handled in onConfirmOrderMessageEvent by every registered instance showing an
                // affected tab.
                EventBus.getDefault().post(new ConfirmReceiptEvent(true));
                break;
        }
    }

    @Override
    public void onError(int requestType) {
        // Both indicators are finished as failed because either gesture may have started the
        // request.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mAdapter) {
            //恢复倒计时
            mAdapter.resumeTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mAdapter) {
            //暂停倒计时
            mAdapter.pauseTimer();
        }
    }

    private void checkShowEmptyDataView() {
        // Only the first page can show the empty state, which also hides the list until
        // getDataSuccess shows it again.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvOrderList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void onConfirmReceiptOrder(String orderId) {
        showLoadingDialog();
        // The result returns as request type 3, which getDataSuccess rebroadcasts as a
        // ConfirmReceiptEvent.
        myOrderPresenter.getData(3, orderId);
    }

    @Override
    public void onCancelOrder(String orderId) {
        // Without an attached activity no dialog can be built, so the request is dropped.
        if (getActivity() == null) {
            return;
        }
        // The dialog is kept in a field so its own sure callback can dismiss it before the cancel
        // request is sent.
        sureDialog = new SureDialog(getActivity(), "确定取消订单吗？",
                new SureDialog.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        sureDialog.dismiss();
                        showLoadingDialog();
                        myOrderPresenter.getData(2, orderId);
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
        sureDialog.show();
    }

    @Override
    public void onModifyAddress(String orderId, String prdCode, String prdSn) {
        // The id is stored because the picker answers later with an event carrying only the
        // address.
        this.orderId = orderId;
        // prdCode decides which picker opens, and prdSn is passed along to it.
        PlatformUtil.goChooseAddress4OrderList(PrdUtil.isQddPrd(prdCode), prdSn);
    }

    private void modifyAddressApi(String addressId) {
        // Sends only when an order id is pending and clears it afterwards, so address events with
        // nothing pending, including those reaching other OrderFragment instances, are ignored.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        showLoadingDialog();
        myOrderPresenter.getData(4, orderId, addressId);
        orderId = null;
    }

    @Subscribe
    public void onEventChooseAddress4OrderList(ModifyAddress4OrderListEvent eventBean) {
        // Both address event types need a non-null address with a non-empty id and then take the
        // same path.
        if (null != eventBean && null != eventBean.getAddressInfo() && !TextUtils.isEmpty(eventBean.getAddressInfo().getId())) {
            modifyAddressApi(eventBean.getAddressInfo().getId());
        }
    }

    @Subscribe
    public void onEventChooseQddAddress4OrderList(ModifyQddAddress4OrderListEvent eventBean) {
        if (null != eventBean && null != eventBean.getAddressInfo() && !TextUtils.isEmpty(eventBean.getAddressInfo().getId())) {
            modifyAddressApi(eventBean.getAddressInfo().getId());
        }
    }
}
