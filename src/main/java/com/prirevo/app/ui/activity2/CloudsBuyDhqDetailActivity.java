/*
 * Shows a paged list of records under a header view that displays the amount passed in through
 * start. getApiDataList either resets PageNumBean or marks it as a load-more, then requests api
 * code 1 with the page index and size as strings. getDataSuccess replaces the list on a fresh
 * load, appends to it on a load-more, and switches between the list and the empty view.
 * Pull-to-refresh reloads from a reset page when the network is connected, and scrolling to the
 * end requests further pages until PageNumBean reports that no more data remains.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyDhqListBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.contract.CloudsBuyDhqPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityCloudsBuyDhqBinding;
import com.prirevo.app.ui.adapter2.CloudBuyDhqAdapter;
import com.prirevo.app.ui.view.HeaderPriceView;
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

public class CloudsBuyDhqDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Stores the amount under the key "amount", which must match the key read in initBundleData.
     */
    public static void start(Context context, String amount) {
        Intent starter = new Intent(context, CloudsBuyDhqDetailActivity.class);
        starter.putExtra("amount", amount);
        context.startActivity(starter);
    }

    private String amount;

    private ActivityCloudsBuyDhqBinding mBinding;

    private LinearLayoutManager layoutManage;

    private CloudBuyDhqAdapter mAdapter;

    private PageNumBean mPageNumBean;

    private IAppStringContract.IPresenter mCloudsBuyDhqPresenter;

    private HeaderPriceView mHeaderPriceView;

    @Override
    public void initBundleData(Intent intent) {
        // Without the extra this is null, and that null is what the header is given.
        amount = intent.getStringExtra("amount");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("兑换券明细");
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuyDhqPresenter = new CloudsBuyDhqPresenter(this);
        mAdapter = new CloudBuyDhqAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        // The header is added before the adapter is attached, so it is the first row; an empty
        // first page hides the whole RecyclerView, header included.
        mAdapter.addHeaderView(mHeaderPriceView);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
        // The header text comes from the intent, not from the response, so later refreshes never
        // change it.
        mHeaderPriceView.setPriceItemInfo(amount, "当前剩余兑换券：");

    }

    private void refreshList(boolean showLoading) {
        // Clears any earlier finishLoadMoreWithNoMoreData state, so load-more can fire again after
        // a fresh load.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showLoading, false);
    }

    private void getApiDataList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // The presenter gets the current index and size as strings; the response comes back in
        // getDataSuccess or onError.
        mCloudsBuyDhqPresenter.getData(1, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean
                .pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);

        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is bumped before the end check; loadMore() only marks the request as a
                // load-more and leaves the index alone.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                // The footer is closed before the next page is requested, so the indicator does
                // not wait for the response.
                mBinding.refreshLayout.finishLoadMore();
                getApiDataList(false, true);
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load more is switched back on before reloading, so a list that had reached its
                // end can page again after refresh.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                // When offline, the pull only closes the indicator and the current list stays as
                // it is.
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
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_dhq;
    }

    @Override
    public void getDataSuccess(Object obj, int apiCode) {
        dismissLoadingDialog();
        // Responses with other api codes are ignored.
        if (apiCode == 1) {
            CloudsBuyDhqListBean mCloudsBuyDhqListBean = (CloudsBuyDhqListBean) obj;
            // The total from each response is stored so that later noMoreData checks in onLoadMore
            // use the latest value.
            mPageNumBean.setTotalPage(mCloudsBuyDhqListBean.getTotal());
            List<CloudsBuyDhqListBean.RecordsDTO> list = mCloudsBuyDhqListBean.getRecords();
            // An empty load-more page changes nothing; an empty first page clears the list and
            // shows the empty view.
            if (!ListUtil.isEmpty(list)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);

                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else if (!mPageNumBean.isLoadMore) {
                // Passes a fresh empty list rather than null, so the adapter is cleared while the
                // empty view is shown.
                mAdapter.setList(new ArrayList<CloudsBuyDhqListBean.RecordsDTO>());
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        }
    }

    @Override
    public void onError(int apiCode) {
        dismissLoadingDialog();
        // Only apiCode -1 rolls the page back. It never drops below 1, so the first page is
        // never rewound.
        if (apiCode == -1) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex--;
            }
        }
    }
}
