/*
 * Shows a paged list of records under a header that displays an amount handed in by the caller.
 * start puts the amount in the "amount" extra, initBundleData reads it back, and initData shows it
 * in the header and loads the first page. Paging uses a single presenter request, type 1.
 * Pull-to-refresh restarts from the first page, load-more advances the shared PageNumBean,
 * getDataSuccess appends or replaces by its isLoadMore flag, and onError steps the index back.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyThqListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.CloudsBuyThqPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityCloudsBuyThqBinding;
import com.prirevo.app.ui.adapter2.CloudBuyThqAdapter;
import com.prirevo.app.ui.view.HeaderPriceView;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CloudsBuyThqDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuyThqBinding mBinding;
    private LinearLayoutManager layoutManage;
    private CloudBuyThqAdapter mAdapter;
    /**
     * Paging state shared by getApiDataList, the load-more listener, getDataSuccess and onError.
     */
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mCloudsBuyThqPresenter;
    private HeaderPriceView mHeaderPriceView;

    /**
     * Read from the "amount" extra; getStringExtra gives null when the extra was not put, and the
     * value goes to the header as is.
     */
    private String amount;

    /**
     * The amount is passed as a string and only displayed, never parsed.
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CloudsBuyThqDetailActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_thq;
    }


    @Override
    public void initBundleData(Intent intent) {
        amount = intent.getStringExtra("amount");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("提货券明细");
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuyThqPresenter = new CloudsBuyThqPresenter(this);
        mAdapter = new CloudBuyThqAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        mAdapter.addHeaderView(mHeaderPriceView);
        // The header is added before the adapter is attached, so it sits above every record row.
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
        // The amount shown is the one from the intent; list replies never update the header.
        mHeaderPriceView.setPriceItemInfo(amount, "当前剩余提货券：");
    }

    private void refreshList(boolean isShowProgressDialog) {
        // Clears the end-of-list state set by finishLoadMoreWithNoMoreData, so load-more works
        // again after a reload.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(isShowProgressDialog, false);
    }

    private void getApiDataList(boolean isShowProgressDialog, boolean isLoadMore) {
        // Only the first load in initData passes true.
        if (isShowProgressDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Page index and size are sent as strings; this screen makes no other request.
        mCloudsBuyThqPresenter.getData(1, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }


    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is bumped before noMoreData is checked; getApiDataList's loadMore only
                // marks the request as a load-more.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    // Ends the spinner and marks the end, so automatic load-more stops until
                    // refreshList resets it.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The spinner closes before the request is sent rather than when the page
                    // arrives.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more is enabled again and the indicator closed at once; offline, the current
            // list is kept as is.
            mBinding.refreshLayout.setEnableLoadMore(true);
            mBinding.refreshLayout.finishRefresh();
            if (AliUtil.isNetworkConnected()) {
                refreshList(false);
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
        // Only the base cleanup runs; this activity registers no EventBus subscriber to release.
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object result, int resultType) {
        // The dialog is closed on every reply, whatever its type.
        dismissLoadingDialog();
        if (resultType == 1) {
            CloudsBuyThqListBean cloudsBuyThqListBean = (CloudsBuyThqListBean) result;
            // The reply's total is stored on the paging state before its records are handled.
            mPageNumBean.setTotalPage(cloudsBuyThqListBean.getTotal());
            List<CloudsBuyThqListBean.RecordsDTO> recordsDTOS = cloudsBuyThqListBean.getRecords();
            // An empty load-more page changes nothing; an empty first page clears the list and
            // shows the empty-list view.
            if (!ListUtil.isEmpty(recordsDTOS)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(recordsDTOS);
                } else {
                    mAdapter.setList(recordsDTOS);
                }
            } else if (!mPageNumBean.isLoadMore) {
                mAdapter.setList(new ArrayList<CloudsBuyThqListBean.RecordsDTO>());
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        }
    }


    @Override
    public void onError(int resultType) {
        dismissLoadingDialog();
        // Only result type -1 steps the page back, and only above 1, so the first page is never
        // rolled back.
        if (resultType == -1 && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex -= 1;
        }
    }
}
