/*
 * Shows the member quota detail screen: a header view with the user's quota count above a paged
 * RecyclerView list of detail records, with pull-to-refresh and load-more. initData builds the
 * presenter, adapter and header, then refreshList starts the first fetch. getApiDataList sends two
 * presenter requests, code 2 for the quota info and code 1 for a page of records, and
 * getDataSuccess handles each result by that code. mPageNumBean holds the paging state shared by
 * the refresh and load-more listeners, the request builder and the result handler. Registering
 * with EventBus in initView and unregistering in onDestroy bracket the payment-success subscriber,
 * which re-fetches only the quota info.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagDetailListBean;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.PaySuccessOrderEvent;
import com.prirevo.app.contract.HandbagMemberDetailPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityHandbagMemberDetailBinding;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.ui.adapter2.HandbagMemberDetailAdapter;
import com.prirevo.app.ui.view.HeaderHandbagMemberDetail;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***会员名额明细***/
public class HandbagMemberDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityHandbagMemberDetailBinding mBinding;
    private IAppStringContract.IPresenter mHandbagMemberDetailPresenter;
    /**
     * Paging state (page index, page size, total, load-more flag), read and changed by the
     * listeners, getApiDataList, getDataSuccess and onError.
     */
    private PageNumBean mPageNumBean;
    private HandbagMemberDetailAdapter mAdapter;
    private LinearLayoutManager layoutManage;

    /**
     * Header row added to the adapter; only the code 2 response writes into it.
     */
    private HeaderHandbagMemberDetail mHeaderHandbagMemberDetail;


    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_member_detail;
    }

    /**
     * Launches the screen with no extras, which matches the empty initBundleData.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, HandbagMemberDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Registering before any data is requested lets onPaySuccessOrderEvent receive events for
        // the whole life of the screen. onDestroy must undo it, or EventBus keeps a reference to
        // the finished activity.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("名额明细");

        //加载RecyclerView
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mHandbagMemberDetailPresenter = new HandbagMemberDetailPresenter(this);
        mAdapter = new HandbagMemberDetailAdapter();
        mHeaderHandbagMemberDetail = new HeaderHandbagMemberDetail(this);
        mAdapter.addHeaderView(mHeaderHandbagMemberDetail);
        //设置adapter
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        // The first load passes true so the loading dialog is shown; pull-to-refresh passes false
        // instead.
        refreshList(true);
    }

    private void refreshList(boolean isInit) {
        // Clears any no-more-data mark left by load-more, so the footer can load again after a
        // refresh.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(isInit, false);
    }

    /**
     * Every call fires both requests, so the header count is re-fetched with each list page. The
     * loading dialog is dismissed by whichever response comes back first, in getDataSuccess or
     * onError.
     */
    private void getApiDataList(boolean showLoading, boolean loadMore) {
        if (showLoading) {
            showLoadingDialog();
        }
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Request code 2 fetches the quota info for the header; code 1 below fetches one page of
        // records for the current page index and size.
        mHandbagMemberDetailPresenter.getData(2);
        mHandbagMemberDetailPresenter.getData(1,String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        //触发加载更多事件
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page index is advanced here before noMoreData is checked. getApiDataList's
                // loadMore only marks the request as a load-more.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                // When this is true the footer is closed with finishLoadMoreWithNoMoreData and
                // stays closed until refreshList resets it.
                if (mPageNumBean.noMoreData()) {
                    //完成加载并标记没有更多数据
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer animation ends at once; the new page is appended later, when
                    // getDataSuccess receives it.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });

        //触发刷新事件
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                // The refresh spinner is closed before any request is sent. With no network
                // nothing is fetched, so the list stays as it was.
                mBinding.refreshLayout.finishRefresh();
                //加载数据
                if (AliUtil.isNetworkConnected()) {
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();
        if (requestCode == 1) {
            //获取名额明细列表
            HandbagDetailListBean bean = (HandbagDetailListBean) data;
            // Stores the total reported with each page in the paging state before the records are
            // applied.
            mPageNumBean.setTotalPage(bean.getTotal());
            List<HandbagDetailListBean.RecordsDTO> list = bean.getRecords();
            // An empty load-more page leaves the list and the empty view as they were; an empty
            // first page clears the list and shows the empty view.
            if (!ListUtil.isEmpty(list)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                // The load-more flag decides between append and replace, so a refresh replaces the
                // rows instead of duplicating them.
                if (mPageNumBean.isLoadMore){
                    mAdapter.addData(list);
                }else {
                    mAdapter.setList(list);
                }
            } else if (!mPageNumBean.isLoadMore) {
                mAdapter.setList(new ArrayList<HandbagDetailListBean.RecordsDTO>());
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }

        }else if (requestCode == 2) {
            //获取名额信息
            HandbagInfoBean bean = (HandbagInfoBean) data;
            // Without the wallet object the header keeps its previous count.
            if (bean.getNewBagWalletsPO() != null){
                //填充配额
                mHeaderHandbagMemberDetail.setHandbagNum(bean.getNewBagWalletsPO().getActualOwnUserNumber());
            }
        }

    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
        //加载失败时回退页码
        if (requestCode == -1){
            if (mPageNumBean.pageIndex > 1){
                mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;
            }
        }
    }

    //支付成功后延时刷新名额信息
    @Subscribe
    public void onPaySuccessOrderEvent(PaySuccessOrderEvent entity){
        // A null event or an offline state skips the reload. The delayed runnable sends only
        // request code 2, so the record list keeps its current page.
        if (entity != null){
            if (AliUtil.isNetworkConnected()) {
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mHandbagMemberDetailPresenter.getData(2);
                    }
                },1000);
            }
        }
    }
}
