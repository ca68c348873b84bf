/*
 * Shows a paged member-detail list under a header whose count comes from a separate request. Each
 * call to getApiDataList sends two requests: code 2 fetches the header count, and code 1 fetches
 * one page of records from mPageNumBean, which is reset for a refresh and marked as load-more for
 * paging. getDataSuccess tells the two replies apart by request code. The activity registers with
 * EventBus in initView and unregisters in onDestroy; while it is registered, a
 * PaySuccessOrderEvent re-fetches only the header count one second later.
 */
package com.prirevo.app.ui.activity2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagDetailListBean;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.PaySuccessOrderEvent;
import com.prirevo.app.contract.HandbagMemberDetailPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityCloudsBuyYjtjBinding;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.ui.adapter2.HandbagMemberDetailAdapter;
import com.prirevo.app.ui.view.HeaderHandbagMemberDetail;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloudsBuyYjtjDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityCloudsBuyYjtjBinding mBinding;
    /**
     * One instance serves both request codes, for page loads and for the delayed header reload.
     */
    private IAppStringContract.IPresenter mHandbagMemberDetailPresenter;
    private LinearLayoutManager layoutManage;
    /**
     * Filled only by code-2 replies, whether from a page load or from the payment event.
     */
    private HeaderHandbagMemberDetail mHeaderHandbagMemberDetail;
    private PageNumBean mPageNumBean;
    private HandbagMemberDetailAdapter mAdapter;

    /**
     * 暂未开放，仅弹出提示
     */
    public static void start(Context context) {
        ToastUtils.getInstance().showExpect();
    }
    @Override
    public void initBundleData(Intent bundle) {  }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_yjtj;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // Registered before the layout is bound; the matching unregister in onDestroy stops
        // EventBus from delivering events to, and holding on to, a finished activity.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("业绩统计");
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mHandbagMemberDetailPresenter = new HandbagMemberDetailPresenter(this);
        mAdapter = new HandbagMemberDetailAdapter();
        mHeaderHandbagMemberDetail = new HeaderHandbagMemberDetail(this);
        // The header is attached before the adapter is set, so the count slot is visible above an
        // empty list.
        mAdapter.addHeaderView(mHeaderHandbagMemberDetail);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
    }

    private void refreshList(boolean showLoading) {
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showLoading,false);
    }

    private void getApiDataList(boolean showLoading,boolean isloadMore) {
        if(showLoading){
            showLoadingDialog();
        }
        if(isloadMore){
            mPageNumBean.loadMore();
        }else{
            mPageNumBean.reset();
        }
        // Code 2 is sent on every load, load-more included, so each new page also refreshes the
        // header count; the two replies may arrive in either order.
        mHandbagMemberDetailPresenter.getData(2);
        // On a refresh this sends pageIndex as reset() leaves it; after onLoadMore has raised
        // pageIndex from 1 to 2, it sends "2".
        mHandbagMemberDetailPresenter.getData(1, String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        //上拉加载更多
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        //加载更多时监听
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before the limit check, as on the other list screens;
                // getApiDataList's loadMore() only marks the request as a load-more.
                mPageNumBean.pageIndex += 1;
                boolean isNoMoreData = mPageNumBean.noMoreData();
                if(isNoMoreData){
                    //设置全没更多数据
                    refreshLayout.finishLoadMore();
                    // Stays in the no-more-data state until refreshList calls resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false,true);
                }
            }
        });
        //下拉刷新监听
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                // The refresh header closes before any reply; offline, nothing is requested and
                // both the list and the header count keep their old values.
                mBinding.refreshLayout.finishRefresh();
                if(AliUtil.isNetworkConnected()){
                    refreshList(false);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep this activity as
        // a subscriber after it is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // The first reply of either code closes the dialog, so it may close while the other
        // request is still pending.
        dismissLoadingDialog();
        if(requestCode==1) {
            HandbagDetailListBean bean = (HandbagDetailListBean) data;
            // Recorded on every code-1 reply, even an empty one.
            mPageNumBean.setTotalPage(bean.getTotal());
            List<HandbagDetailListBean.RecordsDTO> list = bean.getRecords();
            // An empty load-more page changes neither the list nor the empty-state view.
            if (!ListUtil.isEmpty(list)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                // Read on arrival, so it reflects the most recent getApiDataList call.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else if (!mPageNumBean.isLoadMore) {
                // Clearing the adapter keeps old rows from sitting behind the empty view after a
                // refresh that returns nothing.
                mAdapter.setList(new ArrayList<HandbagDetailListBean.RecordsDTO>());
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        }else if(requestCode==2){
            HandbagInfoBean bean = (HandbagInfoBean) data;
            // A reply without the wallets part leaves the header count unchanged.
            if(bean.getNewBagWalletsPO()!=null){
                mHeaderHandbagMemberDetail.setHandbagNum(bean.getNewBagWalletsPO().getActualOwnUserNumber());
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        // Closed for every error code, including a failure of only one of the two paired requests.
        dismissLoadingDialog();
        // Only request code -1 steps the page back, and never below 1.
        if (requestCode == -1) {
            if(mPageNumBean.pageIndex>1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

    @Subscribe
    public void onPaySuccessOrderEvent(PaySuccessOrderEvent event) {
        if (event != null) {
            // Offline, the event is ignored and the header keeps its current count.
            if (AliUtil.isNetworkConnected()) {
                // After a 1000 ms delay, only code 2 is requested, so a payment updates the header
                // count without reloading the list or changing the page.
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mHandbagMemberDetailPresenter.getData(2);
                    }
                }, 1000);
            }
        }
    }

}
